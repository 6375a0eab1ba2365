/*
 * Wraps a QualifiedType with no qualifier as a dependency key. Equality and hashing go to the
 * wrapped type, so two refs to the same class match in sets and maps.
 */
package unnamed;

/** A component's dependency on a type the container gives. */
public final class InterfaceRef {
    public final QualifiedType type;

    private InterfaceRef(QualifiedType type) {
        this.type = type;
    }

    public static InterfaceRef ofClass(Class type) {
        // No qualifier is set, so ofClass(String.class) equals any other ref made from
        // String.class.
        return new InterfaceRef(QualifiedType.of(type));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InterfaceRef && this.type.equals(((InterfaceRef) other).type);
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }
}
