// Stand-in for material's com.google.android.material.textfield.TextInputLayout, with only what
// TextInputLayoutBinder calls: the real one needs material's resources and theme, which Debian's
// aapt 1 can't link.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context) {
        super(context);
    }

    /** The EditText child, or null while the layout has none. */
    public EditText getEditText() {
        // A second EditText is allowed here, while material's throws.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }
}
