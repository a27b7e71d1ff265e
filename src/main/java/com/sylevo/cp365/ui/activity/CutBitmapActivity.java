package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

/**
 * Opened from the image browser's cut button with the browsed paths in "img_list"; shows the
 * first picture.
 */
public class CutBitmapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("img_list");
        if (imageList != null && !imageList.isEmpty()) {
            GlideUtil.setPhotoViewImg(this, imageList.get(0), (ImageView) findViewById(R.id.img_show), -1, -1);
        }
    }
}
