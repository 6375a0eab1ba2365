package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * The end part of a text input layout: it watches the bound EditText and keeps the end icon's
 * delegate in step with it.
 */
public final class InputOwner {
    /**
     * endIconDelegate is read only when text changes, so its later field initializer has already
     * run.
     */
    public final TextWatcherAdapter watcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Empty text hides the icon here, as does a lost focus.
            endIconDelegate.updateIcon();
        }
    };
    public EditText editText;
    public final EndIconDelegate endIconDelegate = new EndIconDelegate();

    public EndIconDelegate getEndIconDelegate() {
        return this.endIconDelegate;
    }

    /** Puts the delegate's focus listener on the bound EditText. */
    public void refreshEndIcon(EndIconDelegate delegate) {
        // With no bound EditText this does nothing.
        if (this.editText != null) {
            this.editText.setOnFocusChangeListener(delegate.getOnFocusListener());
        }
    }

    /** A clear-text end icon: shown while the EditText has focus and holds text. */
    public static class EndIconDelegate {
        public EditText editText;
        public boolean iconVisible;
        private final View.OnFocusChangeListener onFocusListener = (view, hasFocus) -> updateIcon();

        public View.OnFocusChangeListener getOnFocusListener() {
            return this.onFocusListener;
        }

        public void setEditText(EditText editText) {
            this.editText = editText;
            updateIcon();
        }

        /**
         * A null EditText, lost focus or empty text all leave the icon hidden.
         */
        private void updateIcon() {
            this.iconVisible = this.editText != null && this.editText.hasFocus() && this.editText.length() > 0;
        }
    }
}
