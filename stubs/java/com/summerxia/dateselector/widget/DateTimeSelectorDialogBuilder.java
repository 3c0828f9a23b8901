/*
 * Replacement for com.summerxia.dateselector.widget.DateTimeSelectorDialogBuilder (library not
 * available to this build): a date picker dialog that hands the chosen date, as "yyyy-MM-dd", to the
 * OnSaveListener.
 */
package com.summerxia.dateselector.widget;

import java.util.Calendar;
import java.util.Locale;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class DateTimeSelectorDialogBuilder {

	public interface OnSaveListener {
		void onSaveSelectedDate(String selectedDate);
	}

	private final Context mContext;
	private OnSaveListener mOnSaveListener;
	private int mYear;
	private int mMonth;
	private int mDay;

	private DateTimeSelectorDialogBuilder(Context context) {
		mContext = context;
		Calendar today = Calendar.getInstance();
		mYear = today.get(Calendar.YEAR);
		mMonth = today.get(Calendar.MONTH);
		mDay = today.get(Calendar.DAY_OF_MONTH);
	}

	/** A date-only builder for this context (the caller keeps it). */
	public static DateTimeSelectorDialogBuilder getInstance_2(Context context) {
		return new DateTimeSelectorDialogBuilder(context);
	}

	public void setOnSaveListener(OnSaveListener listener) {
		mOnSaveListener = listener;
	}

	/** Opens the picker on the last date chosen (today at first). */
	public void show() {
		new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				mYear = year;
				mMonth = month;
				mDay = dayOfMonth;
				if (mOnSaveListener != null) {
					mOnSaveListener.onSaveSelectedDate(String.format(Locale.US, "%04d-%02d-%02d",
							year, month + 1, dayOfMonth));
				}
			}
		}, mYear, mMonth, mDay).show();
	}
}
