/*
 * Saves an ad config with two banner providers and, on each of four screens, expects the ad
 * container to hold exactly one view per provider in the listed order. No test here sets
 * AdNetwork's fill, so every banner load fails. The count of two therefore shows that nothing is
 * added after admob fails.
 */
package com.garrofen.numberlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.garrofen.numberlocation.util.PrefsHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerChainTest {

    @Test
    public void failedBannerHandsOnToTheNextProviderAndTheChainEndsAfterTheLast() {
        PrefsHelper.saveSetting(RuntimeEnvironment.getApplication(), "PREFERENCES",
                "{\"activeAds\":true,\"banners\":\"facebook,admob\",\"bannersId\":\"f1,a1\"}");
        for (Class<? extends Activity> screen : List.of(MainActivity.class, SearchNumberActivity.class,
                CallLogActivity.class, ContactsActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Runs the failure callbacks that AdNetwork posted to the main looper, so each failed
            // banner is delivered before the children are counted.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup ads = activity.findViewById(R.id.relativeLayoutAd);
            assertEquals(screen.getName(), 2, ads.getChildCount());
            assertTrue(ads.getChildAt(0) instanceof com.facebook.ads.AdView);
            assertTrue(ads.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
        }
    }
}
