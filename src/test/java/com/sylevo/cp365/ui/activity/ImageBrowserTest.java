package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** J60: the image browser pages through the chosen pictures and hands them back. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowserTest {

    @Test
    public void browsesAndReturnsThePictures() throws Exception {
        // The main screen sets up the image loader before any picture screen opens.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(CaiboApp.getInstance()));
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(CaiboApp.getInstance().getCacheDir(), "pic" + i + ".png");
            FileOutputStream out = new FileOutputStream(file);
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            paths.add(file.getPath());
        }
        Intent intent = new Intent(CaiboApp.getInstance(), ImageBrowser.class).putStringArrayListExtra("img_list", paths);
        ImageBrowser browser = Robolectric.buildActivity(ImageBrowser.class, intent).setup().get();
        assertEquals(2, ((ViewPager) browser.findViewById(R.id.viewpager)).getAdapter().getCount());

        browser.findViewById(R.id.whisper_mainactivity_top_right_tv).performClick();
        LoggedIn.settle(100);
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertEquals(paths, shadowOf(browser).getResultIntent().getStringArrayListExtra("img_list"));
    }
}
