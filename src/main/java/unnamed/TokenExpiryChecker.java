/*
 * Decides whether a stored token must be renewed. An empty token counts as expired.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class TokenExpiryChecker {
    public static TokenExpiryChecker instance;
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final TokenStore tokenStore;

    public TokenExpiryChecker(TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    public final boolean isExpired(TokenInfo tokenInfo) {
        if (TextUtils.isEmpty(tokenInfo.token)) {
            return true;
        }
        this.tokenStore.getClass();
        // Times are in seconds, and a token within an hour of expiry already counts as expired.
        // For example, issuedAt 1000 and expiresIn 3600 expire once the current time passes 1000.
        return tokenInfo.expiresIn + tokenInfo.issuedAt < (System.currentTimeMillis() / 1000) + 3600;
    }
}
