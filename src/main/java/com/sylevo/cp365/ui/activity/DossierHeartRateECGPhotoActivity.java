/*
 * Decodes the image file at the path in the extra straight into the view when the screen is
 * created.
 */
package com.sylevo.cp365.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.sylevo.cp365.R;

/**
 * 心电图: shows the ECG picture file named by the "pngFileName" extra.
 */
public class DossierHeartRateECGPhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossier_ecg_photo);
        setTitle("心电图");
        ImageView imageView = (ImageView) findViewById(R.id.dossier_ecg_photo_img);
        // decodeFile gives null for a missing or undecodable file, which leaves the view empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("pngFileName")));
    }
}
