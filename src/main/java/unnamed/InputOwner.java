package unnamed;

import android.view.View;
import android.widget.EditText;

public final class InputOwner {
    // TODO G9
    public final TextWatcherAdapter watcher = new TextWatcherAdapter();
    public EditText editText;

    public EndIconDelegate getEndIconDelegate() {
        throw new UnsupportedOperationException("TODO G9");
    }

    public void refreshEndIcon(EndIconDelegate delegate) {
        throw new UnsupportedOperationException("TODO G9");
    }

    public static class EndIconDelegate {
        public View.OnFocusChangeListener getOnFocusListener() {
            throw new UnsupportedOperationException("TODO G9");
        }

        public void setEditText(EditText editText) {
            throw new UnsupportedOperationException("TODO G9");
        }
    }
}
