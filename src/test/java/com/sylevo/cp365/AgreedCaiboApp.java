package com.sylevo.cp365;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.sylevo.cp365.util.CaiboSetting;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * The app as it starts once its user has agreed to the privacy policy, in its own main process, on a
 * phone with external storage:
 * CaiboApp then starts its SDKs in onCreate. robolectric.properties names it for the tests that
 * open a screen directly; StartApp and the launch test use CaiboApp itself.
 */
public class AgreedCaiboApp extends CaiboApp {
    /** Per sandbox: this class's statics live in the sandbox's class loader, as the library does. */
    private static boolean ecgLibraryLoaded;

    @Override
    public void onCreate() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                getPackageName(), android.os.Process.myPid(), null);
        shadowOf((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        CaiboSetting.setBooleanAttr(this, "agreePrivacyPolicy", true);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        loadEcgLibrary();
        openClickGate();
        freshEcgSdk();
        super.onCreate();
    }

    /**
     * A new process starts with ButterKnife's click gate open. Its re-opening after a click is
     * posted to the main looper, which Robolectric clears between tests, so a test ending right
     * after a click (or failing there) would leave the gate shut for the next test's first click.
     */
    public static void openClickGate() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new process starts with a new ECG SDK core. Robolectric ends each test with the app's
     * onTerminate, which releases the core that this sandbox's statics keep, and a released core
     * refuses to start again; so the next test's app gets a new one, as a new process would.
     */
    public static void freshEcgSdk() {
        try {
            Field instance = com.calnenex.osdk.EcgSdkManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field core = com.calnenex.osdk.EcgOpenApiHelper.class.getDeclaredField("core");
            core.setAccessible(true);
            core.set(com.calnenex.osdk.EcgOpenApiHelper.getInstance(), com.calnenex.osdk.EcgSdkManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric turns the app's own System.loadLibrary calls into no-ops, so the stand-in
     * libraries libTestCallEcg and libmhealth365 that the build makes are loaded here into the same
     * class loader. A library file binds to one class loader per process, so each sandbox loads its
     * own copy.
     */
    public static void loadEcgLibrary() {
        if (ecgLibraryLoaded) {
            return;
        }
        for (String name : new String[]{"TestCallEcg", "mhealth365"}) {
            for (String dir : System.getProperty("java.library.path").split(File.pathSeparator)) {
                File library = new File(dir, System.mapLibraryName(name));
                if (library.exists()) {
                    try {
                        File copy = File.createTempFile(name, ".so");
                        copy.deleteOnExit();
                        Files.copy(library.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        System.load(copy.getAbsolutePath());
                        ecgLibraryLoaded = true;
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                    break;
                }
            }
        }
    }
}
