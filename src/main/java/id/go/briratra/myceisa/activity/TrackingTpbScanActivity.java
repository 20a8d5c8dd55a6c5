/*
 * Scans a QR code, reads a JSON payload from it and opens one of two FTZ detail screens with the
 * scanned values. onCreate shows a portrait scanner view, asks for camera permission on Android
 * 6.0 and later, and starts the camera. onPause and onResume stop and restart the camera through
 * the cameraStopped flag. handleResult parses the scanned text into the document fields and
 * chooses FtzKontainerDetailActivity for an idKontainer payload or FtzDetailGateInActivity for an
 * idHeader payload. launchDetailScreen then passes everything on and closes this screen.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingTpbScanActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView zXingScannerView;
    /**
     * Request code matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Set by onPause, so onResume restarts the camera only after it was stopped, not on the first
     * resume after onCreate.
     */
    private boolean cameraStopped;

    /**
     * Filled by handleResult and read by launchDetailScreen; the four values are kept as fields
     * between those two calls.
     */
    String noDaftar;
    String tglDaftar;
    String noSppbNppb;
    String tglSppbNppb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zXingScannerView = new ZXingScannerView(getApplicationContext());
        setContentView(zXingScannerView);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Scan QR Code");

        // Runtime camera permission exists only from API 23; on older versions it is granted at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission()){
                requestPermission();
            }
        }

        zXingScannerView.setResultHandler(this);
        zXingScannerView.startCamera();
    }

    private boolean checkPermission(){
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission(){
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        zXingScannerView.setResultHandler(this);
        zXingScannerView.startCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permisions, int[] grantResults){
        switch(requestCode){
            case REQUEST_CAMERA:
                if (grantResults.length > 0){
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted){
                        Toast.makeText(this, "Permission granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
                                displayAlertMessage("Need access for both permission",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                                                }
                                            }
                                        });
                                return;
                            }
                        }
                    }
                }
                break;
        }
    }

    public void displayAlertMessage(String message, DialogInterface.OnClickListener listener){
        new AlertDialog.Builder(TrackingTpbScanActivity.this)
                .setMessage(message)
                .setPositiveButton("Ok", listener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground.
        if (zXingScannerView != null){
            zXingScannerView.stopCamera();
            cameraStopped = true;
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Recreates the scanner view if the reference is null.
        if (zXingScannerView == null){
            zXingScannerView = new ZXingScannerView(this);
            setContentView(zXingScannerView);
        }
        if (cameraStopped){
            zXingScannerView.setResultHandler(this);
            zXingScannerView.startCamera();
            cameraStopped = false;
        }
    }

    @Override
    public void onBackPressed(){
        // Stops the camera explicitly and finishes without calling super.
        if (zXingScannerView != null){
            zXingScannerView.stopCamera();
        }
        finish();
    }

    @Override
    public void handleResult(Result result) {
        Log.i("SCAN", "=============== Result : " + result.getText());

        Intent intent = new Intent();
        String idKontainer = "";
        Long idHeader = null;
        if ((Object) result instanceof JSONObject){
            System.out.println("============= Masuk JSONOBJECT");
        } else {
            System.out.println("============= BUKAN JSONOBJECT");
        }
        try {
            JSONObject jObj = new JSONObject(result.getText());
            // SPPB keys take precedence over NPPB ones; if neither is present, the fields keep
            // their earlier value, which starts as null.
            if (jObj.has("noSppb")){
                noSppbNppb = jObj.getString("noSppb");
            } else if (jObj.has("noNppb")){
                noSppbNppb = jObj.getString("noNppb");
            }

            if (jObj.has("tglSppb")){
                tglSppbNppb = jObj.getString("tglSppb");
            } else if (jObj.has("tglNppb")){
                tglSppbNppb = jObj.getString("tglNppb");
            }
            // Both keys are required, and a missing one throws and ends in the toast below.
            noDaftar = jObj.getString("noDaftar");
            tglDaftar = jObj.getString("tglDaftar");

            if (jObj.has("idKontainer")) {
                idKontainer = jObj.getString("idKontainer");
                System.out.println("idKontainer : " + idKontainer);
                intent = new Intent(TrackingTpbScanActivity.this, FtzKontainerDetailActivity.class);
            } else if (jObj.has("idHeader")){
                // idHeader is read as a string and parsed, so a numeric JSON value also works. A
                // non-numeric value throws NumberFormatException, which the handler below catches.
                idHeader = Long.parseLong(jObj.getString("idHeader"));
                System.out.println("idHeader : " + idHeader);
                intent = new Intent(TrackingTpbScanActivity.this, FtzDetailGateInActivity.class);
            } else {
                // A payload with neither id is treated as a parse error, so it reaches the same
                // toast.
                throw new JSONException("No idKontainer or idHeader");
            }
            launchDetailScreen(idKontainer, idHeader, intent);
        } catch (JSONException | NumberFormatException e) {
            Toast.makeText(this, "Error Parse Data QRCode / QRCode Salah", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * idKontainer is "" on the gate-in path and idHeader is null on the container path; both
     * extras are always put.
     */
    private void launchDetailScreen(String idKontainer, Long idHeader, Intent intent){
        // a String, as the other senders of the FTZ gate-in screen put it
        intent.putExtra("idHeader", idHeader != null ? idHeader.toString() : null);
        intent.putExtra("idKontainer", idKontainer);
        intent.putExtra("noSppbNppbScan", noSppbNppb);
        intent.putExtra("tglSppbNppbScan", tglSppbNppb);
        intent.putExtra("noDaftarScan", noDaftar);
        intent.putExtra("tglDaftarScan", tglDaftar);
        // Finishing after the start means that going back from the detail screen skips the
        // scanner.
        startActivity(intent);
        finish();
    }
}
