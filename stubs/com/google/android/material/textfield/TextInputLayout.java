// TODO G9: stand-in header
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context) {
        super(context);
    }

    public EditText getEditText() {
        throw new UnsupportedOperationException("TODO G9");
    }
}
