package unnamed;

public final class TokenStore {
    // TODO G6
}
