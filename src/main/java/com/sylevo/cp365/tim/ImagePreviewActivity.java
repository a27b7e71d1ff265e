/*
 * Loads the picture named by the intent's "path" extra, scaled down toward the screen size. On
 * send it returns the same path and the checkbox state as the result.
 */
package com.sylevo.cp365.tim;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.sylevo.cp365.R;

/**
 * Shows the picture about to be sent in a chat: "发送" (send) returns its path and whether to send
 * the original ("isOri"), back cancels.
 */
public class ImagePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_image_preview);
        final String path = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.chat_preview_image)).setImageBitmap(decodeSampled(path));
        final CheckBox isOri = (CheckBox) findViewById(R.id.chat_preview_original);
        findViewById(R.id.chat_preview_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("isOri", isOri.isChecked());
                // Without this result the caller gets the activity's default cancelled result, as
                // when back is pressed.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int sample = 1;
        // The sample doubles while halving once more still leaves both sides at least screen size.
        // A 4320x7680 picture on a 1080x1920 screen goes to 2, then to 4, which decodes to
        // 1080x1920. It stops there, since 8 would go below the screen.
        while (options.outWidth / (sample * 2) >= dm.widthPixels
                && options.outHeight / (sample * 2) >= dm.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
