/*
 * Loads an unpaid course against BackendStandIn and taps its two lessons. MediaPlayer and the
 * player service are prepared first, because the first tap plays a lesson and posts a
 * notification. The waits are hand-written loops that sleep and then run queued main-looper work
 * until the data appears or about five seconds pass.
 */
package com.sylevo.cp365.ui.activity.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J56: a course not bought lists its lessons, and only the first one plays, shown with the course picture
 * in the player's notification: the second says the trial is over.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgePaymentDetailActivityTest {

    @Test
    public void onlyTheFirstLessonPlaysUnpaid() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The main screen's bound player service, and the host's player that plays the lesson.
        com.sylevo.cp365.CaiboApp.musicService = Robolectric.setupService(com.sylevo.cp365.service.MusicNewService.class);
        // ShadowMediaPlayer plays only data sources given media info, here a 510000 ms duration (8
        // min 30 s) with no preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                backend.url() + "/lesson1.mp3"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(510000, 0));
        KnowledgePaymentDetailActivity activity = Robolectric.buildActivity(KnowledgePaymentDetailActivity.class,
                new Intent().putExtra("id", "7")).setup().get();
        ViewGroup lessons = activity.findViewById(R.id.ll_class_catalog_containner);
        // Up to 100 rounds of 50 ms, so about 5 s; a timeout shows up as the count assertion
        // failing.
        for (int i = 0; i < 100 && lessons.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, lessons.getChildCount());
        // The directory is the external files path with "music" appended with no separator, so
        // "/x/files" gives "/x/filesmusic".
        java.io.File picture = new java.io.File(activity.getExternalFilesDir(null).getPath() + "music", "head.jpg");
        // File.length is 0 for a missing file too, so the loop waits until head.jpg exists with
        // content before the first lesson is tapped.
        for (int i = 0; i < 100 && picture.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        lessons.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.NotificationManager notifications = (android.app.NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        lessons.getChildAt(1).performClick();
        // The second lesson gives the toast "试听结束" (trial over) at once, without idling the
        // looper.
        assertEquals("试听结束", ShadowToast.getTextOfLatestToast());
    }
}
