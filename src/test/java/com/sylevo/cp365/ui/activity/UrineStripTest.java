/*
 * Drives the urine-strip flow with a shadow camera installed through @Config. PictureCamera
 * replaces Camera.takePicture and hands the bytes of the file named by the "camera.picture" system
 * property straight to the JPEG callback. The first test writes a yellow 64×48 JPEG and sets that
 * property. It then runs the list, camera and record details screens in turn, building each from
 * the intent the one before started. The second test writes its own getNdfCheckResultData answer
 * into a temp folder placed ahead of the sample data, and clears the property in finally.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.caibodata.HomePageListData;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * J51: the urine-strip service lists the user's checks; its camera takes a picture of a strip,
 * uploads it and, once the result is ready, opens the result's details and its advice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UrineStripTest.PictureCamera.class)
public class UrineStripTest {

    /** The camera: takes the JPEG file named by the setting "camera.picture". */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            try {
                // Only the jpeg callback is called, with a null Camera, and the shutter and raw
                // callbacks are ignored. If "camera.picture" is unset, new File(null) throws
                // NullPointerException.
                jpeg.onPictureTaken(Files.readAllBytes(new File(System.getProperty("camera.picture")).toPath()), null);
            } catch (java.io.IOException e) {
                // An IOException from the read is wrapped as an unchecked IllegalStateException,
                // since this override declares no checked exceptions.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void listAndAPictureGiveTheResult() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        HomePageListData.PageItem item = new Gson().fromJson("{\"code\":\"024\",\"name\":\"尿检\"}", HomePageListData.PageItem.class);
        TzUrineDfListActivity list = Robolectric.buildActivity(TzUrineDfListActivity.class, new Intent().putExtra("item", item)).setup().get();
        LoggedIn.settle(1500);
        RecyclerView records = list.findViewById(R.id.urinedf_recyclerview);
        // The sample data gives exactly one earlier check in the list.
        assertEquals(1, records.getAdapter().getItemCount());

        list.findViewById(R.id.urinedf_takepic_img).performClick();
        Intent toCamera = shadowOf(list).getNextStartedActivity();
        File strip = File.createTempFile("strip", ".jpg");
        // The strip picture is a 64×48 bitmap filled yellow and compressed to JPEG at quality 90
        // into a temp file.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(strip)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty("camera.picture", strip.getPath());
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs(); // as on a phone with a camera

        NdfCameraActivity camera = Robolectric.buildActivity(NdfCameraActivity.class, toCamera).setup().get();
        camera.findViewById(R.id.ndfcamera_btn).performClick();
        // A short settle after the shutter button comes before the image view is tapped.
        LoggedIn.settle(100);
        camera.findViewById(R.id.ndfcamera_img).performClick();
        for (int wait : new int[] {1, 10}) { // the shot is saved after 0.5 s; the result is asked for 10 s after the upload
            // idleFor moves the main looper's clock forward by the given seconds and runs the
            // delayed posts that fall due, and the settle after each lets the requests they start
            // finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(wait));
            LoggedIn.settle(1500);
        }

        Intent toDetails = shadowOf(camera).getNextStartedActivity();
        // The details intent must carry record id "32" from the uploaded result.
        assertEquals("32", toDetails.getStringExtra("recordId"));
        NdfRecordDetailsActivity details = Robolectric.buildActivity(NdfRecordDetailsActivity.class, toDetails).setup().get();
        LoggedIn.settle(1500);
        RecyclerView results = details.findViewById(R.id.ndfrecord_pic_recyclerview);
        // The details screen lists two result items for record 32.
        assertEquals(2, results.getAdapter().getItemCount());
        // clickMenuItem fires the ndf_more_detail option, and the intent it starts carries the
        // advice in "suggestion".
        shadowOf(details).clickMenuItem(R.id.ndf_more_detail);
        assertEquals("保持饮水，定期复查", shadowOf(details).getNextStartedActivity().getStringExtra("suggestion"));
    }

    /** A result the server refuses closes the loading dialog. */
    @Test
    public void refusedResultClosesTheLoadingDialog() throws Exception {
        java.nio.file.Path data = Files.createTempDirectory("ndf");
        // The file answers getNdfCheckResultData with code 1001 and a message, the refused reply
        // this test needs.
        Files.write(data.resolve("getNdfCheckResultData.json"), "{\"code\":\"1001\",\"message\":\"记录已过期\"}".getBytes("UTF-8"));
        // The temp folder comes before the sample data in the path-separated list, and every other
        // request still falls to the sample data.
        System.setProperty("cp365.backend.data", data + File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        try {
            BackendStandIn.start();
            LoggedIn.as(CaiboApp.getInstance());
            Robolectric.buildActivity(NdfRecordDetailsActivity.class, new Intent().putExtra("recordId", "32")).setup();
            LoggedIn.settle(1500);
            // The latest dialog is the details screen's loading dialog, which must be closed after
            // the refusal.
            org.junit.Assert.assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The finally block clears the property even when an assert fails, so later tests
            // start without this folder.
            System.clearProperty("cp365.backend.data");
        }
    }
}
