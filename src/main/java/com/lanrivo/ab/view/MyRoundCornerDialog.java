/*
 * Wraps a fixed layout in a dialog and exposes setters for the question, the confirm label and the
 * two click listeners. The views are looked up once in the constructor, so every setter works as
 * soon as the dialog exists, even before show.
 */
package com.lanrivo.ab.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralnoza.co.R;

/**
 * Rounded question dialog (layout layout_dialog, style round_corner_dialog_style): a question and
 * a cancel and a confirm button. The buttons do only what the listeners set on them do; a
 * listener that should close the dialog calls dismiss() itself.
 */
public class MyRoundCornerDialog extends Dialog {

	private TextView mTitleView;
	private TextView mCancelButton;
	private TextView mConfirmButton;

	public MyRoundCornerDialog(Context context) {
		super(context, R.style.round_corner_dialog_style);
		setContentView(R.layout.layout_dialog);
		mTitleView = (TextView) findViewById(R.id.msg_title);
		mCancelButton = (TextView) findViewById(R.id.tv_cancle);
		mConfirmButton = (TextView) findViewById(R.id.tv_sure);
	}

	/**
	 * Sets the question shown in the dialog.
	 */
	@Override
	public void setTitle(CharSequence title) {
		// Writes into the layout's text view; the window title is never set here.
		mTitleView.setText(title);
	}

	public void setConfirmBtnText(String text) {
		mConfirmButton.setText(text);
	}

	public void setOnCancelClickListener(View.OnClickListener listener) {
		mCancelButton.setOnClickListener(listener);
	}

	public void setOnConfirmClickListener(View.OnClickListener listener) {
		mConfirmButton.setOnClickListener(listener);
	}
}
