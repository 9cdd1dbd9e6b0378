/*
 * Starts SplashActivity against a local config server on port 8089 and waits for where it leads.
 * Each test serves its pages through launch, which keeps the server so that stop can shut it. The
 * flow is read through the application's started-activity queue: mainStarted peeks for
 * MainActivity without removing it, while next pops the head.
 */
package com.garrofen.numberlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.garrofen.numberlocation.util.PrefsHelper;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import adnetwork.AdNetwork;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Set by launch, which each test calls once, and shut in stop.
     */
    private HttpServer server;

    @After
    public void stop() {
        AdNetwork.setFill(false);
        // A delay of 0 stops the server at once, so the next test can bind port 8089 again.
        server.stop(0);
    }

    private SplashActivity launch(Map<String, byte[]> files) throws Exception {
        server = HostHelper.serve(files);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean mainStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The queued intent must be explicit; the promotion test pops its store intent with next
        // before calling this.
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void savesTheConfigAndOpensMainOnceEveryInterstitialFailed() throws Exception {
        SplashActivity splash = launch(HostHelper.page(
                "{\"activeAds\":true,\"inters\":\"facebook,admob\",\"intersId\":\"f1,a1\",\"appPackageName\":\"\"}"));
        // Both loads fail because fill is off; MainActivity is expected only once the whole list
        // has failed.
        assertTrue(HostHelper.idleUntil(SplashActivityTest::mainStarted));
        assertTrue(PrefsHelper.loadSetting(splash, "PREFERENCES").contains("\"inters\":\"facebook,admob\""));
        // The loading frame is still visible while the splash leaves; it is not hidden first.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.frameLoading).getVisibility());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void activeAdsWithoutInterstitialsOpenMain() throws Exception {
        launch(HostHelper.page("{\"activeAds\":true,\"appPackageName\":\"\"}"));
        assertTrue(HostHelper.idleUntil(SplashActivityTest::mainStarted));
    }

    @Test
    public void promotionShowsTheImageOpensTheStoreAndCloses() throws Exception {
        Map<String, byte[]> files = new HashMap<>(HostHelper.page("{\"activeAds\":false,"
                + "\"appPackageName\":\"com.example.promoted\",\"appImageUrl\":\"http://localhost:8089/promo.png\"}"));
        // Served by the same server, so the appImageUrl on localhost:8089 resolves to these bytes.
        files.put("/promo.png", Files.readAllBytes(Paths.get("stubs/config-server/promo.png")));
        SplashActivity splash = launch(files);
        View cross = splash.findViewById(R.id.frameCross);
        ImageView image = splash.findViewById(R.id.imgCross);
        // The image arrives asynchronously, so the test waits for a BitmapDrawable rather than
        // checking straight after setup.
        assertTrue(HostHelper.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable));
        assertEquals(View.VISIBLE, cross.getVisibility());

        splash.findViewById(R.id.downloadButton).performClick();
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.promoted", store.getDataString());

        splash.findViewById(R.id.closeCross).performClick();
        assertEquals(View.GONE, cross.getVisibility());
        // next already popped the store intent, so the head of the queue is now the start of
        // MainActivity.
        assertTrue(mainStarted());
    }

    @Test
    public void filledInterstitialShowsAfterTheDelayAndClosingOpensMain() throws Exception {
        AdNetwork.setFill(true);
        launch(HostHelper.page("{\"activeAds\":true,\"inters\":\"facebook\",\"intersId\":\"f1\",\"appPackageName\":\"\"}"));
        // The dialog does not show at once, so the test waits for it to appear.
        assertTrue(HostHelper.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // MainActivity waits until the ad is closed.
        assertNull(next());

        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(HostHelper.idleUntil(SplashActivityTest::mainStarted));
    }

    @Test
    public void pageWithoutTheMarkerGivesNoConfigAndOpensMain() throws Exception {
        // The page has no #JSONTAG# markers, unlike the pages built by HostHelper.page, so there
        // is no JSON to cut out.
        SplashActivity splash = launch(Map.of("/config", "<html><body>maintenance</body></html>".getBytes()));
        assertTrue(HostHelper.idleUntil(SplashActivityTest::mainStarted));
        // The stored value is expected to be the four-character text "null", not a Java null.
        assertEquals("null", PrefsHelper.loadSetting(splash, "PREFERENCES"));
    }
}
