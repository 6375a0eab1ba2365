package unnamed;

public final class KnownSignatures {
    // TODO G6
    public static final KnownSignature[] ALL = new KnownSignature[0];
}
