/*
 * Turns a Drawable into compressed JPEG bytes ready to upload. It reuses the drawable's own bitmap
 * when there is one and otherwise renders the drawable onto a new bitmap.
 */
package id.go.briratra.myceisa.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for the photo uploads.
 */
public class AppHelper {

    /**
     * The picture of a drawable (e.g. the one shown in an ImageView) as JPEG bytes.
     */
    public static byte[] getFileDataFromDrawable(Context context, Drawable drawable) {
        Bitmap bitmap;
        // A BitmapDrawable whose bitmap is null falls through to the drawing path instead of
        // failing later on compress.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables with no intrinsic size, such as a ColorDrawable, report -1; clamping to 1
            // keeps createBitmap from throwing on a zero or negative size and yields a 1x1 image.
            int w = Math.max(drawable.getIntrinsicWidth(), 1);
            int h = Math.max(drawable.getIntrinsicHeight(), 1);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 80 out of 100. JPEG has no alpha channel, so transparent areas are not kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}
