/*
 * Adapts the platform accessibility delegate to a compat owner: each of the four overridden
 * callbacks passes the host and its event or arguments to the matching owner method, so the owner
 * decides all behaviour. Node info is wrapped in a NodeInfoWrapper before it is handed on, and the
 * action result comes straight back from the owner.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/** The platform delegate a view holds; it hands every call back to its compat owner. */
public final class DelegateBridge extends View.AccessibilityDelegate {
    /**
     * Set once at construction; every callback goes through it.
     */
    public final AccessibilityDelegateCompat owner;

    public DelegateBridge(AccessibilityDelegateCompat owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.owner.initializeAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // A new wrapper is made on each call around the platform node info it receives.
        this.owner.initializeNodeInfo(host, new NodeInfoWrapper(info));
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.owner.populateAccessibilityEvent(host, event);
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return this.owner.performAccessibilityAction(host, action, args);
    }
}
