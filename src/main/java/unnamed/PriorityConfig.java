/*
 * An interface whose only member is a shared Defaults constant.
 */
package unnamed;

public interface PriorityConfig {

    public static final Defaults defaults = new Defaults();
}
