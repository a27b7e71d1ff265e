/*
 * Checks that MyReceiver turns a received JPush notification intent into a ShowAlertEvnet on the
 * default EventBus. The test object subscribes itself only for the one onReceive call and keeps
 * the event's intent. ALERT is expected as "message", the title as "title", and the "uri" field of
 * the EXTRA JSON as "uri".
 */
package com.sylevo.cp365.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sylevo.cp365.service.apn.ShowAlertEvnet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

/** J63: a notification JPush hands to the app's receiver becomes the alert event the main screen routes. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    /**
     * Stays null until an event arrives; if none is posted, the assertions fail with a
     * NullPointerException.
     */
    Intent alert;

    /**
     * A public method named onEvent is how this EventBus finds the subscriber method, by its name
     * and parameter type.
     */
    public void onEvent(ShowAlertEvnet event) {
        alert = event.getIntent();
    }

    @Test
    public void receivedNotificationIsPostedAsAlert() {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        intent.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "订单提醒");
        intent.putExtra("cn.jpush.android.ALERT", "护士已接单");
        intent.putExtra("cn.jpush.android.EXTRA", "{\"uri\":\"patient012\"}");
        receive(intent);
        assertEquals("护士已接单", alert.getStringExtra("message"));
        assertEquals("patient012", alert.getStringExtra("uri"));
        assertEquals("订单提醒", alert.getStringExtra("title"));
    }

    @Test
    public void notificationWithoutExtrasIsPostedAsAlert() {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        intent.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "订单提醒");
        intent.putExtra("cn.jpush.android.ALERT", "护士已接单");
        receive(intent);
        assertEquals("护士已接单", alert.getStringExtra("message"));
        // Without the EXTRA extra, "uri" is expected as an empty string rather than null.
        assertEquals("", alert.getStringExtra("uri"));
    }

    /**
     * The assertions read alert right after this returns, so the event must be delivered during
     * onReceive; unregistering in finally keeps the test object from staying subscribed.
     */
    private void receive(Intent intent) {
        EventBus.getDefault().register(this);
        try {
            new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
