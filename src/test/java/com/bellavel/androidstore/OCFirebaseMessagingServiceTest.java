/*
 * Tests the messaging service under Robolectric. A data message must post a notification under its
 * numeric id, with title and text from the data, and its tap intent must make the store activity
 * load the matching product page. An empty message must post nothing, and a non-numeric id must
 * still post one. A new token must request the device registration address and log one line under
 * the app's tag when that request fails.
 */
package com.bellavel.androidstore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class OCFirebaseMessagingServiceTest {

    /**
     * JUnit makes a new test object for each test method, so every test gets a fresh service and
     * notification manager shadow.
     */
    private final OCFirebaseMessagingService service = Robolectric.setupService(OCFirebaseMessagingService.class);
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void dataMessagePostsNotificationThatOpensItsPage() {
        Map<String, String> data = new HashMap<>();
        data.put("notification_id", "42");
        data.put("redirect_route", "product");
        data.put("redirect_param", "50");
        data.put("short_title", "Sale");
        data.put("short_description", "Half price");
        service.onMessageReceived(new RemoteMessage(data));

        // Looking up id 42 checks that the notification was posted under the number given in
        // notification_id.
        Notification notification = notifications.getNotification(42);
        assertEquals("Sale", shadowOf(notification).getContentTitle());
        assertEquals("Half price", shadowOf(notification).getContentText());
        // Reuses the activity test's helper: starting the activity with the saved tap intent must
        // load the product page, with product_id taken from redirect_param.
        assertEquals("https://www.shop.example/index.php?route=android_store/product&product_id=50&notification_id=42",
                OCAndroidStoreActivityTest.loadedUrl(shadowOf(notification.contentIntent).getSavedIntent()));
    }

    @Test
    public void messageWithoutDataPostsNothing() {
        service.onMessageReceived(new RemoteMessage(new HashMap<>()));
        assertEquals(0, notifications.size());
    }

    @Test
    public void messageWithNonNumericIdStillPostsNotification() {
        // Map.of gives an immutable map with no title or text; only the count of posted
        // notifications is checked, not the id used.
        service.onMessageReceived(new RemoteMessage(Map.of("notification_id", "x")));
        assertEquals(1, notifications.size());
    }

    @Test
    public void newTokenRequestsRegisterUrlAndLogsFailure() {
        // Records each https URL opened and fails it, so no network is reached.
        List<String> opened = new ArrayList<>();
        // The factory can be set once per JVM and a second call throws an Error; returning null
        // for other protocols leaves their default handlers in place.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                opened.add(url.toString());
                throw new IOException("offline");
            }
        });
        // The IOException must be caught inside onNewToken, since the test goes on after this call
        // to check the log.
        service.onNewToken("abc");
        assertEquals(List.of("https://www.shop.example/index.php?route=android_store/device_register&device_token=abc"), opened);
        // Exactly one entry is expected, so any other logging under this tag during onNewToken
        // would fail the test.
        assertEquals(1, ShadowLog.getLogsForTag(OCAndroidStoreConfig.TAG).size());
    }
}
