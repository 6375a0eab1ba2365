package unnamed;

/** LocaleListCompat reads marker only so that this class is initialised before tags are parsed. */
public final class LocaleTags {
    public static int marker;
}
