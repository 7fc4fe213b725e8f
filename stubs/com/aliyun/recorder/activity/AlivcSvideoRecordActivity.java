// Stand-in for the Aliyun short-video SDK's recorder screen
// (com.aliyun.recorder.activity.AlivcSvideoRecordActivity), which no registry serves. There is no
// camera recording here: the screen says so and lets the user pick a video instead. The picked video is
// copied to <files>/svideo/record_<time>.mp4 as "the recording", a cover is taken from its first frame
// (or a plain frame when none can be read) into record_<time>.jpg, and a project config
// record_<time>.json ({"videoPath": ...}, read by the AliyunVodCompose stand-in) is written. Then the
// screen hands on to the publish screen, com.aliyun.editor.publish.PublishActivity1, with its extras
// (project_json_path, svideo_thumbnail, key_param_video_width/height, isGallary, themeId, themeName,
// themeNameAr) and closes. Needs a manifest entry like any activity.
package com.aliyun.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AlivcSvideoRecordActivity extends Activity {

    static final int REQUEST_PICK_VIDEO = 3001;
    static final String PUBLISH_ACTIVITY = "com.aliyun.editor.publish.PublishActivity1";

    public static void startRecord(Context context, int themeId, String themeName, String themeNameAr) {
        Intent intent = new Intent(context, AlivcSvideoRecordActivity.class);
        intent.putExtra("themeId", themeId);
        intent.putExtra("themeName", themeName);
        intent.putExtra("themeNameAr", themeNameAr);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView message = new TextView(this);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        message.setText("Camera recording is unavailable. Pick a video to publish instead.");
        root.addView(message);
        Button pick = new Button(this);
        pick.setText("Pick a video");
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_PICK_VIDEO);
            }
        });
        root.addView(pick);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            handOn(data.getData());
            finish();
        } catch (IOException | JSONException e) {
            Toast.makeText(this, "Cannot use this video: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void handOn(Uri picked) throws IOException, JSONException {
        File dir = new File(getFilesDir(), "svideo");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "record_" + System.currentTimeMillis();
        File video = new File(dir, name + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(picked); OutputStream out = new FileOutputStream(video)) {
            if (in == null) {
                throw new IOException("cannot read " + picked);
            }
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }

        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            frame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            // No frame can be read: a plain cover is made below.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
        if (frame == null) {
            frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
        }
        File cover = new File(dir, name + ".jpg");
        try (OutputStream out = new FileOutputStream(cover)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        File config = new File(dir, name + ".json");
        try (OutputStream out = new FileOutputStream(config)) {
            out.write(new JSONObject().put("videoPath", video.getAbsolutePath()).toString().getBytes("UTF-8"));
        }

        Intent intent = new Intent().setClassName(this, PUBLISH_ACTIVITY);
        intent.putExtra("project_json_path", config.getAbsolutePath());
        intent.putExtra("svideo_thumbnail", cover.getAbsolutePath());
        intent.putExtra("key_param_video_width", frame.getWidth());
        intent.putExtra("key_param_video_height", frame.getHeight());
        intent.putExtra("isGallary", false);
        intent.putExtra("themeId", getIntent().getIntExtra("themeId", -1));
        intent.putExtra("themeName", getIntent().getStringExtra("themeName"));
        intent.putExtra("themeNameAr", getIntent().getStringExtra("themeNameAr"));
        startActivity(intent);
    }
}
