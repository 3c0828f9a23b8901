/*
 * Builds the app's confirm dialog. The builder only records texts and listeners; create inflates a
 * fresh layout, fills or hides each view from those values and wires the buttons through
 * bindButton. Each call to create makes a new dialog with the same content. A button is hidden
 * only when its text is null, while the title is hidden for "" as well.
 */
package com.lanrivo.ab.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralnoza.co.R;

/**
 * Confirmation dialog of the app (layout dialog_layout, style CustomDialog): an optional title,
 * a message and up to two buttons, cancel on the left and confirm on the right. It is made
 * through {@link Builder}. A button is shown only when its text was set; tapping it calls its
 * listener with this dialog, or just closes the dialog when it has no listener.
 */
public class CustomDialog extends Dialog {

	/**
	 * theme is a style resource; create always passes R.style.CustomDialog.
	 */
	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog);
			// Inflated with no parent, so layout_ attributes on the layout's root are not applied.
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);

			TextView titleView = (TextView) layout.findViewById(R.id.title);
			// TextUtils.isEmpty hides the title for both null and "".
			if (TextUtils.isEmpty(title)) {
				titleView.setVisibility(View.GONE);
			} else {
				titleView.setText(title);
				titleView.setVisibility(View.VISIBLE);
			}
			((TextView) layout.findViewById(R.id.message)).setText(message);

			TextView positiveButton = (TextView) layout.findViewById(R.id.btn_ok);
			TextView negativeButton = (TextView) layout.findViewById(R.id.btn_cancel);
			// Each button is shown or hidden on its own. A null text hides it, but "" still shows
			// an empty button.
			bindButton(dialog, positiveButton, positiveButtonText,
					positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			bindButton(dialog, negativeButton, negativeButtonText,
					negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			// The line between the buttons is only needed when both are shown.
			if (positiveButtonText == null || negativeButtonText == null) {
				// Checked against null just as bindButton checks, so the line shows exactly when
				// both buttons do.
				layout.findViewById(R.id.dialog_line).setVisibility(View.GONE);
			}

			dialog.setContentView(layout);
			return dialog;
		}

		private void bindButton(final CustomDialog dialog, TextView button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						// which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve
						// both buttons. A listener that should close the dialog must dismiss it
						// itself.
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
