// Stand-in backend (see StandInServer): the sample media it serves, made in code: small PNG
// pictures (colour and pattern from the name) and small MP4 files (an ISO media container with a
// movie header giving the duration and a media-data box), plus the hash helpers the endpoints use.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Media {
    static final int PNG_SIZE = 64;
    /** Size of the media-data box of a generated video; the download stand-in sees progress on it. */
    static final int MP4_DATA = 256 * 1024;
    private static final Map<String, byte[]> cache = new ConcurrentHashMap<>();

    private Media() {
    }

    /** A 64x64 RGB picture: a background colour and diagonal stripes derived from the name. */
    static byte[] png(String name) {
        return cache.computeIfAbsent("png:" + name, k -> {
            try {
                byte[] h = sha256(name.getBytes(StandardCharsets.UTF_8));
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                for (int y = 0; y < PNG_SIZE; y++) {
                    raw.write(0); // filter: none
                    for (int x = 0; x < PNG_SIZE; x++) {
                        boolean stripe = ((x + y) / 8) % 2 == 0;
                        int o = stripe ? 0 : 3;
                        raw.write(h[o] | 0x40);
                        raw.write(h[o + 1] | 0x40);
                        raw.write(h[o + 2] | 0x40);
                    }
                }
                ByteArrayOutputStream idat = new ByteArrayOutputStream();
                try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                    z.write(raw.toByteArray());
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
                DataOutputStream d = new DataOutputStream(ihdr);
                d.writeInt(PNG_SIZE);
                d.writeInt(PNG_SIZE);
                d.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, deflate, no filter set, no interlace
                chunk(out, "IHDR", ihdr.toByteArray());
                chunk(out, "IDAT", idat.toByteArray());
                chunk(out, "IEND", new byte[0]);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** An MP4 file for a video id: ftyp, moov/mvhd (timescale 1000, the given seconds) and mdat. */
    static byte[] mp4(String vid) {
        return cache.computeIfAbsent("mp4:" + vid, k -> {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                DataOutputStream d = new DataOutputStream(out);
                d.writeInt(24);
                d.writeBytes("ftypisom");
                d.writeInt(0x200);
                d.writeBytes("isommp41");
                int seconds = 30;
                d.writeInt(8 + 108);
                d.writeBytes("moov");
                d.writeInt(108);
                d.writeBytes("mvhd");
                d.writeInt(0); // version, flags
                d.writeInt(0); // creation time
                d.writeInt(0); // modification time
                d.writeInt(1000); // timescale
                d.writeInt(seconds * 1000); // duration
                d.writeInt(0x00010000); // rate 1.0
                d.writeShort(0x0100); // volume 1.0
                d.write(new byte[10]);
                int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
                for (int v : matrix) d.writeInt(v);
                d.write(new byte[24]); // pre-defined
                d.writeInt(1); // next track id
                d.writeInt(8 + MP4_DATA);
                d.writeBytes("mdat");
                byte[] seed = sha256(vid.getBytes(StandardCharsets.UTF_8));
                for (int i = 0; i < MP4_DATA; i++) d.write(seed[i % seed.length] ^ (i >> 8));
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5Hex(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }
}
