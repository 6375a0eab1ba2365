package unnamed;

/** The shared defaults every PriorityConfig sees. */
public final class Defaults {
}
