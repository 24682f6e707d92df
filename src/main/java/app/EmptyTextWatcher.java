/*
 * Gives empty bodies to two TextWatcher callbacks, so subclasses only have to supply
 * onTextChanged.
 */
package app;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class EmptyTextWatcher implements TextWatcher {

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
