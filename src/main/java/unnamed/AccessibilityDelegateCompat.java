/*
 * Wraps a platform View.AccessibilityDelegate so that event and node-info calls pass straight to
 * it. Action handling adds two more sources: actions kept in the view's action tag, and clickable
 * spans kept in its span tag. The constructor builds a DelegateBridge that points back at this
 * object. Callers who pass no delegate share one default View.AccessibilityDelegate instance.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.dipantara.agent.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
    /**
     * One instance serves every object made through the no-arg constructor.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate delegate;
    public final DelegateBridge bridge;

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
        // The bridge is built after delegate is assigned, so the delegate is already set if the
        // bridge reads it.
        this.bridge = new DelegateBridge(this);
    }

    public void initializeAccessibilityEvent(View v, AccessibilityEvent e) {
        this.delegate.onInitializeAccessibilityEvent(v, e);
    }

    public void initializeNodeInfo(View v, NodeInfoWrapper info) {
        // Only the platform node info held in the wrapper's info field reaches the delegate.
        this.delegate.onInitializeAccessibilityNodeInfo(v, info.info);
    }

    public void populateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.delegate.onPopulateAccessibilityEvent(host, event);
    }

    /**
     * An action registered in the view's action tag is performed first. Only if it declines does
     * the delegate get the action, and only if that declines too, the action is the clickable-span
     * action and arguments exist is the span looked up through the view's tags.
     */
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The tag holds a list of action wrappers. A missing tag is treated as an empty list, so
        // the loop below runs zero times.
        List<AccessibilityActionWrapper> actions = (List) host.getTag(R.id.tag_accessibility_actions);
        if (actions == null) {
            actions = Collections.EMPTY_LIST;
        }
        boolean handled = false;
        // Only the first wrapper whose id matches runs, and later ones with the same id are
        // ignored. If the matching command returns false, handled stays false.
        for (int i = 0; i < actions.size(); i++) {
            int id = actions.get(i).getId();
            if (id == action) {
                handled = actions.get(i).command.perform(host, args);
                break;
            }
        }
        // Short-circuit: the delegate is asked only when no tagged command handled the action.
        boolean result = handled || this.delegate.performAccessibilityAction(host, action, args);
        if (result || action != R.id.accessibility_action_clickable_span || args == null) {
            return result;
        }
        // A missing key gives -1, which is then looked up like any other id.
        int spanId = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
        SparseArray<WeakReference<ClickableSpan>> spans = (SparseArray) host.getTag(R.id.tag_accessibility_clickable_spans);
        if (spans != null) {
            WeakReference<ClickableSpan> reference = spans.get(spanId);
            if (reference != null) {
                // The span is held weakly and may already be gone, in which case the method falls
                // through and returns false.
                ClickableSpan spanToPerform = reference.get();
                if (spanToPerform != null) {
                    CharSequence text = host.createAccessibilityNodeInfo().getText();
                    // The span is clicked only if it is still among the ClickableSpans of the
                    // host's current accessibility text. Text that is not Spanned gives null here,
                    // so the loop exits at once and false is returned.
                    ClickableSpan[] textSpans = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : null;
                    int index = 0;
                    while (true) {
                        if (textSpans == null || index >= textSpans.length) {
                            break;
                        } else if (spanToPerform.equals(textSpans[index])) {
                            spanToPerform.onClick(host);
                            handled = true;
                            break;
                        } else {
                            index++;
                        }
                    }
                    return handled;
                }
            }
        }
        return false;
    }
}
