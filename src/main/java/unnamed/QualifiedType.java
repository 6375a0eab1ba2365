package unnamed;

import java.util.Objects;

/** A type, with the qualifier annotation that tells same-typed components apart (null: none). */
public final class QualifiedType {
    public final Class qualifier;
    public final Class type;

    public QualifiedType(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    /**
     * Unqualified: it does not equal the same type with a qualifier.
     */
    public static QualifiedType of(Class type) {
        return new QualifiedType(null, type);
    }

    // By value, so sets and containers find a type made elsewhere.
    @Override
    public boolean equals(Object other) {
        // type must be non-null, or equals throws NullPointerException.
        return other instanceof QualifiedType && this.type.equals(((QualifiedType) other).type)
                && Objects.equals(this.qualifier, ((QualifiedType) other).qualifier);
    }

    @Override
    public int hashCode() {
        // Hashes the two fields equals compares, null qualifier included, so equal types hash
        // alike.
        return Objects.hash(this.qualifier, this.type);
    }
}
