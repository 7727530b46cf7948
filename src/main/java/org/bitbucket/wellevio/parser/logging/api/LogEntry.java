package org.bitbucket.wellevio.parser.logging.api;

/**
 * Base level detail for the information associated with a log entry.
 * The information extracted from a log line will be imported in implementations of this class.
 * 
 *
 */
public interface LogEntry {
    
}
