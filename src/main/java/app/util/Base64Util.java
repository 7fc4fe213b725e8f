/*
 * Converts bytes to and from standard Base64 text with the + and / alphabet and = padding. encode
 * packs each three bytes into 24 bits and emits four six-bit characters. decodeTo skips whitespace
 * before each four-character group, so it reads back the spaces encode inserts. decode wraps
 * decodeTo with an in-memory stream and returns its bytes.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Util {
    public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encode(byte[] data) {
        int length = data.length;
        StringBuffer buffer = new StringBuffer(data.length * 3 / 2);
        // Full three-byte groups are read while index is at most length - 3. For an empty array
        // the loop and both tail branches are skipped, and the result is empty.
        int end = length - 3;
        int index = 0;
        int groups = 0;
        while (index <= end) {
            // Example: bytes 0x4D 0x61 0x6E form 0x4D616E, whose six-bit slices 19, 22, 5 and 46
            // give "TWFu". The 0xFF masks stop negative bytes from sign-extending into the upper
            // bits.
            int bits = (0xFF & data[index]) << 16 | (0xFF & data[index + 1]) << 8 | (0xFF & data[index + 2]);
            buffer.append(ALPHABET[(0x3F & bits >> 18)]);
            buffer.append(ALPHABET[(0x3F & bits >> 12)]);
            buffer.append(ALPHABET[(0x3F & bits >> 6)]);
            buffer.append(ALPHABET[(bits & 0x3F)]);
            index += 3;
            // a space follows every 15 groups of four characters
            if (groups >= 14) {
                buffer.append(" ");
                groups = 0;
            } else {
                groups++;
            }
        }
        // Two leftover bytes fill 16 of the 24 bits and give three characters plus one =. One
        // leftover byte gives two characters plus ==. For a 5-byte input the loop stops with index
        // 3, which equals length - 2.
        if (index == length - 2) {
            int bits = (0xFF & data[index]) << 16 | (0xFF & data[index + 1]) << 8;
            buffer.append(ALPHABET[(0x3F & bits >> 18)]);
            buffer.append(ALPHABET[(0x3F & bits >> 12)]);
            buffer.append(ALPHABET[(0x3F & bits >> 6)]);
            buffer.append("=");
        } else if (index == length - 1) {
            int bits = (0xFF & data[index]) << 16;
            buffer.append(ALPHABET[(0x3F & bits >> 18)]);
            buffer.append(ALPHABET[(0x3F & bits >> 12)]);
            buffer.append("==");
        }
        return buffer.toString();
    }

    /**
     * Maps a character to its six-bit value. = maps to 0 so padding adds zero bits, and any
     * character outside the alphabet raises a RuntimeException that names it.
     */
    public static int decodeChar(char c) {
        if ((c < 'A') || (c > 'Z')) {
            if ((c >= 'a') && (c <= 'z'))
                return 26 + (c - 'a');
            if ((c >= '0') && (c <= '9'))
                return 52 + (c - '0');
            if (c == '+')
                return 62;
            if (c == '/')
                return 63;
            if (c == '=')
                return 0;
            throw new RuntimeException("unexpected code: " + c);
        }
        return c - 'A';
    }

    public static byte[] decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            decodeTo(s, out);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] bytes = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return bytes;
    }

    /**
     * Each group must be four characters with no whitespace inside it. A trailing group shorter
     * than four raises StringIndexOutOfBoundsException.
     */
    public static void decodeTo(String s, OutputStream out) throws IOException {
        int index = 0;
        for (int length = s.length(); ; ) {

            do {
                // Characters at or below space, which include newlines and tabs, are skipped
                // between groups.
                if (index >= length || s.charAt(index) > ' ')
                    break;
                index++;
            } while (true);
            if (index == length)
                break;
            int first = decodeChar(s.charAt(index));
            int second = decodeChar(s.charAt(index + 1));
            int third = decodeChar(s.charAt(index + 2));
            int fourth = decodeChar(s.charAt(index + 3));
            // OutputStream.write keeps only the low eight bits. Example "TWE=": the values 19, 22,
            // 4, 0 give 19<<2|22>>4 = 77 ('M'), then 22<<4|4>>2 = 353, written as 0x61 ('a'). The
            // = in the fourth place ends decoding, so anything after a padded group is ignored.
            out.write(first << 2 | second >> 4);
            if (s.charAt(index + 2) == '=')
                break;
            out.write(second << 4 | third >> 2);
            if (s.charAt(index + 3) == '=')
                break;
            out.write(third << 6 | fourth);
            index += 4;
        }
    }
}
