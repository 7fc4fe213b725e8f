// Stand-in for the SVGA player library's com.opensource.svgaplayer.SVGAParser (no registry serves the
// library). It decodes nothing: every parse posts onComplete on the main thread with an entity that
// names its source (asset name or URL), so the app's animation flow runs.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    public static final Companion Companion = new Companion();

    private static final SVGAParser shared = new SVGAParser(null);

    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        // Nothing is read from assets or the network, so the context is not kept.
    }

    /** The shared parser; the library reaches it as SVGAParser.Companion.shareParser(). */
    public static class Companion {

        public SVGAParser shareParser() {
            return shared;
        }
    }

    public void init(Context context) {
        // Nothing to set up: see the constructor.
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        complete("asset:" + name, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(String.valueOf(url), callback);
    }

    /** @deprecated the library's older entry point; parses an asset name. */
    @Deprecated
    public void parse(String assetsName, ParseCompletion callback) {
        decodeFromAssets(assetsName, callback);
    }

    /**
     * This never calls onError, even for a missing asset or an unreachable URL, which the library
     * reports through onError.
     */
    private void complete(final String source, final ParseCompletion callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(new SVGAVideoEntity(source));
                }
            }
        });
    }
}
