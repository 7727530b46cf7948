/*
 * Checked exception signalling that a token from a log line did not match a matcher's regular
 * expression; its message names the token, the matcher and the pattern.
 */
package org.bitbucket.wellevio.parser.logging.api;

public class TokenParseException extends Exception {

    /**
     * Generated serial UID
     */
    private static final long serialVersionUID = 3200062093665668850L;
    
    public TokenParseException(final String failedToken, final String failedParserType, final String regexPattern) {
        super ("The token " + failedToken + " could not be parsed by " + failedParserType + " using " + regexPattern);
    }
    
    /**
     * TokenMatcher.validateToken passes its token marker as failedParserType and wraps the
     * IllegalStateException thrown when find located no match.
     */
    public TokenParseException(final String failedToken, final String failedParserType, final String regexPattern, Throwable exception) {
        super ("The token " + failedToken + " could not be parsed by " + failedParserType + " using " + regexPattern, exception);
    }

}
