/*
 * Abstract TextWatcher base that holds the EditText passed at construction, so a subclass can tell
 * which field fired its callbacks.
 */
package in.nortavan.ssms.utils;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * TextWatcher that remembers the EditText it watches, so a subclass can read the view's tag.
 */
public abstract class MyTextWatcher implements TextWatcher {

    private EditText editText;

    public MyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public EditText getEditTextView() {
        return editText;
    }
}
