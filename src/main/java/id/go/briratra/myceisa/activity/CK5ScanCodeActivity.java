/*
 * Scans QR codes with a full-screen ZXingScannerView and hands the first decoded text to
 * DetailCk5Activity. On Android M and later, onCreate checks the camera permission and requests it
 * if missing. The camera is started in onResume and stopped in onPause or on back. A decoded
 * result reaches handleResult, which starts the detail screen with the text under "barcode" and
 * "flDraft" set to "false", then finishes this activity.
 */
package id.go.briratra.myceisa.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class CK5ScanCodeActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView zXingScannerView;
    /**
     * Request code that ties onRequestPermissionsResult to the camera request.
     */
    private static final int REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zXingScannerView = new ZXingScannerView(getApplicationContext());
        setContentView(zXingScannerView);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Scan QR Code");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (!checkPermission()) {
                requestPermission();
            }
        }
        // The camera is started in onResume, which follows every onCreate; a second start here
        // would open it twice and leave the first one unreleased.
    }

    private boolean checkPermission(){
        return (ContextCompat.checkSelfPermission(CK5ScanCodeActivity.this, Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission(){
        ActivityCompat.requestPermissions(CK5ScanCodeActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        zXingScannerView.setResultHandler(CK5ScanCodeActivity.this);
        zXingScannerView.startCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults is empty when the request was interrupted, hence the length check. A grant
        // needs no action here, because the activity resumes when the system dialog closes and
        // onResume starts the camera.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0){
            boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!cameraAccepted){
                Toast.makeText(CK5ScanCodeActivity.this, "Permission denied", Toast.LENGTH_LONG).show();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // This is false when the user chose not to be asked again, so then only the
                    // toast appears and no further request is made.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
                        displayAlertMessage("Need access for both permission", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                    requestPermissions(new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA);
                                    return;
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    public void displayAlertMessage(String message, DialogInterface.OnClickListener listener){
        new AlertDialog.Builder(CK5ScanCodeActivity.this)
                .setMessage(message)
                .setPositiveButton("Ok",listener)
                .setNegativeButton("Cancel",null)
                .create()
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (zXingScannerView != null) {
            zXingScannerView.stopCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onCreate already creates zXingScannerView, so this branch runs only if it is null at
        // this point, and it then builds a new view on the activity context.
        if (zXingScannerView == null) {
            zXingScannerView = new ZXingScannerView(this);
            setContentView(zXingScannerView);
        }
        // The handler is set again before each start so that decoded results keep reaching
        // handleResult.
        zXingScannerView.setResultHandler(this);
        zXingScannerView.startCamera();
    }

    @Override
    public void onBackPressed() {
        // Stops the camera before finishing; super is not called because finish does the closing.
        if (zXingScannerView != null) {
            zXingScannerView.stopCamera();
        }
        finish();
    }

    @Override
    public void handleResult(Result result) {
        Log.i("SCAN", "Result : "+result.getText());
        launchDetailCK5Screen(result.getText());
    }

    private void launchDetailCK5Screen(String barcode) {
        Intent i = new Intent(CK5ScanCodeActivity.this, DetailCk5Activity.class);
        // Concatenating with "" turns a null text into the string "null" rather than passing null.
        i.putExtra("barcode", ""+barcode);
        i.putExtra("flDraft", "false");
        startActivity(i);
        // Finishing removes the scanner from the back stack, so pressing back on the detail screen
        // does not return here; onPause stops the camera.
        finish();
    }
}
