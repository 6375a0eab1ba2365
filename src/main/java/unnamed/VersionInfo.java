package unnamed;

public final class VersionInfo {
    // TODO G10
    public static final Integer sdkInt = null;
}
