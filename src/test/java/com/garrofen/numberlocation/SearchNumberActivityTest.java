/*
 * Fills in the number search as a person would, with Mexico picked. It then checks what pressing
 * search leads to: the result screen with country, phone and code extras, a toast for a number
 * that is too short, or an interstitial first when one fills.
 */
package com.garrofen.numberlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.garrofen.numberlocation.util.PrefsHelper;

import adnetwork.AdNetwork;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchNumberActivityTest {

    @After
    public void noFill() {
        // fill is static in AdNetwork, so it is set back to false here so that the next test
        // starts with loads failing.
        AdNetwork.setFill(false);
    }

    /** Picks Mexico on the picker, types the number and presses search, as a person would. */
    private static SearchNumberActivity searchMexican(String number) {
        SearchNumberActivity search = Robolectric.buildActivity(SearchNumberActivity.class).setup().get();
        Spinner picker = search.findViewById(R.id.ccp);
        // Selects every item whose label starts with "Mexico", so the last match wins if there are
        // several; with no match, the picker keeps its default country.
        for (int i = 0; i < picker.getCount(); i++) {
            if (picker.getItemAtPosition(i).toString().startsWith("Mexico")) picker.setSelection(i);
        }
        ((EditText) search.findViewById(R.id.editText_carrierNumber)).setText(number);
        // The tests read the outcome right after this returns, with no idling in between.
        search.findViewById(R.id.btnSearch).performClick();
        return search;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void validNumberOpensTheResultWithCountryPhoneAndCode() {
        // 5512345678 has ten digits and is accepted, while the five-digit 55123 below is refused.
        searchMexican("5512345678");
        Intent result = next();
        assertEquals(MyLocationActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Mexico", result.getStringExtra("country"));
        assertEquals("5512345678", result.getStringExtra("phone"));
        // MX is the two-letter code the result screen receives, in the same form as the AR that
        // MyLocationActivityTest passes.
        assertEquals("MX", result.getStringExtra("code"));
    }

    @Test
    public void numberTooShortToastsAndOpensNothing() {
        SearchNumberActivity search = searchMexican("55123");
        assertEquals(search.getString(R.string.number_not_valid), ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void filledInterstitialShowsFirstAndClosingOpensTheResult() throws Exception {
        AdNetwork.setFill(true);
        PrefsHelper.saveSetting(RuntimeEnvironment.getApplication(), "PREFERENCES",
                "{\"activeAds\":true,\"inters\":\"startapp\",\"intersId\":\"s1\"}");
        searchMexican("5512345678");
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The result waits until the ad is closed.
        assertNull(next());

        ad.dismiss();
        // The start follows the close, so the test waits for it instead of reading the queue at
        // once.
        assertTrue(HostHelper.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals(MyLocationActivity.class.getName(), next().getComponent().getClassName());
    }
}
