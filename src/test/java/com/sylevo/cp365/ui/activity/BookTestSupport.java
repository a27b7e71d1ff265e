package com.sylevo.cp365.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;


import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sylevo.cp365.backend.BackendStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Logs a sample user in, starts the backend stand-in and waits for answers to reach the screen. */
final class BookTestSupport {
    private BookTestSupport() {
    }

    static void loggedIn(Context context) throws Exception {
        BackendStandIn.start();
        LoggedIn.as(context);
        // MainActivity sets the image loader up before a user can open any of these screens.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    /** The backend answers as after a payment (src/test/backend-paid), else from the sample, where the user has paid nothing. */
    static void paid() throws Exception {
        System.setProperty("cp365.backend.data", "src/test/backend-paid" + File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        BackendStandIn.start();
    }

    /** The backend answers the order detail with the sample order, each given pair of its text replaced (as the order moves on). */
    static void orderAs(String... replacements) throws Exception {
        File dir = new File("target/backend-order");
        dir.mkdirs();
        String json = new String(Files.readAllBytes(new File(BackendStandIn.SAMPLE_DATA, "getMakeAppointmentDetailData.json").toPath()), StandardCharsets.UTF_8);
        for (int i = 0; i < replacements.length; i += 2) {
            json = json.replace(replacements[i], replacements[i + 1]);
        }
        Files.write(new File(dir, "getMakeAppointmentDetailData.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("cp365.backend.data", dir + File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        BackendStandIn.start();
    }

    static void unpaid() throws Exception {
        System.clearProperty("cp365.backend.data");
        BackendStandIn.start();
    }

    /**
     * Taps a view as a user does, long after any earlier tap: ButterKnife's debounced listeners
     * share one static flag that a posted runnable sets again, and Robolectric drops the runnables
     * a test leaves queued, so the flag is set first and the main thread runs after the tap.
     */
    static void click(View view) throws Exception {
        com.sylevo.cp365.AgreedCaiboApp.openClickGate();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the background requests answer and the main thread run until the check holds (or 5 s pass). */
    static void await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.call()) {
                return;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a laid-out rating bar on the middle of its n-th drawn star, as a finger does. */
    static void tapStar(RatingBar bar, int n) {
        float star = ((LayerDrawable) bar.getProgressDrawable()).getDrawable(0).getIntrinsicWidth();
        float x = bar.getPaddingLeft() + star * (n - 0.5f);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }
}
