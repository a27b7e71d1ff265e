/*
 * A loading dialog whose layout holds a GifView playing the loading GIF.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.sylevo.cp365.R;

/**
 * Loading dialog showing the loading GIF.
 */
public class MDProgressGifDialog extends AlertDialog {

    public MDProgressGifDialog(Context context) {
        super(context, R.style.ndf_gif_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before the GifView is looked up, or findViewById finds nothing.
        setContentView(R.layout.progressgifdialog_layout);
        ((GifView) findViewById(R.id.progress_gif)).setMovieResource(R.raw.loading_gif);
    }
}
