/*
 * Appends an InputFilter to a field's existing filters that drops every surrogate character, which
 * removes emoji outside the basic plane. A single shared instance is created by the holder class
 * the first time instance() is called.
 */
package com.yy.newban.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input helpers for text fields.
 */
public class EditTextUtils {

    private EditTextUtils() {
    }

    public static EditTextUtils instance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final EditTextUtils INSTANCE = new EditTextUtils();
    }

    /**
     * Keeps emoji (characters outside the basic plane) out of the field; its own filters stay.
     */
    public void setTextViewWatcher(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        // The array is one longer, so the field's own filters keep their order and this one runs
        // last.
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isSurrogate(c)) {
                        // The kept text is built only on the first surrogate, copying what came
                        // before it; until then nothing is allocated.
                        if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
                    } else if (kept != null) {
                        kept.append(c);
                    }
                }
                // Null tells Android to accept the input unchanged; for "a😀b" both halves of the
                // emoji are skipped and "ab" is returned.
                return kept;
            }
        };
        editText.setFilters(all);
    }
}
