package org.bitbucket.wellevio.parser.logging.api;

import org.bitbucket.wellevio.parser.logging.util.LogLineFormatException;

/**
 * A factory that builds individual {@link LogParser parsers} based on the format string given.
 * This abstracts the construction strategy.
 * 
 *
 */
public interface LogParserFactory {
    /**
     * Creates the basic parser factory, which uses the DefaultLogParser as the implementation.
     * 
     * @return The default implementation of the {@link LogParserFactory}
     */
    static LogParserFactory createDefaultInstance() {
        // Returns a new factory on every call. The default factory holds no state, so any instance
        // behaves the same.
        return new DefaultLogParserFactory();
    }
    
    /**
     * Creates an instance of the {@link LogParser} and sets it with the logFormat provided.
     * 
     * @param formatString The string to use to define the log format
     * @param defaultLogEntry the default implementation of the {@link LogEntry} used for the result of parsing a log string.
     * This can be overridden if needed
     * @return A fully implemented parser previously constructed similar to {@link DefaultLogParser}
     * @throws LogLineFormatException Internal class will handle and throw this exception
     * @throws IllegalClassException Class passed in does not implement the LogEntry interface
     */
    LogParser createParserForFormat(final String formatString, final Class<?> defaultLogEntry) throws LogLineFormatException, IllegalClassException;
    
    /**
     * 
     *
     * Default factory for the {@link LogParserFactory}, creating {@link DefaultLogParser} instances.
     *
     */
    class DefaultLogParserFactory implements LogParserFactory {

        /* (non-Javadoc)
         * @see org.bitbucket.wellevio.parser.logging.api.LogParserFactory#createParserForFormat(java.lang.String, java.lang.Class)
         */
        @Override
        public LogParser createParserForFormat(final String formatString, final Class<?> defaultLogEntry) throws LogLineFormatException, IllegalClassException {
            // Each call builds a new parser. Only the DefaultLogParser constructor can raise
            // LogLineFormatException or IllegalClassException, so the format string and the entry
            // class are checked there.
            return new DefaultLogParser(formatString, defaultLogEntry);
        }
    }
}
