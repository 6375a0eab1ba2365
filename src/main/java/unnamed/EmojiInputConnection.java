/*
 * Wraps an editor's InputConnection so that deletions first go through span-aware handling and
 * fall back to the wrapped connection only when that handling declines. When emoji support exists
 * and its load state is 1, the constructor also writes the emoji metadata version and a replaceAll
 * flag of false into the editor's extras, so the input method can read them. With no EmojiSupport
 * instance, or a null EditorInfo, the extras are left untouched.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final TextView textView;

    public final ServiceBinder spanDeleter;

    public EmojiInputConnection(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        super(inputConnection, false);
        this.textView = textView;
        this.spanDeleter = new ServiceBinder(14);
        if (EmojiSupport.instance == null) {
            return;
        }
        EmojiSupport emojiSupport = EmojiSupport.getInstance();
        if (emojiSupport.getLoadState() == 1) {
            if (editorInfo == null) {
                return;
            }
            if (editorInfo.extras == null) {
                editorInfo.extras = new Bundle();
            }
            EmojiHelper helper = emojiSupport.helper;
            // Reads the version field of the emoji metadata table; 0 when the field is absent.
            FlatBufferTable metadataList = helper.metadataStore.metadataList;
            int versionOffset = metadataList.fieldOffset(4);
            editorInfo.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                    versionOffset != 0 ? metadataList.buffer.getInt(versionOffset + metadataList.position) : 0);
            editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Tries ServiceBinder.deleteSpanRange on the view's text first, counting lengths in chars.
        // Only when that returns false is the delete passed to the wrapped connection.
        Editable editableText = this.textView.getEditableText();
        if (ServiceBinder.deleteSpanRange(this, editableText, beforeLength, afterLength, false)) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // Same as deleteSurroundingText, but passes true so the lengths count code points rather
        // than chars.
        Editable editableText = this.textView.getEditableText();
        if (ServiceBinder.deleteSpanRange(this, editableText, beforeLength, afterLength, true)) {
            return true;
        }
        return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
