// Stand-in for the SVGA player library's com.opensource.svgaplayer.SVGACallback (no registry serves
// the library): what an SVGAImageView reports while it plays.
package com.opensource.svgaplayer;

public interface SVGACallback {

    default void onPause() {
    }

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
