/*
 * Keeps the keyword box within maxKeywordLength characters, with a toast when that length is
 * exceeded. Shows the clear button only while the box holds text.
 */
package com.zendalia.wanka.app.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.util.UiUtils;

/**
 * 搜索输入改变监听器
 */
class HjSearchTextWatcher implements TextWatcher {
	/**
	 * The last text seen by onTextChanged, which runs before afterTextChanged. afterTextChanged
	 * reads it as the current content.
	 */
	private CharSequence text;
	private int selectionEnd;
	final HjSearchActivity activity;

	HjSearchTextWatcher(HjSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		selectionEnd = editable.length();

		// text is set in onTextChanged, which runs before this. Text of 18 chars loses chars 15 to
		// 18, keeping 15, and the cursor moves to 15.
		if (text.length() > HjSearchActivity.maxKeywordLength) {
			// 字符长度超出规定的限制
			UiUtils.showToast(activity, activity.getResources().getText(
					R.string.on_keywords_max));
			// The setText below fires this watcher again. On that pass the text has 15 characters,
			// so the length check fails and the trimming stops.
			if (selectionEnd > HjSearchActivity.maxKeywordLength) {
				editable.delete(HjSearchActivity.maxKeywordLength, selectionEnd);
				activity.keywordInput.setText(editable);
				activity.keywordInput
						.setSelection(HjSearchActivity.maxKeywordLength);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		text = s;
		// Empty text hides the clear button, for example after the button is tapped and the box is
		// set to "".
		if (text.length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearButton.setVisibility(View.GONE);
		}
	}

}
