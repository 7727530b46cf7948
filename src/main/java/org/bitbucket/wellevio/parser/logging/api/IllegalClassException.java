package org.bitbucket.wellevio.parser.logging.api;

/**
 * Exception thrown when the class given for the log entries cannot be used by a parser.
 * This would mean no class is given, it does not implement {@link LogEntry}, it cannot be created
 * or its {@link LogElementMapping} annotations do not align with it or with the log format.
 *
 */
public class IllegalClassException extends Exception {

    /**
     * Generated serial ID
     */
    private static final long serialVersionUID = 7316529064475213384L;

    /**
     * Holds only a message, so the parser writes any reflection failure into the text.
     */
    public IllegalClassException(final String msg) {
        super(msg);
    }
}
