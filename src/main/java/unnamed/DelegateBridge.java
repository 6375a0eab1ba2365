package unnamed;

import android.view.View;

public final class DelegateBridge extends View.AccessibilityDelegate {
    // TODO G9
    public final AccessibilityDelegateCompat owner;

    public DelegateBridge(AccessibilityDelegateCompat owner) {
        this.owner = owner;
    }
}
