package org.bitbucket.wellevio.parser.logging.api;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bitbucket.wellevio.parser.logging.util.LogLineFormatException;

/**
 * Default {@link LogParser}, built from a format string such as <code>%date [%level] %message</code>.
 * Each token of the format gets a {@link TokenMatcher} that takes the token's text from the log line:
 * it runs up to where the next literal text of the format starts, the last token up to the literal that ends the format.
 *
 */
public class DefaultLogParser implements LogParser {
    /**
     * Finds the tokens in a format string: a % followed by word characters.
     */
    private static final Pattern TOKEN_PATTERN = Pattern.compile("%\\w+");

    /**
     * The token matchers in the order of the format, registered under their token markers.
     */
    private final Map<String, TokenMatcher> tokenMatchers = new LinkedHashMap<>();

    /**
     * The literal text of the format that stands before each token.
     */
    private final List<String> literals = new ArrayList<>();

    /**
     * The {@link LogEntry} implementation created for each parsed log line.
     */
    private final Class<?> logEntryClass;

    /**
     * Creates the parser for the format string and the class of the entries it returns.
     *
     * @param formatString the string that defines the log format
     * @param logEntryClass the {@link LogEntry} implementation filled with the tokens of a log line
     * @throws LogLineFormatException the format string holds no token
     * @throws IllegalClassException no class is given or it does not implement {@link LogEntry}
     */
    public DefaultLogParser(final String formatString, final Class<?> logEntryClass) throws LogLineFormatException, IllegalClassException {
        if (logEntryClass == null || !LogEntry.class.isAssignableFrom(logEntryClass)) {
            throw new IllegalClassException("The class " + logEntryClass + " does not implement " + LogEntry.class.getName());
        }
        this.logEntryClass = logEntryClass;
        // Splits the format into literals and tokens. literals[i] stands before token i and one
        // more literal follows the last token, so for "%date [%level] %message" the literals are
        // "", " [", "] " and "".
        Matcher token = TOKEN_PATTERN.matcher(formatString);
        List<String> tokens = new ArrayList<>();
        int start = 0;
        while (token.find()) {
            this.literals.add(formatString.substring(start, token.start()));
            tokens.add(token.group());
            start = token.end();
        }
        if (tokens.isEmpty()) {
            throw new LogLineFormatException("The format " + formatString + " holds no token");
        }
        this.literals.add(formatString.substring(start));
        for (int i = 0; i < tokens.size(); i++) {
            String next = Pattern.quote(this.literals.get(i + 1));
            // Inner tokens match lazily up to the first occurrence of the next literal, so their
            // text never holds that literal. The last token matches greedily up to a final literal
            // that must end the line.
            String end = i + 1 < tokens.size() ? "?(?=" + next + ")" : "(?=" + next + "\\z)";
            String marker = "\\" + tokens.get(i);
            // The lookbehind makes each token start right after its own literal at the head of the
            // remaining text.
            this.tokenMatchers.put(marker, new TokenMatcher("(?<=\\A" + Pattern.quote(this.literals.get(i)) + ").*" + end, marker));
        }
    }

    /* (non-Javadoc)
     * @see org.bitbucket.wellevio.parser.logging.api.LogParser#parseLogString(java.lang.String)
     */
    @Override
    public LogEntry parseLogString(final String logLine) throws TokenParseException, IllegalClassException {
        Map<String, String> values = new HashMap<>();
        int start = 0;
        int index = 0;
        for (TokenMatcher matcher : this.tokenMatchers.values()) {
            String value = matcher.validateToken(logLine.substring(start));
            // Steps past the literal and the token text just taken: for "2026-12-11 [INFO] up" the
            // offset goes 0, 10, 16.
            start += this.literals.get(index++).length() + value.length();
            values.put(matcher.getTokenMarker(), value);
        }
        try {
            LogEntry entry = (LogEntry) this.logEntryClass.getDeclaredConstructor().newInstance();
            // Only fields declared on the class itself are filled, not inherited ones. Tokens with
            // no annotated field are dropped.
            for (Field field : this.logEntryClass.getDeclaredFields()) {
                LogElementMapping mapping = field.getAnnotation(LogElementMapping.class);
                if (mapping != null) {
                    if (!values.containsKey("\\" + mapping.logToken())) {
                        throw new IllegalClassException("The format holds no token " + mapping.logToken() + " for the field " + field);
                    }
                    field.setAccessible(true);
                    field.set(entry, values.get("\\" + mapping.logToken()));
                }
            }
            return entry;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new IllegalClassException("The class " + this.logEntryClass.getName() + " cannot hold the log tokens: " + e);
        }
    }
}
