/*
 * Opens MyLocationActivity with the country, phone and code extras, checks the labels, and checks
 * the map after the location permission is answered. map() reads the map's text back, and
 * PermissionScreensTest uses it too.
 */
package com.garrofen.numberlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyLocationActivityTest {

    private static MyLocationActivity result(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLocationActivity.class)
                .putExtra("country", "Argentina").putExtra("phone", "2234567890").putExtra("code", code);
        return Robolectric.buildActivity(MyLocationActivity.class, intent).setup().get();
    }

    /** What the map stand-in shows: its markers and camera moves. */
    static String map(Activity activity) {
        // The fragment at R.id.map must have a TextView as its root view, or this cast throws
        // ClassCastException.
        return ((TextView) activity.getFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
    }

    @Test
    public void showsTheNumberAndCountryAndAfterTheGrantCentresTheMapOnTheCountry() {
        MyLocationActivity result = result("AR");
        assertEquals("2234567890", ((TextView) result.findViewById(R.id.tvNumber)).getText().toString());
        assertEquals("Argentina", ((TextView) result.findViewById(R.id.tvCountry)).getText().toString());

        HostHelper.answerPermission(result, true);
        // The marker title stays "Marker in Sydney" whatever the code; only the position follows
        // the country.
        assertTrue(map(result).contains("Marker \"Marker in Sydney\" at -38.011623, -57.565129"));
        assertTrue(map(result).contains("Camera at -38.011623, -57.565129"));
    }

    @Test
    public void unlistedCodeMarksZeroZeroAndADenialLeavesTheMapAlone() {
        MyLocationActivity unlisted = result("ZZ");
        HostHelper.answerPermission(unlisted, true);
        // A code with no entry still places a marker, at 0.0, 0.0.
        assertTrue(map(unlisted).contains("at 0.0, 0.0"));

        MyLocationActivity denied = result("AR");
        HostHelper.answerPermission(denied, false);
        // After a denial, the map keeps only its initial text, with no marker or camera line.
        assertEquals("Map", map(denied));
    }
}
