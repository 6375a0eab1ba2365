package unnamed;

public final class QualifiedType {
    // TODO G6
    public QualifiedType(Class qualifier, Class type) {
    }

    public static QualifiedType of(Class type) {
        throw new UnsupportedOperationException("TODO G6");
    }
}
