/*
 * Runs the UI helpers against real Android views under Robolectric with native graphics:
 * accessibility actions that reach clickable spans through view tags, an input connection that
 * deletes hidden spans whole and publishes emoji metadata, a binder moving a text watcher and
 * focus listener between layouts, dialog list clicks, drawable and view helpers, themed color
 * lists, font scale and locale lists. Each test builds its own views from the application context.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ComponentUtils.*;
import static unnamed.LocaleListCompat.forLanguageTags;

import android.app.Dialog;
import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.*;
import com.dipantara.agent.R;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.ref.WeakReference;
import java.nio.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void clickableSpanFoundThroughTags() {
        TextView host = new TextView(context);
        int[] clicks = {0};
        ClickableSpan span = new ClickableSpan() {
            public void onClick(View v) { clicks[0]++; }
        };
        SpannableString text = new SpannableString("tap");
        text.setSpan(span, 0, 3, 0);
        host.setText(text);
        // The tag array maps span id 7 to a weak reference of the span; the action looks the span
        // up by the id in its arguments.
        SparseArray<Object> spans = new SparseArray<>();
        spans.put(7, new WeakReference<>(span));
        int action = R.id.accessibility_action_clickable_span, tag = R.id.tag_accessibility_clickable_spans;
        host.setTag(tag, spans);
        // The compat delegate wraps a platform delegate that reports every action handled, and the
        // view receives its bridge.
        host.setAccessibilityDelegate(new AccessibilityDelegateCompat(new View.AccessibilityDelegate() {
            public boolean performAccessibilityAction(View v, int a, Bundle b) { return true; }
        }).bridge);
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", 7);
        assertTrue(host.performAccessibilityAction(action, args));
        // A compat delegate with nothing wrapped still reports the span action handled.
        host.setAccessibilityDelegate(new AccessibilityDelegateCompat().bridge);
        assertTrue(host.performAccessibilityAction(action, args));
        // Custom actions come from a list tag; action id 5 runs the wrapper's lambda, which bumps
        // the same counter as the span.
        host.setTag(R.id.tag_accessibility_actions, List.of(new AccessibilityActionWrapper(
                new AccessibilityNodeInfo.AccessibilityAction(5, "custom"), (v, b) -> ++clicks[0] > 0)));
        assertTrue(host.performAccessibilityAction(5, args));
        // Failure cases in turn: plain text drops the span, then the tag is removed, then id 8 is
        // absent from the array.
        host.setText("tap");
        assertFalse(host.performAccessibilityAction(action, args));
        host.setText(text);
        host.setTag(tag, null);
        assertFalse(host.performAccessibilityAction(action, args));
        host.setTag(tag, spans);
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", 8);
        assertFalse(host.performAccessibilityAction(action, args));
        assertEquals(2, clicks[0]);
    }

    @Test
    public void emojiInputDeletesHiddenSpans() {
        EditText edit = new EditText(context);
        edit.setText("abXY");
        // The hidden span covers XY, with the cursor at the end.
        edit.getText().setSpan(new HiddenSpan(), 2, 4, 0);
        edit.setSelection(4);
        EditorInfo info = new EditorInfo();
        var connection = new EmojiInputConnection(null, edit.onCreateInputConnection(info), edit);
        // A one-character delete next to the hidden span removes its whole range; the next delete
        // touches only plain text and removes one character.
        connection.deleteSurroundingText(1, 0);
        assertEquals("ab", "" + edit.getText());
        connection.deleteSurroundingText(1, 0);
        assertEquals("a", "" + edit.getText());
        // With an unpaired low surrogate ahead of the hidden span, a three code point delete
        // leaves the text untouched.
        edit.setText("\uDC00XY");
        edit.getText().setSpan(new HiddenSpan(), 1, 3, 0);
        edit.setSelection(3);
        connection.deleteSurroundingTextInCodePoints(3, 0);
        assertEquals("\uDC00XY", "" + edit.getText());
        // root table at 10, its vtable at 4 (field 0 at +4), version 7
        EmojiSupport.init(ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(0, 10).putInt(4, 8 << 16 | 6).putShort(8, (short) 4).putInt(10, 6).putInt(14, 7));
        // With emoji support loaded and an EditorInfo given, construction records the metadata
        // version in the info's extras; the static instance is cleared right after so other tests
        // run without it.
        new EmojiInputConnection(info, null, edit);
        EmojiSupport.instance = null;
        assertEquals(7, info.extras.getInt("android.support.text.emoji.emojiCompat_metadataVersion"));
    }

    @Test
    public void attachToLayoutMovesWatcher() {
        // The owner supplies both the text watcher and the end icon delegate whose focus listener
        // gets installed.
        InputOwner owner = new InputOwner();
        var binder = new TextInputLayoutBinder(owner);
        TextInputLayout first = new TextInputLayout(context), second = new TextInputLayout(context);
        EditText a = new EditText(context), b = new EditText(context);
        first.addView(a);
        second.addView(b);
        binder.attachToLayout(first);
        // Attaching twice to the same layout leaves a single watcher.
        binder.attachToLayout(first);
        assertEquals(List.of(owner.watcher), shadowOf(a).getWatchers());
        assertSame(owner.getEndIconDelegate().getOnFocusListener(), a.getOnFocusChangeListener());
        // Moving to another layout strips the watcher and focus listener from the old edit text
        // and installs them on the new one.
        binder.attachToLayout(second);
        assertEquals(List.of(), shadowOf(a).getWatchers());
        assertNull(a.getOnFocusChangeListener());
        assertEquals(List.of(owner.watcher), shadowOf(b).getWatchers());
        View.OnFocusChangeListener own = (v, hasFocus) -> {};
        // A listener the binder did not install is kept when the binder moves away.
        b.setOnFocusChangeListener(own);
        binder.attachToLayout(first);
        assertSame(own, b.getOnFocusChangeListener());
        // Back on the first layout, text typed while focused shows the end icon, and clearing it
        // hides the icon again.
        a.requestFocus();
        a.setText("x");
        assertTrue(owner.endIconDelegate.iconVisible);
        a.setText("");
        assertFalse(owner.endIconDelegate.iconVisible);
    }

    @Test
    public void listClickThenDismiss() {
        Dialog dialog = new Dialog(context);
        dialog.show();
        DialogParams params = new DialogParams();
        StringBuilder seen = new StringBuilder();
        // Records the clicked position and whether the dialog was still showing at that moment.
        params.onClickListener = (d, which) -> seen.append(which).append(dialog.isShowing());
        ListView list = new ListView(context);
        list.setOnItemClickListener(new DialogItemClickListener(params, new AlertDialogWrapper(dialog)));
        params.keepOpenOnClick = true;
        list.performItemClick(null, 2, 2);
        params.keepOpenOnClick = false;
        // Without keepOpenOnClick the listener still runs while the dialog is open, and the
        // dismissal follows it.
        list.performItemClick(null, 3, 3);
        assertEquals("2true3true", "" + seen);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawablesAndViews() {
        // A 128x96 bitmap comes back scaled to 64x64; a color drawable with no size of its own
        // also gives height 64 and keeps its bounds afterwards, while a missing bitmap gives null.
        Bitmap scaled = drawableToBitmap(new BitmapDrawable(null, Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888)));
        assertEquals("64x64", scaled.getWidth() + "x" + scaled.getHeight());
        ColorDrawable color = new ColorDrawable(Color.RED);
        color.setBounds(1, 2, 3, 4);
        assertEquals(64, drawableToBitmap(color).getHeight());
        assertEquals(new Rect(1, 2, 3, 4), color.getBounds());
        assertNull(drawableToBitmap(new BitmapDrawable(null, (Bitmap) null)));
        VectorDrawableState state = new VectorDrawableState(new DrawableState(4f));
        state.bounds = new Rect(0, 0, 10, 10);
        // The copy shares the shape state but gets its own bounds, so widening the copy leaves the
        // original at 10; new drawables come out already mutated.
        var copy = new VectorDrawableState(state);
        copy.bounds.right = 20;
        assertSame(state.shape, copy.shape);
        assertEquals(10, state.bounds.right);
        assertTrue(((ShapeStateDrawable) state.newDrawable()).mutated);
        View view = new View(context);
        var compat = new ViewPropertyCompat();
        // setLayoutBounds takes left, top, right, bottom.
        compat.setLayoutBounds(view, 1, 2, 30, 40);
        assertEquals(new Rect(1, 2, 30, 40), new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
        compat.setViewFlags(view, View.INVISIBLE);
        assertEquals(View.INVISIBLE, view.getVisibility());
        Matrix matrix = new Matrix();
        matrix.setScale(2, 3);
        compat.setViewMatrix(view, matrix);
        assertEquals(matrix, view.getAnimationMatrix());
    }

    @Test
    public void colorStateListsAndFontScale() {
        // textColor points at a color resource while textColorHint is a literal red, covering both
        // resolution paths.
        var array = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "@android:color/primary_text_dark")
                .addAttribute(android.R.attr.textColorHint, "#ff0000").build(),
                new int[] {android.R.attr.textColor, android.R.attr.textColorHint});
        ApiClient client = new ApiClient(array);
        // Index 0 resolves the resource reference through the context; index 1 reads the literal
        // color, via the client or the raw array.
        assertEquals(context.getColor(android.R.color.primary_text_dark), getColorStateListFromAttrs(context, client, 0).getDefaultColor());
        assertEquals(Color.RED, getColorStateListFromAttrs(context, client, 1).getDefaultColor());
        assertEquals(Color.RED, getColorStateListFromArray(context, array, 1).getDefaultColor());
        // The default font scale is not large; 1.3 is.
        assertFalse(isLargeFontScale(context));
        RuntimeEnvironment.setFontScale(1.3f);
        assertTrue(isLargeFontScale(context));
    }

    @Test
    public void localeListsFromTags() {
        // Tags are comma separated, and the output uses Locale string forms with the region after
        // an underscore.
        assertEquals("[en,id_ID]", forLanguageTags("en,in-ID").toString());
        assertSame(LocaleListCompat.EMPTY, forLanguageTags(""));
        // The empty string maps to the shared EMPTY list, while a trailing comma keeps an empty
        // entry; equality compares contents.
        assertEquals("[en,]", forLanguageTags("en,").toString());
        assertEquals(forLanguageTags("en"), forLanguageTags("en"));
        assertNotEquals(forLanguageTags("en"), forLanguageTags("in-ID"));
    }
}
