/*
 * Tests how the factory's parser turns log lines into annotated entry classes. Each entry class
 * maps its private fields to tokens with LogElementMapping, and the parser writes the text it
 * takes for each token into the matching field. Some cases check the values, such as a thread that
 * holds a space and a message that holds a dot. Others check which exception a bad class, format
 * or line raises.
 */
package org.bitbucket.wellevio.parser.logging.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.bitbucket.wellevio.parser.logging.util.LogLineFormatException;
import org.junit.jupiter.api.Test;

class DefaultLogParserTest {
    private static final String FORMAT = "%date [%level] %message";
    private static final String SERVER_FORMAT = "<%date %time> [%thread] %level %logger - %message.";
    private static final LogParserFactory FACTORY = LogParserFactory.createDefaultInstance();

    static class Entry implements LogEntry {
        @LogElementMapping(logToken = "%date")
        private String date;
        @LogElementMapping(logToken = "%level")
        private String level;
        @LogElementMapping(logToken = "%message")
        private String message;
    }

    /**
     * There is no field for %date, %time or %level. The parser takes those tokens but leaves them
     * unused.
     */
    static class ServerEntry implements LogEntry {
        @LogElementMapping(logToken = "%thread")
        private String thread;
        @LogElementMapping(logToken = "%logger")
        private String logger;
        @LogElementMapping(logToken = "%message")
        private String message;
    }

    static class NumberEntry implements LogEntry {
        @LogElementMapping(logToken = "%level")
        private int level;
    }

    static class NoDefaultConstructorEntry implements LogEntry {
        NoDefaultConstructorEntry(final String level) {
        }
    }

    @Test
    void buildsParserForFormat() throws Exception {
        assertNotNull(FACTORY.createParserForFormat(FORMAT, Entry.class));
    }

    @Test
    void parsesLogLineIntoEntry() throws Exception {
        Entry entry = (Entry) FACTORY.createParserForFormat(FORMAT, Entry.class)
                .parseLogString("2026-12-11 [INFO] Server started on port 8080");
        assertEquals("2026-12-11", entry.date);
        assertEquals("INFO", entry.level);
        assertEquals("Server started on port 8080", entry.message);
    }

    @Test
    void takesTokensUpToTheNextLiteral() throws Exception {
        ServerEntry entry = (ServerEntry) FACTORY.createParserForFormat(SERVER_FORMAT, ServerEntry.class)
                .parseLogString("<2026-12-11 10:00:01,123> [main pool] INFO com.example.App - Started in 2.5 s.");
        assertEquals("main pool", entry.thread);
        assertEquals("com.example.App", entry.logger);
        // The message matcher is greedy and must end at the closing dot followed by the end of the
        // line, so the dot in 2.5 stays and only the last dot is cut.
        assertEquals("Started in 2.5 s", entry.message);
    }

    @Test
    void rejectsClassesAndFormatsItCannotUse() {
        assertThrows(IllegalClassException.class, () -> FACTORY.createParserForFormat(FORMAT, String.class));
        assertThrows(IllegalClassException.class, () -> FACTORY.createParserForFormat(FORMAT, null).parseLogString("2026-12-11 [INFO] up"));
        // The format holds no % followed by word characters, so the constructor finds no token and
        // raises LogLineFormatException.
        assertThrows(LogLineFormatException.class, () -> FACTORY.createParserForFormat("no tokens", Entry.class));
    }

    @Test
    void rejectsLinesThatDoNotFitTheFormat() throws Exception {
        LogParser parser = FACTORY.createParserForFormat(SERVER_FORMAT, ServerEntry.class);
        // The lines lack, in turn, the opening <, the brackets round the thread and the closing
        // dot, so one token matcher finds no text bordered by its literals.
        assertThrows(TokenParseException.class, () -> parser.parseLogString("2026-12-11 10:00:01,123> [main] INFO App - Up."));
        assertThrows(TokenParseException.class, () -> parser.parseLogString("<2026-12-11 10:00:01,123> main INFO App - Up."));
        assertThrows(TokenParseException.class, () -> parser.parseLogString("<2026-12-11 10:00:01,123> [main] INFO App - Up"));
    }

    @Test
    void rejectsClassesThatDoNotAlignWithTheFormat() {
        String line = "2026-12-11 [INFO] Server started";
        // An int field cannot take a String, FORMAT has no %thread token, and this class has no
        // no-argument constructor; each ends as IllegalClassException.
        assertThrows(IllegalClassException.class, () -> FACTORY.createParserForFormat(FORMAT, NumberEntry.class).parseLogString(line));
        assertThrows(IllegalClassException.class, () -> FACTORY.createParserForFormat(FORMAT, ServerEntry.class).parseLogString(line));
        assertThrows(IllegalClassException.class, () -> FACTORY.createParserForFormat(FORMAT, NoDefaultConstructorEntry.class).parseLogString(line));
    }
}
