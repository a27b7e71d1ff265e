package com.calnenex.osdk.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calnenex.osdk.net.request.ValidateSdkRequest;
import com.calnenex.osdk.net.response.JsonParser;
import com.calnenex.osdk.net.response.ValidateTypeResponse;

import android.app.Application;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's validation goes through its HttpClient seam to the licence server stand-in, which refuses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenceServerTest {

    @Test
    public void validationIsRefused() throws Exception {
        RequestDispatcher dispatcher = new RequestDispatcher(new ServerConfig("https://api.sdkvendor.example/ecg", "https://api.sdkvendor.example/ecg/up"));
        ValidateTypeResponse response = new ValidateTypeResponse(new JsonParser());
        dispatcher.send(new ValidateSdkRequest(), response);
        assertEquals(403, response.getStatusCode());
        assertFalse(response.validate());
    }
}
