/*
 * Turns a Base64 X.509 SubjectPublicKeyInfo text into an RSA PublicKey and encrypts bytes with it
 * using PKCS#1 v1.5 padding.
 */
package app.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {
    public static PublicKey parsePublicKey(String base64EncodedKey) throws Exception {
        // Base64Util.decode skips whitespace between four-character groups, so key text broken
        // into lines at group boundaries still parses.
        byte[] keyBytes = Base64Util.decode(base64EncodedKey);

        // 使用X509EncodedKeySpec来解析公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509KeySpec);
    }

    /**
     * 使用公钥对数据进行加密
     * @param data 原始数据
     * @param publicKey 公钥
     * @return 加密后的数据
     */
    public static byte[] encryptWithPublicKey(byte[] data, PublicKey publicKey) throws Exception {
        // With PKCS#1 v1.5 padding one call encrypts at most the key length in bytes minus 11, for
        // example 245 bytes with a 2048-bit key. Longer data makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
