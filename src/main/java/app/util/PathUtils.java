package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's storage folder and small whole-file reads and writes.
 */
public class PathUtils {

    /**
     * The app-specific external files folder, or the internal files folder when no external
     * storage is mounted; always ends with a separator.
     */
    public static String getStoragePath(Context context) {
        // null when external storage is not available.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The trailing separator lets callers append a file name directly, e.g. ".../files/" +
        // "ad.mp4".
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Deletes a file, or a folder with everything in it. Returns false when nothing was deleted.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        return deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        // null for a plain file or an unreadable folder. Children go first because a folder that
        // is not empty cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Only this delete decides the result; a child that could not be removed makes it fail.
        return file.delete();
    }

    public static byte[] readFile(Context context, File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            // Sized once from length and cast to int, so the file must stay under 2 GiB.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // If the file shrinks while reading, the rest of the array stays zero; bytes added
                // later are not read.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } finally {
            in.close();
        }
    }

    /**
     * Replaces the file at path with data.
     */
    public static void writeFile(Context context, String path, byte[] data) throws IOException {
        // Truncates an existing file; the parent folder must already exist.
        FileOutputStream out = new FileOutputStream(path);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
