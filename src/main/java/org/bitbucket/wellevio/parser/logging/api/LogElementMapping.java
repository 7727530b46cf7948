package org.bitbucket.wellevio.parser.logging.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Mark a field as having a specific log token in the log string.
 * 
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@Inherited
public @interface LogElementMapping {
    // The token marker this field is filled from. Runtime retention lets it be read reflectively
    // during parsing.
    String logToken();
}
