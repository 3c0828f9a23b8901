/*
 * Replacement for com.summerxia.dateselector.utils.Util (library not available to this build): a
 * result dialog, a toast, and dismissing the result dialog.
 */
package com.summerxia.dateselector.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

public class Util {

	private static Dialog sDialog;

	private Util() {
	}

	/** Shows msg under title with an OK button; dismissDialog closes it too. */
	public static void showResultDialog(Context context, String msg, String title) {
		dismissDialog();
		sDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(android.R.string.ok, null).create();
		sDialog.show();
	}

	public static void toastMessage(final Activity activity, final String message) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** Closes the dialog showResultDialog opened, if it is still up. */
	public static void dismissDialog() {
		if (sDialog != null) {
			if (sDialog.isShowing()) {
				sDialog.dismiss();
			}
			sDialog = null;
		}
	}
}
