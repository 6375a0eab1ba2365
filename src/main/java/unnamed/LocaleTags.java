package unnamed;

public final class LocaleTags {
    // TODO G9
    public static int marker;
}
