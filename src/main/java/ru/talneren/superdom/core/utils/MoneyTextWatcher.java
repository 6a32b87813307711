package ru.talneren.superdom.core.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats the digits typed into a field as a sum with its thousands grouped by spaces, e.g.
 * "1500000" becomes "1 500 000", and keeps the cursor at the end. Anything but digits is dropped.
 */
public class MoneyTextWatcher implements TextWatcher {

    private final EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Empty or digit-free input gives an empty string.
        String formatted = group(text.replaceAll("[^0-9]", ""));
        // The text set here comes back formatted already, so it is left as it is.
        if (!formatted.equals(text)) {
            // setText replaces the whole text, so the cursor is put back at the end.
            editText.setText(formatted);
            editText.setSelection(formatted.length());
        }
    }

    /**
     * "1500000" gives "1 500 000"; leading zeros are kept as typed.
     */
    static String group(String digits) {
        StringBuilder result = new StringBuilder(digits.length() + digits.length() / 3);
        // The number of digits before the first space; e.g. 7 digits give 1, hence "1 500 000".
        // When it is 0, groups of three start at the beginning.
        int firstGroup = digits.length() % 3;
        for (int i = 0; i < digits.length(); i++) {
            // With firstGroup 1, spaces go before indices 1 and 4.
            if (i > 0 && (i - firstGroup) % 3 == 0) {
                result.append(' ');
            }
            result.append(digits.charAt(i));
        }
        return result.toString();
    }
}
