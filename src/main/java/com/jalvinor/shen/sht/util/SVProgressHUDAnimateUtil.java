/*
 * Maps a HUD's gravity and direction to a slide animation (top, bottom) or a fade animation
 * (center) for showing or hiding it.
 */
package com.jalvinor.shen.sht.util;

import android.view.Gravity;

import com.ralnoza.co.R;

public class SVProgressHUDAnimateUtil {
    /**
     * Returned for any other gravity; callers must check for it before loading a resource.
     */
    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        int animationResource;
        // Only exact TOP, CENTER or BOTTOM match; a combined value such as TOP|CENTER_HORIZONTAL
        // falls to default.
        switch (gravity) {
            case Gravity.TOP:
                animationResource = isInAnimation ? R.anim.svslide_in_top : R.anim.svslide_out_top;
                break;
            case Gravity.CENTER:
                animationResource = isInAnimation ? R.anim.svfade_in_center : R.anim.svfade_out_center;
                break;
            case Gravity.BOTTOM:
                animationResource = isInAnimation ? R.anim.svslide_in_bottom : R.anim.svslide_out_bottom;
                break;
            default:
                animationResource = INVALID;
                break;
        }
        return animationResource;
    }
}
