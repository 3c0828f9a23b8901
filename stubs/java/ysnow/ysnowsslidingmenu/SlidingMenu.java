/*
 * Replacement for ysnow.ysnowsslidingmenu.SlidingMenu (library not available to this build): a
 * vertical ScrollView whose content's second part is the "menu". toggleMenu scrolls down to it when
 * it is out of sight and back to the top when it is in view; scroll changes are reported to the
 * OnScrollChangedListener, as the app's StickyScrollView does.
 */
package ysnow.ysnowsslidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoza.co.view.StickyScrollView;

public class SlidingMenu extends StickyScrollView {

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Scrolls to the menu (or to the end, when the content has one part) or back to the top. */
	public void toggleMenu() {
		int menuTop = getMenuTop();
		if (menuTop > 0 && getScrollY() < menuTop / 2) {
			smoothScrollTo(0, menuTop);
		} else {
			smoothScrollTo(0, 0);
		}
	}

	private int getMenuTop() {
		if (getChildCount() == 0) {
			return 0;
		}
		View content = getChildAt(0);
		if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 1) {
			return content.getTop() + ((ViewGroup) content).getChildAt(1).getTop();
		}
		return Math.max(0, content.getHeight() - getHeight());
	}
}
