package unnamed;

/** A stored token, with its lifetime and issue time in seconds. */
public final class TokenInfo {
    public final String token;
    public final long expiresIn;
    public final long issuedAt;

    /**
     * Values are stored as given; nothing here checks for a null token or a negative lifetime.
     */
    public TokenInfo(String token, long expiresIn, long issuedAt) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.issuedAt = issuedAt;
    }
}
