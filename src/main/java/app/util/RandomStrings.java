/*
 * Generates random strings of letters and digits of a requested length.
 */
package app.util;

import java.util.Random;

public class RandomStrings {


    public static String randomString(int lengthOfString) {

        // 62 = 26 lowercase + 26 uppercase + 10 digits, so nextInt(62) can pick any index of the
        // alphabet string. A length of 0 or less gives an empty string.
        int limit = 62;
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lengthOfString; i++) {

            int number = random.nextInt(limit);
            sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(number));
        }
        return sb.toString();
    }
}
