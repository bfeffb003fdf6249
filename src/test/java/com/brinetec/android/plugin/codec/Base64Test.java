/*
 * Checks Base64 against the JDK's MIME encoder at 76 characters per line. That encoder adds no
 * line break after the last line, so one newline is appended for nonempty input, and decode must
 * give back the original bytes.
 */
package com.brinetec.android.plugin.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Random;

public class Base64Test {
    @Test
    public void roundTripsAnyBytes() {
        Random random = new Random(7);
        for (int length = 0; length < 200; length++) {
            byte[] bytes = new byte[length];
            random.nextBytes(bytes);
            String text = Base64.encode(bytes);
            assertEquals(java.util.Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(bytes)
                    + (length > 0 ? "\n" : ""), text);
            assertArrayEquals(bytes, Base64.decode(text));
        }
    }

    @Test
    public void padsAndBreaksLineAfter57Bytes() {
        assertEquals("AQ==\n", Base64.encode(new byte[]{1}));
        String twoLines = Base64.encode(new byte[58]);
        assertEquals(76, twoLines.indexOf('\n'));
        // 58 bytes give 76 characters from the first 57 bytes, a newline, four characters with two
        // pads for the last byte, and a final newline: 82 in all.
        assertEquals(76 + 1 + 4 + 1, twoLines.length());
        assertArrayEquals(new byte[]{1, 2}, Base64.decode("AQI"));
    }

    @Test
    public void badTextThrows() {
        // Each text fails on a different path: a lone leftover character, a letter after padding,
        // a symbol outside the alphabet, and one pad where two are needed.
        for (String bad : new String[]{"A", "AQ=A", "A*==", "AQ="}) {
            try {
                Base64.decode(bad);
                fail(bad);
            } catch (IllegalArgumentException e) {
                assertEquals("bad base-64", e.getMessage());
            }
        }
    }
}
