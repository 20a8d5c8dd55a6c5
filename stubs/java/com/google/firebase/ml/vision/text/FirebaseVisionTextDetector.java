/*
 * Stand-in for ML Kit's on-device text detector (FirebaseVisionTextDetector, pre-17 API). The real
 * one runs a model that is not served here, so this plain stand-in recognises nothing: it answers
 * every image with a result holding no text blocks, through a real Google Play services Task
 * (its listeners run on the main thread, as the real detector's do).
 */
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.Collections;

public class FirebaseVisionTextDetector {

    public Task<FirebaseVisionText> detectInImage(FirebaseVisionImage image) {
        return Tasks.forResult(new FirebaseVisionText(Collections.<FirebaseVisionText.Block>emptyList()));
    }
}
