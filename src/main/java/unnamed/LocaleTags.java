package unnamed;

/** Holds marker, which no code reads. */
public final class LocaleTags {
    public static int marker;
}
