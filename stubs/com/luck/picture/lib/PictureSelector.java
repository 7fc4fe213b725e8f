// Stand-in for the PictureSelector library's com.luck.picture.lib.PictureSelector (no registry here
// serves the library). create(activity).openGallery/openCamera(kind) gives the options of a pick
// (PictureSelectionModel), which the system's picker or camera answers. obtainMultipleResult copies
// every answered item (content or file URIs, several through ClipData; a camera's thumbnail from the
// "data" extra) into <cache>/picture_selector/ and describes each copy as a LocalMedia whose path is
// the copy's absolute path, at most as many as the pick allowed. The external previews show the
// image, play the video or play the audio of a path in a dialog over the activity.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.VideoView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    /** The application of the latest create(), used to read the picker's answer. */
    private static Context appContext;
    /** How many items the latest pick allowed. */
    static int lastMaxSelectNum = Integer.MAX_VALUE;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /**
     * The library returns the list its own picker put in the intent. This reads the system answer
     * instead and needs an earlier create(); without one, or with null data, the list is empty.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || appContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        try {
            if (uris.isEmpty() && data.getParcelableExtra("data") instanceof Bitmap) {
                File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                result.add(describe(file, "image/jpeg"));
            }
            for (Uri uri : uris) {
                // The cap also counts the camera thumbnail, and items past it are dropped
                // silently.
                if (result.size() >= lastMaxSelectNum) {
                    break;
                }
                String type = appContext.getContentResolver().getType(uri);
                if (type == null) {
                    String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
                }
                if (type == null) {
                    // A type that neither the resolver nor the extension reveals is treated as
                    // JPEG.
                    type = "image/jpeg";
                }
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                File file = new File(dir, "media_" + System.currentTimeMillis() + "_" + result.size()
                        + "." + (ext == null ? "bin" : ext));
                try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) {
                        throw new IOException("cannot read " + uri);
                    }
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
                result.add(describe(file, type));
            }
        } catch (IOException e) {
            // One failed copy ends the whole read, and the items copied before it are still
            // returned.
            Log.w(TAG, "cannot copy the picked media", e);
        }
        return result;
    }

    private static LocalMedia describe(File file, String type) {
        int kind = PictureMimeType.isPictureType(type);
        long duration = 0;
        if (kind != PictureMimeType.ofImage()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = ms == null ? 0 : Long.parseLong(ms);
            } catch (RuntimeException e) {
                // No readable duration: 0.
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to free
                }
            }
        }
        return new LocalMedia(file.getAbsolutePath(), duration, kind, type);
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        if (position < 0 || position >= medias.size()) {
            return;
        }
        // Only the item at position is shown, not the library's swipeable preview of the whole
        // list.
        ImageView image = new ImageView(activity);
        image.setImageBitmap(BitmapFactory.decodeFile(medias.get(position).getPath()));
        show(image, null);
    }

    public void externalPictureVideo(String path) {
        VideoView video = new VideoView(activity);
        video.setVideoPath(path);
        video.start();
        show(video, null);
    }

    public void externalPictureAudio(String path) {
        // Playback starts at once, and a file that cannot be played still opens the dialog,
        // silent.
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + path, e);
        }
        ImageView icon = new ImageView(activity);
        icon.setImageResource(android.R.drawable.ic_media_play);
        show(icon, player);
    }

    /** Shows the view in a dialog closed by a tap or back; closing releases the player. */
    private void show(android.view.View content, final MediaPlayer player) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        content.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });
        if (player != null) {
            dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface d) {
                    player.release();
                }
            });
        }
        dialog.show();
    }
}
