package epic.mychart.android.library.googlefit;

/**
 * The answer of the fitness service's token endpoint: the refresh token (only when an
 * authorization code is exchanged), the access token, which its callers keep as the account id,
 * and its lifetime in seconds.
 */
class AccessToken {
    private final String token;
    private final String accountId;
    private final long expiryTime;

    AccessToken(String accountId, long expiryTime) {
        this(null, accountId, expiryTime);
    }

    AccessToken(String token, String accountId, long expiryTime) {
        this.token = token;
        this.accountId = accountId;
        this.expiryTime = expiryTime;
    }

    String getToken() {
        return token;
    }

    String getAccountId() {
        return accountId;
    }

    long getExpiryTime() {
        return expiryTime;
    }
}
