// Stand-in for the SVGA player library's com.opensource.svgaplayer.SVGAVideoEntity (no registry
// serves the library): a parsed animation. Nothing is decoded here; it only names its source.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    /** Length of one play of an animation in this stand-in. */
    static final long LOOP_MS = 1000;

    private final String source;

    SVGAVideoEntity(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "SVGAVideoEntity{" + source + "}";
    }
}
