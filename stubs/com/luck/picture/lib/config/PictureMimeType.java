// Stand-in for the PictureSelector library's com.luck.picture.lib.config.PictureMimeType (no registry
// here serves the library): the kinds of media a picker offers (0 all, 1 image, 2 video, 3 audio) and
// the kind of a MIME type.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** The kind (1 image, 2 video, 3 audio) of a MIME type such as "image/jpeg"; images when unknown. */
    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return ofVideo();
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return ofAudio();
        }
        return ofImage();
    }

    /** Same as {@link #isPictureType(String)}: the kind of a MIME type. */
    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }
}
