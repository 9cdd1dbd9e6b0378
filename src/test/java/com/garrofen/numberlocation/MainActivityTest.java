/*
 * Drives MainActivity's four buttons with and without an interstitial config. AdNetwork's static
 * fill decides whether each posted load succeeds, so tests that turn it on rely on noFill to turn
 * it off again. Screen starts are read through next(), which pops the application's
 * started-activity queue.
 */
package com.garrofen.numberlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.garrofen.numberlocation.util.PrefsHelper;

import adnetwork.AdNetwork;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * fill is a static field of AdNetwork, so it is set back to false here so that every test
     * starts with loads failing.
     */
    @After
    public void noFill() {
        AdNetwork.setFill(false);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachButtonOpensItsScreenWhenThereIsNoConfig() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.searchButton, R.id.mapButton, R.id.callLogButton, R.id.contactButton};
        Class<?>[] screens = {SearchNumberActivity.class, MapFragmentActivity.class, CallLogActivity.class, ContactsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void filledInterstitialShowsOnClickAndClosingOpensTheChosenScreen() throws Exception {
        AdNetwork.setFill(true);
        PrefsHelper.saveSetting(RuntimeEnvironment.getApplication(), "PREFERENCES",
                "{\"activeAds\":true,\"inters\":\"admob\",\"intersId\":\"a1\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rate dialog from setup is kept so that the ad dialog shown by the click can be told
        // apart from it.
        Dialog rate = ShadowDialog.getLatestDialog();

        main.findViewById(R.id.callLogButton).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != rate && ad.isShowing());
        // Nothing may start while the ad is open; the chosen screen waits for the close.
        assertNull(next());

        // dismiss fires the dismiss listener that AdNetwork.showInterstitial set, which runs the
        // onClose it was given.
        ad.dismiss();
        assertTrue(HostHelper.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals(CallLogActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void failedInterstitialsOpenNoScreenUntilAButtonWaitsAndThenOpenItsScreen() {
        PrefsHelper.saveSetting(RuntimeEnvironment.getApplication(), "PREFERENCES",
                "{\"activeAds\":true,\"inters\":\"facebook,admob\",\"intersId\":\"f1,a1\"}");
        // This first activity runs its posted loads during setup, and both fail; it must start
        // nothing by itself.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(next());

        // Pressed while the first interstitial still loads; it fails and the next one fills.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        main.findViewById(R.id.mapButton).performClick();
        // AdNetwork.load reads fill at the moment it is called, so the load posted during create
        // still fails. Only a load started after this line, such as the next provider's, fills.
        AdNetwork.setFill(true);
        // idle keeps running tasks until none are due, so both the failure and anything it posts
        // run here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MapFragmentActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void rateDialogShowsItsTitle() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals("Rate with 5 stars to help us", shadowOf(rate).getTitle());
    }
}
