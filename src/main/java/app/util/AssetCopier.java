/*
 * Copies a tree of bundled assets into a directory on a worker thread and reports the result on
 * the main thread. getInstance keeps one shared copier. start stores the source and target paths
 * and hands copyTask to a one-thread executor. copyTask walks the tree through copyAssets, then
 * posts what 1 for success, or 0 with the error text, to handler. handler calls the callback, then
 * clears context and instance, so the next getInstance call builds a new copier.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AssetCopier {

    /**
     * The shared copier. getInstance sets it and handler clears it once a result has been
     * delivered.
     */
    public static AssetCopier instance;

    public Context context;

    public ThreadPoolExecutor executor;

    public String assetDir, targetDir;

    public AssetCopyCallback callback;

    /**
     * copyTask resets this to true before each walk, and copyAssets clears it on any caught
     * failure. errorMessage then holds the message of the last failure.
     */
    public volatile boolean success;
    public String errorMessage;

    public interface AssetCopyCallback {

        void onSuccess();

        void onFailed(String errorMessage);
    }

    /**
     * Bound to the main looper, so the callback runs on the main thread whatever thread did the
     * copy. The callback field is read only when the result message is handled, not when start
     * runs.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (callback != null) {
                if (msg.what == 1)
                    callback.onSuccess();
                if (msg.what == 0)
                    callback.onFailed(String.valueOf(msg.obj));
            }
            executor.remove(copyTask);
            // Dropping the context and the shared instance ends this copier's life, so a later
            // getInstance with any context starts fresh.
            context = null;
            instance = null;
        }
    };

    public Runnable copyTask = new Runnable() {
        @Override
        public void run() {
            success = true;
            copyAssets(context, assetDir, targetDir);
            if (success) {
                handler.obtainMessage(1).sendToTarget();
            } else {
                handler.obtainMessage(0, errorMessage).sendToTarget();
            }

        }
    };

    /**
     * Creation is double-checked under the class lock. The context is used only when no copier
     * exists yet, so a second call before a result arrives returns the first copier with its first
     * context.
     */
    public static AssetCopier getInstance(Context context) {
        //设置当前的instance
        if (instance == null) {
            synchronized (AssetCopier.class) {
                if (instance == null) {
                    instance = new AssetCopier(context);
                }
            }
        }
        return instance;
    }

    public AssetCopier start(String assetDir, String targetDir) {
        this.assetDir = assetDir;
        this.targetDir = targetDir;

        executor = new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>());

        // The executor runs the new Thread's run method on its own pool thread, and that method
        // runs copyTask.
        executor.execute(Executors.defaultThreadFactory().newThread(copyTask));

        return this;

    }

    public void setCallback(AssetCopyCallback callback) {
        this.callback = callback;
    }

    public AssetCopier(Context context) {
        this.context = context;
    }

    /**
     * Copies recursively. AssetManager.list returns a directory's children and an empty array for
     * a plain file. A non-empty list makes the target directory and recurses into each child. An
     * empty one streams the asset into a file of the target name in 1 KB chunks. For example, with
     * assetDir "fonts" and child "a.ttf", the child call copies "fonts/a.ttf" to targetDir plus
     * "/a.ttf".
     */
    public final void copyAssets(Context context, String assetDir, String targetDir) {
        try {
            String[] files = context.getAssets().list(assetDir);
            if (files.length > 0) {
                File file = new File(targetDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String fileName : files) {
                    // An empty assetDir means the asset root, so a child's path there is its bare
                    // name rather than one starting with a separator.
                    if (!"".equals(assetDir)) { // 如果是子目录的情况
                        copyAssets(context, assetDir + File.separator + fileName,
                                targetDir + File.separator + fileName);
                    } else { // 如果是最外层的files的情况
                        copyAssets(context, fileName,
                                targetDir + File.separator + fileName);
                    }
                }
            } else {
                File file = new File(targetDir);
                InputStream is = context.getAssets().open(assetDir);
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            }
            // The flag is set before the copy starts; any failure in the tree clears it.
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            success = false;
        }
    }
}
