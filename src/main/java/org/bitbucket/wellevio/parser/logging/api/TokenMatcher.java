package org.bitbucket.wellevio.parser.logging.api;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Supports the parsing of a token that should be in the log string.
 * This will wrap the regex Pattern object to verify and process the portion of the string that should only match the token.
 * 
 *
 */
public class TokenMatcher {
    /**
     * Regex expression used to validate the token should be in the log string.
     */
    private final Pattern regexPattern;
    
    /**
     * A unique identifier the token matcher is assigned to.
     * For example: <code>\\%topic</code> line could be the token marker for a Pattern that matches the String topic.
     * This allows for multiple instances of tokens in the log 
     */
    private final String tokenMarker;

    /**
     * Creates the instance of the object with the pattern parsed from the regex value
     * 
     * @param regex the regular expression used to validate the token matches this class
     * @param tokenMarker the token marker used to register this matcher to the main parser object
     */
    public TokenMatcher(final String regex, final String tokenMarker) {
        this.tokenMarker = tokenMarker;
        // Compiling once here makes a malformed regex fail at construction, not on each parsed
        // line.
        this.regexPattern = Pattern.compile(regex);
    }
    
    public String getPattern() {
        return regexPattern.toString();
    }
    
    /**
     * Returns the identifier this class is registered as
     * 
     * @return identifier associated with this Matcher when defining the LogFormat of a specific log line
     */
    public String getTokenMarker() {
        return this.tokenMarker;
    }

    /**
     * Verifies that the token string provided matches the Pattern defined to verify it.
     * 
     * @param token token string to validate and parse
     * @return A string that represents the token that is described by this class.
     * This could just be the same string provided if a more complex Class is returned later
     * @throws TokenParseException when the Pattern finds no match in the token
     */
    public String validateToken(final String token) throws TokenParseException {
        Matcher matcher = this.regexPattern.matcher(token);
        // find() searches anywhere in the token instead of requiring a whole-string match, so only
        // the first matching substring is kept. For example, regex \d+ on "id=42x" yields "42".
        // The boolean result is ignored because after a failed find, group(0) throws
        // IllegalStateException.
        matcher.find();
        String result = null;
        try {
            result = matcher.group(0);
        } catch (IllegalStateException e ) {
            // Turns the no-match case into the checked exception that callers already declare.
            throw new TokenParseException(token, tokenMarker, regexPattern.toString(), e);
        }
        return result;
    }
}
