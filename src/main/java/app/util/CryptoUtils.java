/*
 * Encrypts a UTF-8 string with AES-GCM under a fresh random 12-byte IV and returns Base64 of the
 * IV followed by the sealed bytes. decrypt reverses this by taking the first 12 decoded bytes as
 * the IV.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a 16-character key (the random key saved at login): a fresh 12-byte IV goes in
 * front of the cipher text, and the whole travels as Base64.
 */
public class CryptoUtils {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    public static String encrypt(String text, String key) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's UTF-8 bytes become the AES key, so their count (16, 24 or 32) sets the key
        // size, and 16 ASCII characters give AES-128. The 128-bit tag adds 16 bytes: a 5-byte text
        // seals to 21 bytes, 33 with the IV, which encode to 44 Base64 characters.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String text, String key) throws Exception {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new GCMParameterSpec(128, in, 0, 12));
        byte[] out = cipher.doFinal(in, 12, in.length - 12);
        return new String(out, StandardCharsets.UTF_8);
    }
}
