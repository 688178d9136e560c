/*
 * Checks, under Robolectric, which address the store activity's WebView loads. The package's
 * launch intent must open this activity and load the home page with a splash value. Notification
 * extras must lead to their own page with the notification id appended. The helpers build the
 * activity from an intent and read back the last URL its WebView was asked to load.
 */
package com.bellavel.androidstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OCAndroidStoreActivityTest {

    /**
     * A regular expression, so the dots and question mark are escaped; the splash value is matched
     * only as one to three digits, not as a fixed number.
     */
    static final String HOME = "https://www\\.shop\\.example/index\\.php\\?route=android_store/home&splash=\\d{1,3}";

    // Starts the activity with the intent and returns what its WebView loaded.
    static String loadedUrl(Intent intent) {
        // setup() takes the activity through create, start and resume, so onCreate has already
        // loaded the page; the WebView is the content frame's first child because setContentView
        // put it there.
        ViewGroup content = Robolectric.buildActivity(OCAndroidStoreActivity.class, intent).setup().get()
                .findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    /**
     * Puts the three extras a notification carries; a null argument still adds its key with a null
     * value.
     */
    static Intent extras(String id, String route, String param) {
        return new Intent().putExtra("notification_id", id).putExtra("redirect_route", route)
                .putExtra("redirect_param", param);
    }

    @Test
    public void launcherOpensStoreHome() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(OCAndroidStoreActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(loadedUrl(launch).matches(HOME));
    }

    @Test
    public void notificationExtrasOpenTheirPage() {
        assertEquals("https://www.shop.example/index.php?route=android_store/category&ascpath=20_27&notification_id=7",
                loadedUrl(extras("7", "CATEGORY", "20_27")));
        // An unlisted route such as info must fall back to the home page, still carrying the
        // notification id.
        assertTrue(loadedUrl(extras("8", "info", "4")).matches(HOME + "&notification_id=8"));
    }
}
