/*
 * Fits a bitmap to the requested output size and rounds its corners in one drawing pass. The
 * source is scaled by the larger of the two size ratios so it covers the output, centred, and
 * painted through a shader as a rounded rectangle; square patches are then repainted over the
 * corners chosen in setExceptCorner. The radius and the four flags form a string key that feeds
 * the disk cache key, equals and hashCode, so instances with the same settings share cached
 * results. Both the drawing and the key read the flags when called, so setExceptCorner must come
 * before the transform is used in a request.
 */
package com.sytavik.kcastle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that fills the target size (centre crop) and rounds the corners with the
 * given radius in pixels. setExceptCorner picks corners that stay square.
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "com.sytavik.kcastle.view.CornerTransform";

    /**
     * In pixels, used as both the x and y radius of every corner and as the side of each square
     * patch.
     */
    public float radius;
    public boolean exceptLeftTop;
    public boolean exceptRightTop;
    public boolean exceptLeftBottom;
    public boolean exceptRightBottom;

    /**
     * The context is not stored; only the radius is kept.
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * true keeps that corner square: left top, right top, left bottom, right bottom.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = outWidth;
        int height = outHeight;
        // A size of zero or less, as an original-size request gives, falls back to the source
        // bitmap's own dimensions.
        if (width <= 0 || height <= 0) {
            width = toTransform.getWidth();
            height = toTransform.getHeight();
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the result as having transparency so the parts cut off by the rounded corners show
        // through.
        result.setHasAlpha(true);

        // Example: a 100x50 source into 80x80 gives ratios 0.8 and 1.6, so scale 1.6 makes it
        // 160x80, and the x shift (80 - 160) / 2 = -40 crops 40 px from each side.
        float scale = Math.max((float) width / toTransform.getWidth(), (float) height / toTransform.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - toTransform.getWidth() * scale) / 2f, (height - toTransform.getHeight() * scale) / 2f);
        // With the matrix set on the shader, any shape drawn with this paint is filled with the
        // scaled, centred source rather than the raw bitmap.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);

        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Each patch uses the same paint, so it fills the rounded-off corner back in with the
        // matching image pixels; with radius 12 on 80x80 the right top patch spans x 68 to 80, y 0
        // to 12.
        if (exceptLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    private String key() {
        // Example: radius 12 with only the left top kept square appends "12.0truefalsefalsefalse"
        // to ID.
        return ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on the key alone, matching hashCode, so two instances with the same
        // radius and flags are equal.
        return o instanceof CornerTransform && ((CornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
