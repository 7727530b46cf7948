package org.bitbucket.wellevio.parser.logging.util;

/**
 * Exception thrown when a format of a string does not match the expectation.
 * This would mean the format of the log string does not match the indicated implementation
 * 
 *
 */
public class LogLineFormatException extends Exception {

    /**
     * Generated serial ID
     */
    private static final long serialVersionUID = -4859362642008304906L;
    
    /**
     * Carries only a message with no cause, so the failing format must be described in the text.
     */
    public LogLineFormatException(final String msg) {
        super(msg);
    }
}
