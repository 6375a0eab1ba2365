/*
 * Lets a factory look up another component's instance by its qualified type.
 */
package unnamed;

public interface ComponentContainer {
    Object get(QualifiedType type);
}
