package unnamed;

/** What TokenExpiryChecker is built with; the check itself only needs it to be there. */
public final class TokenStore {
}
