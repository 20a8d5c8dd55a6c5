/*
 * Shows a round trip of an image through Base64 text. The ic_form drawable is decoded to a bitmap
 * and compressed to JPEG on a background task, and the bytes are encoded as Base64 text. Back on
 * the main thread the text is displayed, decoded back into a bitmap and set on imageView1, and the
 * button only makes that view visible.
 */
package id.go.briratra.myceisa.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;

import java.io.ByteArrayOutputStream;

public class LhpEksporConvertImgtoBase64 extends AppCompatActivity {
    TextView textView;

    Bitmap bitmap;
    Button showImage;

    ImageView imageView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lhp_ekspor_convert_imgto_base64);

        textView = findViewById(R.id.tvImg);
        // The bitmap is decoded on the main thread before the task starts, and the background task
        // reads it from this field.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_form);
        showImage = findViewById(R.id.showImage);

        imageView1 = findViewById(R.id.imgConvert1);

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 50 is lossy, so the decoded image shown later does not match the
                // drawable pixel for pixel.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                byte[] bytes = stream.toByteArray();
                // The DEFAULT flag wraps the output into lines, and decoding with DEFAULT accepts
                // those line breaks.
                String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);

                return base64;
            }

            @Override
            protected void onPostExecute(String s) {
                // onPostExecute runs on the main thread, so the views can be updated here.
                textView.setText(s);
                Log.e("s", s);
                // Decode the Base64 text back into a bitmap
                byte[] bytes2 = Base64.decode(s, Base64.DEFAULT);
                Bitmap bitmap2 = BitmapFactory.decodeByteArray(bytes2, 0, bytes2.length);
                imageView1.setImageBitmap(bitmap2);
            }
        }.execute();

        showImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image was already set when the task finished, and the click only changes the
                // view's visibility.
                imageView1.setVisibility(View.VISIBLE);

            }
        });


    }
}
