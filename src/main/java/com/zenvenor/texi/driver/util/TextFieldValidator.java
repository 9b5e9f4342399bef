/*
 * Returns an EditText's text unchanged and marks the field with an error when it is blank or
 * shorter than a minimum trimmed length. The shorter overloads pass an empty message and a minimum
 * of 0. A null field gives an empty string.
 */
package com.zenvenor.texi.driver.util;

import android.text.TextUtils;
import android.widget.EditText;

public class TextFieldValidator {
    public static String getValidatedText(EditText editText) {
        return getValidatedText(editText, "");
    }

    public static String getValidatedText(EditText editText, String errorMessage) {
        return getValidatedText(editText, errorMessage, 0);
    }

    public static String getValidatedText(EditText editText, String errorMessage, int minLength) {
        if (editText == null)
            return "";
        String resultString = editText.getText().toString();
        if(TextUtils.isEmpty(resultString.trim())) {
            showError(editText, errorMessage);
        }
        if(minLength == 0)
            return resultString;
        // Example: with a minimum of 3, " ab " trims to length 2, so the error is set. A null
        // message is replaced by a generated hint.
        if (resultString.trim().length() < minLength) {
            showError(editText, errorMessage == null ? "Required minimum " + minLength + " Character" : errorMessage);
        }
        return resultString;
    }

    private static void showError(EditText editText, String errorMessage) {
        if(editText != null) {
            editText.requestFocusFromTouch();
            editText.setError(errorMessage);
        }
    }
}
