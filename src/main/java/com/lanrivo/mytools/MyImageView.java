/*
 * An ImageView that adds nothing. It has only the constructor that the layout inflater uses for
 * views declared in XML.
 */
package com.lanrivo.mytools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of the cut screen (activity_cut, id my_image_view).
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
