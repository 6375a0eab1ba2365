package unnamed;

/** A package's certificate, compared by its bytes with the known ones. */
public final class SignatureHash extends KnownSignature {
    /**
     * Equals a KnownSignature with the same bytes, since equals tests only KnownSignature.
     */
    public SignatureHash(byte[] certificate) {
        super(certificate);
    }
}
