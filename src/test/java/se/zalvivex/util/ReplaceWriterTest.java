/*
 * Tests ReplaceWriter, which writes text through to another Writer while replacing each occurrence
 * of a target string, including a match split across two write calls, text that only starts like
 * the target, and output left until flush or close. The last test checks that UnicodeReader
 * decodes input using the encoding a leading byte order mark names, drops that mark, and otherwise
 * falls back to the encoding it was given.
 */
package se.zalvivex.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ReplaceWriterTest {

    @Test
    void namespaceIsRewrittenEvenWhenSplitOverWrites() throws IOException {
        StringWriter out = new StringWriter();
        ReplaceWriter w = new ReplaceWriter(out, "=\"http://standards.ieee.org/IEEE1516-2010\"", "=\"http://www.sisostds.org/schemas/IEEE1516-2010\"");
        // This write ends partway through the target, so the writer has to hold back those
        // characters until the next write decides the match.
        w.write("<objectModel xmlns=\"http://standards.ie");
        w.write("ee.org/IEEE1516-2010\" a=\"1\">");
        w.flush();

        assertEquals("<objectModel xmlns=\"http://www.sisostds.org/schemas/IEEE1516-2010\" a=\"1\">", out.toString());
    }

    @Test
    void textWithoutTheTargetPassesUnchanged() throws IOException {
        StringWriter out = new StringWriter();
        ReplaceWriter w = new ReplaceWriter(out, "abc", "X");
        // This chunk could begin the target, so it is held back; the following x rules out a
        // match, and the trailing ab is held again until close writes it out unchanged.
        w.write("ab");
        w.write("xab");
        w.close();

        assertEquals("abxab", out.toString());
    }

    @Test
    void unicodeReaderSkipsAByteOrderMarkAndHonoursIt() throws IOException {
        // The UTF-16BE mark outranks the UTF-8 default, and readLine returns the text without the
        // mark.
        byte[] utf16 = "\uFEFFhej".getBytes(StandardCharsets.UTF_16BE);
        BufferedReader r = new BufferedReader(new UnicodeReader(new ByteArrayInputStream(utf16), "UTF-8"));
        assertEquals("hej", r.readLine());

        byte[] plain = "hej".getBytes(StandardCharsets.UTF_8);
        assertEquals("hej", new BufferedReader(new UnicodeReader(new ByteArrayInputStream(plain), "UTF-8")).readLine());
    }
}
