package unnamed;

/**
 * The value a block returns when it has nothing to give back: Kotlin's Unit itself.
 */
public final class UnitValue {
    /**
     * The very same object as kotlin.Unit.INSTANCE, for Java code that has to return Unit.
     */
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    /**
     * Holds a constant only; never instantiated.
     */
    private UnitValue() {
    }
}
