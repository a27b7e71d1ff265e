package com.sylevo.cp365.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.caibodata.ThirdLoginData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.network.exception.ThirdLoginErrorThrowable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import rx.functions.Action1;

/** AppClient calls go over HTTP to the backend stand-in and come back as the callers' beans. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppClientTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void userInfoArrivesOnTheMainThread() throws Exception {
        BackendStandIn.start(new File(BackendStandIn.SAMPLE_DATA), 0);
        final UserData[] result = new UserData[1];
        AppClient.getInstance().bindObservable(AppClient.getInstance().getUserInfo("10001"), null,
                new Action1<UserData>() {
                    @Override
                    public void call(UserData data) {
                        result[0] = data;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throw new AssertionError(throwable);
                    }
                });
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0000", result[0].getCode());
        assertEquals("Sample User", result[0].getUser().getNickName());
    }

    @Test
    public void refusedThirdPartyLoginCarriesTheAnswer() throws Exception {
        String unbound = "{\"code\":\"0205\",\"message\":\"not bound\",\"thirdLoginId\":\"q1\",\"thirdLoginSource\":\"qq\"}";
        Files.write(new File(folder.getRoot(), "getThirdLogin.json").toPath(), unbound.getBytes("UTF-8"));
        BackendStandIn.start(folder.getRoot(), 0);
        try {
            ThirdLoginData data = new AppClient().getThirdLogin("q1", "qq", "131").toBlocking().first();
            throw new AssertionError("expected a refusal, got " + data.getCode());
        } catch (ThirdLoginErrorThrowable e) {
            assertTrue(e.getMessage().contains("\"0205\""));
        } finally {
            BackendStandIn.start(new File(BackendStandIn.SAMPLE_DATA), 0);
        }
    }
}
