/*
 * Robolectric tests of ImageBrowser, fed two small PNG files written to the cache directory by a
 * helper. That helper also sets up the shared ImageLoader singleton first, since the browser's
 * pages use it. One test pages through the pictures and checks that the top-right action returns
 * the same list with RESULT_OK. The other opens on a chosen index and checks that the
 * original-picture option stays hidden.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.util.MediaChooserUtil;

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
        ArrayList<String> paths = twoPictures();
        Intent intent = new Intent(CaiboApp.getInstance(), ImageBrowser.class).putStringArrayListExtra("img_list", paths);
        ImageBrowser browser = Robolectric.buildActivity(ImageBrowser.class, intent).setup().get();
        // The pager has one page per path in "img_list".
        assertEquals(2, ((ViewPager) browser.findViewById(R.id.viewpager)).getAdapter().getCount());

        browser.findViewById(R.id.whisper_mainactivity_top_right_tv).performClick();
        // The result is read only after a short wait following the tap.
        LoggedIn.settle(100);
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        // ArrayList equality compares elements in order, so the result must hold the same paths in
        // the same order.
        assertEquals(paths, shadowOf(browser).getResultIntent().getStringArrayListExtra("img_list"));
    }

    /** J60: the browser opens on the chosen picture and offers "original" only when asked to. */
    @Test
    public void opensOnTheChosenPicture() throws Exception {
        ArrayList<String> paths = twoPictures();
        Intent intent = new Intent(CaiboApp.getInstance(), ImageBrowser.class).putStringArrayListExtra("img_list", paths)
                .putExtra(MediaChooserUtil.SELECTED_INDEX, 1);
        ImageBrowser browser = Robolectric.buildActivity(ImageBrowser.class, intent).setup().get();
        assertEquals(1, ((ViewPager) browser.findViewById(R.id.viewpager)).getCurrentItem());
        // This intent does not ask for the original-picture option, so its view stays GONE.
        assertEquals(View.GONE, browser.findViewById(R.id.original_picture_brower).getVisibility());
    }

    /** Two small pictures in the cache, with the image loader set up as the main screen does it first. */
    private static ArrayList<String> twoPictures() throws Exception {
        // ImageLoader.getInstance() is a process-wide singleton and must be given a configuration
        // before it displays anything.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(CaiboApp.getInstance()));
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // The files are named pic0.png and pic1.png and are written again on each call, so
            // earlier runs do not matter.
            File file = new File(CaiboApp.getInstance().getCacheDir(), "pic" + i + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // Each is an 8 by 8 ARGB bitmap; PNG is lossless, so the quality value of 100 has no
            // effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            // The stream is closed before the paths are returned, so each file is fully written
            // before the browser reads it.
            out.close();
            paths.add(file.getPath());
        }
        return paths;
    }
}
