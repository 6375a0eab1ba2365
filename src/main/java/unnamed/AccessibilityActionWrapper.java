package unnamed;

public final class AccessibilityActionWrapper {
    // TODO G9
    public int getId() {
        throw new UnsupportedOperationException("TODO G9");
    }
}
