/*
 * Pins how StringUtilities expands variables, renders values and byte dumps, pads text tables, and
 * handles small string and URL conversions. Expected strings are written out in full so that any
 * change to the output format shows up here.
 */
package se.zalvivex.prti1516e.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StringUtilitiesTest {

    /**
     * expand reads system properties, so the test's own variable is removed after each test.
     */
    @AfterEach
    void clear() {
        System.clearProperty("foundation.test.dir");
    }

    @Test
    void expandReplacesKnownVariablesAndLeavesUnknownOnes() {
        System.setProperty("foundation.test.dir", "/data");

        // The defined variable becomes /data; the undefined one stays in the text as written.
        assertEquals("/data/fom/${no.such.variable}", StringUtilities.expand("${foundation.test.dir}/fom/${no.such.variable}"));
        // A leading ~ becomes the user.home property.
        assertEquals(System.getProperty("user.home") + "/save", StringUtilities.expand("~/save"));
    }

    @Test
    void valuesRenderTheSameWayEverywhere() {
        assertEquals("null", StringUtilities.toString((Object) null));
        assertEquals("[1, [a, b]]", StringUtilities.toString(new Object[] {1, Arrays.asList("a", "b")}));
        // Each byte is two lowercase hex digits, so 10 gives 0a and -1 gives ff.
        assertEquals("0a ff", StringUtilities.toString(new byte[] {10, -1}));
        Map<String, Integer> m = new TreeMap<>();
        m.put("k", 1);
        assertEquals("{k=1}", StringUtilities.toString(m));
    }

    @Test
    void byteDumpsAreCutAtTheLimit() {
        // The count in brackets is the full length, 3; only the first two bytes fit under the
        // limit of 2, so ... marks the cut.
        assertEquals("(3) 01 02 ...", StringUtilities.toString(new byte[] {1, 2, 3}, 2));
        ByteBuffer[] buffers = {ByteBuffer.wrap(new byte[] {1}), ByteBuffer.wrap(new byte[] {2, 3})};
        // The buffers are dumped as one run of 3 bytes, and reading them leaves their positions at
        // 0.
        assertEquals("(3) 01 02 03", StringUtilities.toString(buffers, 10));
        assertEquals(0, buffers[1].position());
    }

    @Test
    void tablesArePaddedToTheWidestCell() {
        StringBuffer out = new StringBuffer();
        // Each column is as wide as its widest cell plus two spaces: Id and 22 give 2, Name and
        // alpha give 5. The dashes match those widths.
        StringUtilities.printTable(new String[] {"Id", "Name"}, new String[][] {{"1", "alpha"}, {"22", "b"}}, out);

        String nl = System.lineSeparator();
        assertEquals("Id  Name" + nl + "--  -----" + nl + "1   alpha" + nl + "22  b" + nl, out.toString());
    }

    @Test
    void smallHelpers() throws Exception {
        // 255 is written as hex and left-padded with zeros to 8 digits.
        assertEquals("000000ff", StringUtilities.hexString(255, 8));
        assertEquals("host:1", StringUtilities.removePrefix("name:", "name:host:1"));
        assertEquals("x", StringUtilities.removePrefix("name:", "x"));
        // parseInt returns text: the trimmed number when it parses, otherwise the default given.
        assertEquals("12", StringUtilities.parseInt(" 12 ", "0"));
        assertEquals("0", StringUtilities.parseInt("twelve", "0"));
        assertEquals("100%% done", StringUtilities.escapePercent("100% done"));
        assertTrue(StringUtilities.equalStrings(null, null));
        String[][] table = StringUtilities.createSortedTableFromMap(Map.of("b", "2", "a", "1"));
        assertEquals("a", table[0][0]);
        // The space in the name checks that the file URL is decoded back to a plain path; a
        // non-file URL comes back as its text.
        File f = new File(System.getProperty("java.io.tmpdir"), "x y.xml");
        assertEquals(f.getPath(), StringUtilities.fileUrlToString(f.toURI().toURL()));
        assertEquals("http://h/p", StringUtilities.fileUrlToString(new URL("http://h/p")));
    }
}
