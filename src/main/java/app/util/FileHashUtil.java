package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Content hashes used to name uploaded files.
 */
public class FileHashUtil {

    /**
     * SHA-1 of the file's bytes as lower-case hex; null when the file cannot be read.
     */
    public static String hash(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of file and never 0 for a non-empty buffer, so "> 0" ends
                // exactly at the end.
                while ((n = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, n);
                }
            } finally {
                // Closed before the exception reaches the catch, also when reading fails.
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two lower-case digits per byte: the 20-byte digest gives 40 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
