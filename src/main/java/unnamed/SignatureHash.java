package unnamed;

public final class SignatureHash extends KnownSignature {
    // TODO G6
    public SignatureHash(byte[] certificate) {
    }
}
