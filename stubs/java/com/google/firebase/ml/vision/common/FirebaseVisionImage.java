/*
 * Stand-in for ML Kit's image wrapper (com.google.firebase.ml.vision.common.FirebaseVisionImage).
 * The real library is not served here; this one only holds the bitmap handed to the detector.
 */
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

public class FirebaseVisionImage {

    private final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap must not be null");
        }
        return new FirebaseVisionImage(bitmap);
    }
}
