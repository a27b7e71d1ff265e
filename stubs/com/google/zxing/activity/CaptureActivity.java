// Stand-in for the QR-code scan screen of the zxing Android module (only ZXing core is served;
// there is no camera here). It "scans" the text that the system property "zxing.scan.result"
// gives: with one it finishes with RESULT_OK and the text in the "result" extra, without one it
// finishes with RESULT_CANCELED.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = System.getProperty("zxing.scan.result");
        if (result != null) {
            setResult(RESULT_OK, new Intent().putExtra("result", result));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
