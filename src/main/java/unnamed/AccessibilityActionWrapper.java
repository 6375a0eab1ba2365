package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * One accessibility action of a view, as listed in its R.id.tag_accessibility_actions tag, with the
 * command that performs it.
 */
public final class AccessibilityActionWrapper {
    public final AccessibilityNodeInfo.AccessibilityAction action;
    public final Command command;

    public interface Command {
        boolean perform(View view, Bundle arguments);
    }

    public AccessibilityActionWrapper(AccessibilityNodeInfo.AccessibilityAction action, Command command) {
        this.action = action;
        this.command = command;
    }

    /**
     * Delegates to the action, so an action that was null at construction fails here.
     */
    public int getId() {
        return this.action.getId();
    }
}
