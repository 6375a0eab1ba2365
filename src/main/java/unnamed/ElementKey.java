package unnamed;

public final class ElementKey {
    // TODO G10
    public final int kind;

    public ElementKey(int kind) {
        this.kind = kind;
    }
}
