package org.bitbucket.wellevio.parser.logging.api;

/**
 * One parser is built for one log format. Each call turns a single line into a LogEntry instance
 * of the configured class.
 */
public interface LogParser {
    /**
     * Parses a log line in an attempt to find and extract the specific data
     * 
     * @param logLine The specific line to parse.
     * @return The {@link LogEntry} object populated with the tokens extracted from the log line
     * @throws TokenParseException thrown when a required Token cannot be found in the log string
     * @throws IllegalClassException thrown when field annotations do not align correctly with the passed in class or no class is provided
     */
    LogEntry parseLogString(final String logLine) throws TokenParseException, IllegalClassException;
}
