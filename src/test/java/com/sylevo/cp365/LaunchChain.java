package com.sylevo.cp365;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app's launch chain under Robolectric as the system would: each activity the current one
 * starts is resolved through the manifest and brought up in turn.
 */
public final class LaunchChain {

    private LaunchChain() {
    }

    /**
     * Lets the main thread and the request threads run for about the given time.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity that the given one started last, created and shown; null when it started none.
     */
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Intent last = intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            last = intent;
        }
        return start(last);
    }

    public static Activity start(Intent intent) {
        ResolveInfo info = from().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalStateException("No activity answers " + intent);
        }
        try {
            Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the launcher activity named in the manifest and follows the chain (splash, start
     * screen with its privacy consent, first-run screen) until the main screen shows.
     */
    public static Activity launchToMain(Class<? extends Activity> mainClass) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        AgreedCaiboApp.loadEcgLibrary();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The main screen binds the music service, which the system would start and connect.
        Intent music = new Intent(app, com.sylevo.cp365.service.MusicNewService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(music, music.getComponent(),
                Robolectric.setupService(com.sylevo.cp365.service.MusicNewService.class).onBind(music));
        // The host plays the alert sound the app ships (Robolectric's player plays only what it is told of).
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app,
                android.net.Uri.parse("android.resource://" + app.getPackageName() + "/" + com.sylevo.cp365.R.drawable.mgsscold)),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0));
        // As on a phone, the app's own process is among the running ones (CaiboApp starts its
        // SDKs only in its main process).
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setProcesses(java.util.Collections.singletonList(process));
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager location = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        Activity current = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int step = 0; step < 10 && !mainClass.isInstance(current); step++) {
            settle(300);
            agreeToPrivacyPolicy();
            Activity next = follow(current);
            if (next != null) {
                current = next;
            }
        }
        settle(500);
        return current;
    }

    /**
     * Taps "agree" on the privacy policy prompt when it shows.
     */
    private static void agreeToPrivacyPolicy() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof com.sylevo.cp365.dialog.PrivacyPolicyDialog && dialog.isShowing()) {
            dialog.findViewById(com.sylevo.cp365.R.id.agree).performClick();
            settle(300);
        }
    }

    private static android.content.Context from() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * The texts a person sees on the activity, top to bottom, then those of the dialog on top.
     */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            for (String text : dialogTexts) {
                texts.add("[dialog] " + text);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static void writePng(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
