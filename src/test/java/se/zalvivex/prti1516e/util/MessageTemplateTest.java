/*
 * Covers MessageTemplate's parsing of key||argument strings, its text lookup and its success or
 * failure values. It also follows MessageUtil.report to the registered listener and to the error
 * reporter. A known key gets its text from the language bundle; an unknown one is used as its own
 * format.
 */
package se.zalvivex.prti1516e.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MessageTemplateTest {

    @Test
    void aKeyedMessageIsSplitAndItsTextComesFromTheLanguageBundle() {
        // The part before || is the key and the rest is the argument list, here the single
        // argument eth9.
        MessageTemplate<String> t = MessageTemplate.create("no.matching.adapter||eth9");

        assertEquals("no.matching.adapter", t.getKey());
        assertArrayEquals(new Object[] {"eth9"}, t.getArguments());
        assertEquals("Network adapter specification 'eth9' matched no adapter.", t.getText());
        assertEquals("eth9", t.getArgumentText());
    }

    @Test
    void anUnknownKeyIsItsOwnTextWithPlaceholdersFilled() {
        // The string matches no bundle key, so it serves as its own format; %0% and %1% take the
        // first and second argument, 4 and 5.
        MessageTemplate<String> t = MessageTemplate.parse("CRC is version %0%. LRC is version %1%.", new Object[] {"4", "5"});

        assertEquals("CRC is version 4. LRC is version 5.", t.getText());
    }

    @Test
    void successCarriesAValueAndFailureAMessage() {
        MessageTemplate<Integer> ok = MessageTemplate.success(42);
        // A failure keeps its key and argument, so its message is the bundle text with e* filled
        // in.
        MessageTemplate<Integer> bad = MessageTemplate.failure("matched.more.than.one.adapter", "e*");

        assertTrue(ok.isSuccess());
        assertEquals(Integer.valueOf(42), ok.get());
        assertTrue(bad.isError());
        assertFalse(bad.isSuccess());
        // A failure holds no value, so getValue gives null.
        assertNull(bad.getValue());
        assertEquals("Network adapter specification 'e*' matched more than one adapter.", bad.getMessage());
    }

    @Test
    void reportedMessagesReachListenersAndTheErrorReporter() {
        List<String> logged = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        // The listener formats what it receives, while the error reporter keeps the raw format,
        // which shows the two are given the same key||argument string.
        Reporter listener = (format, args) -> logged.add(MessageUtil.format(format, args));
        MessageUtil.addListener(listener);
        MessageUtil.setErrorReporter((format, args) -> shown.add(format));
        // Listener and reporter are static state in MessageUtil, so they are removed in finally to
        // keep this test from reaching others.
        try {
            MessageUtil.report("endpoint.name.in.use||fed1");
        } finally {
            MessageUtil.removeListener(listener);
            MessageUtil.setErrorReporter(null);
        }

        assertEquals(List.of("The endpoint name fed1 is already in use."), logged);
        assertEquals(List.of("endpoint.name.in.use||fed1"), shown);
    }
}
