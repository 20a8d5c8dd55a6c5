/*
 * Stand-in for Firebase ML Kit's entry point (com.google.firebase.ml.vision.FirebaseVision, the
 * pre-17 API). The real library runs an on-device text model and is not served here, so this
 * plain stand-in hands out a detector that finds no text (see FirebaseVisionTextDetector).
 */
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.FirebaseVisionTextDetector;

public class FirebaseVision {

    private static FirebaseVision instance;

    private FirebaseVision() {
    }

    public static synchronized FirebaseVision getInstance() {
        if (instance == null) {
            instance = new FirebaseVision();
        }
        return instance;
    }

    public FirebaseVisionTextDetector getVisionTextDetector() {
        return new FirebaseVisionTextDetector();
    }
}
