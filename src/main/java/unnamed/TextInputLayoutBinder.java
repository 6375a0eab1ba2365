/*
 * Moves an owner's text watcher and end-icon wiring onto the EditText of a given TextInputLayout.
 * Attaching the same EditText again does nothing.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputLayoutBinder {
    public final InputOwner owner;

    public TextInputLayoutBinder(InputOwner inputOwner) {
        this.owner = inputOwner;
    }

    public final void attachToLayout(TextInputLayout textInputLayout) {
        InputOwner inputOwner = this.owner;
        TextWatcherAdapter textWatcherAdapter = inputOwner.watcher;
        if (inputOwner.editText == textInputLayout.getEditText()) {
            return;
        }
        TextView textView = inputOwner.editText;
        if (textView != null) {
            textView.removeTextChangedListener(textWatcherAdapter);
            // The focus listener is cleared only when it is the end icon delegate's own, so a
            // listener set elsewhere stays on the old EditText.
            if (inputOwner.editText.getOnFocusChangeListener() == inputOwner.getEndIconDelegate().getOnFocusListener()) {
                inputOwner.editText.setOnFocusChangeListener(null);
            }
        }
        EditText editText = textInputLayout.getEditText();
        inputOwner.editText = editText;
        if (editText != null) {
            editText.addTextChangedListener(textWatcherAdapter);
        }
        // Runs even when the layout has no EditText, so the delegate and end icon are refreshed
        // with null.
        inputOwner.getEndIconDelegate().setEditText(inputOwner.editText);
        inputOwner.refreshEndIcon(inputOwner.getEndIconDelegate());
    }
}
