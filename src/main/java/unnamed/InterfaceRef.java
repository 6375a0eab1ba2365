package unnamed;

public final class InterfaceRef {
    // TODO G6
    public QualifiedType type;

    public static InterfaceRef ofClass(Class type) {
        throw new UnsupportedOperationException("TODO G6");
    }
}
