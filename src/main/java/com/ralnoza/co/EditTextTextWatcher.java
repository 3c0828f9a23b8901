/*
 * Adapter that leaves only afterTextChanged abstract, so an anonymous watcher for an input box
 * implements one method instead of three.
 */
package com.ralnoza.co;

import android.text.TextWatcher;

/**
 * TextWatcher for input boxes that only react once the text has changed: the two callbacks
 * before and during the change do nothing, and subclasses supply afterTextChanged.
 */
public abstract class EditTextTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
