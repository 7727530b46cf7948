/*
 * Checks that a token matcher returns the text its pattern finds and refuses input without it.
 */
package org.bitbucket.wellevio.parser.logging.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class TokenMatcherTest {

    @Test
    void validatesToken() throws Exception {
        TokenMatcher matcher = new TokenMatcher("\\d+", "\\%port");
        assertEquals("8080", matcher.validateToken("port 8080"));
        // No digits appear, so nothing matches.
        assertThrows(TokenParseException.class, () -> matcher.validateToken("no port"));
    }
}
