package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** One accessibility action of a view, as listed in its R.id.tag_accessibility_actions tag. */
public final class AccessibilityActionWrapper {
    public final AccessibilityNodeInfo.AccessibilityAction action;

    public AccessibilityActionWrapper(AccessibilityNodeInfo.AccessibilityAction action) {
        this.action = action;
    }

    public int getId() {
        return this.action.getId();
    }
}
