/*
 * Pairs an installation id with a nested token holder. Both are immutable values read through
 * accessors without a get prefix. Neither constructor checks for null, so either field can be
 * null.
 */
package messaging;

/** An app installation's id and its token. */
public final class InstallationResult {
    private final String installationId;
    private final TokenResult tokenResult;

    public InstallationResult(String installationId, TokenResult tokenResult) {
        this.installationId = installationId;
        this.tokenResult = tokenResult;
    }

    public String installationId() {
        return installationId;
    }

    public TokenResult tokenResult() {
        return tokenResult;
    }

    /** An installation's token. */
    public static final class TokenResult {
        private final String token;

        public TokenResult(String token) {
            this.token = token;
        }

        public String token() {
            return token;
        }
    }
}
