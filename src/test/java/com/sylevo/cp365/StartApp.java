package com.sylevo.cp365;

import android.app.Activity;

import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * The app's start command (not a test; surefire's default includes skip it):
 * mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * It starts the backend stand-in, lets CaiboApp and the launcher activity run on to the main
 * screen, and writes what the screen shows to target/start/screen.txt and target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.sylevo.cp365.CaiboApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        System.out.println("backend stand-in: " + backend.url());
        Activity main = LaunchChain.launchToMain(MainActivity.class);
        File dir = new File("target/start");
        dir.mkdirs();
        List<String> texts = LaunchChain.visibleTexts(main);
        Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, "screen.txt")), "UTF-8");
        try {
            out.write("screen: " + main.getClass().getName() + "\n");
            for (String text : texts) {
                out.write(text + "\n");
            }
        } finally {
            out.close();
        }
        LaunchChain.writePng(main, new File(dir, "screen.png"));
        System.out.println("screen: " + main.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        System.out.println("written: " + new File(dir, "screen.txt").getAbsolutePath() + ", " + new File(dir, "screen.png").getAbsolutePath());
        backend.stop();
    }
}
