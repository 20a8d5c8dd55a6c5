package id.go.briratra.myceisa.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Writes a smaller copy of a picture: scaled down to fit the maximum width and height (keeping
 * its proportions), encoded in the chosen format and quality, into the destination folder under
 * the same file name. The setters return the compressor, so settings can be chained.
 */
public class Compressor {

    // defaults, used when a setting is not given
    private int maxWidth = 816;
    private int maxHeight = 612;
    private int quality = 80;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private String destinationDirectoryPath;

    public Compressor(Context context) {
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "images";
    }

    public Compressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Compressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public Compressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Compressor setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public Compressor setDestinationDirectoryPath(String destinationDirectoryPath) {
        this.destinationDirectoryPath = destinationDirectoryPath;
        return this;
    }

    public File compressToFile(File imageFile) throws IOException {
        // read the size first, then decode at the largest power-of-two step that still covers
        // the maximum size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + imageFile.getPath());
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + imageFile.getPath());
        }

        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }

        File folder = new File(destinationDirectoryPath);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("can't make folder " + destinationDirectoryPath);
        }
        File compressed = new File(folder, imageFile.getName());
        FileOutputStream out = new FileOutputStream(compressed);
        try {
            bitmap.compress(compressFormat, quality, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return compressed;
    }

    /**
     * compressToFile, run when the Flowable is subscribed to (on the scheduler the caller picks).
     */
    public Flowable<File> compressToFileAsFlowable(final File imageFile) {
        return Flowable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compressToFile(imageFile);
            }
        });
    }
}
