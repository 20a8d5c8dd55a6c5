/*
 * Stand-in for ML Kit's text result (com.google.firebase.ml.vision.text.FirebaseVisionText). The
 * real library is not served here; this one holds the blocks a detector found, each with its text.
 */
package com.google.firebase.ml.vision.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseVisionText {

    private final List<Block> blocks;

    FirebaseVisionText(List<Block> blocks) {
        this.blocks = Collections.unmodifiableList(new ArrayList<>(blocks));
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    /** One block of recognised text. */
    public static class Block {
        private final String text;

        Block(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
