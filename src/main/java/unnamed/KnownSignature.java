package unnamed;

import java.util.Arrays;

/** A certificate, equal to any other KnownSignature with the same bytes. */
public class KnownSignature {
    public final byte[] certificate;

    /**
     * The array is kept as given, not copied; changing it later changes equals and hashCode.
     */
    public KnownSignature(byte[] certificate) {
        this.certificate = certificate;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KnownSignature && Arrays.equals(this.certificate, ((KnownSignature) other).certificate);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.certificate);
    }
}
