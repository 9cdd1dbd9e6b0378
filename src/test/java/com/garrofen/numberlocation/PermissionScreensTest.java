/*
 * Gives each permission-gated screen its data source, answers the permission request through
 * HostHelper, and checks what the screen then shows. Location comes from the shadow
 * LocationManager's last GPS fix. Call log and contacts come from providers registered on
 * Robolectric's content resolver, which answer every query with fixed rows and ignore projection,
 * selection and order. A denial is expected to leave the lists without an adapter.
 */
package com.garrofen.numberlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {

    /** Plays the host's provider for the authority: every query answers these rows. */
    private static void provide(String authority, MatrixCursor rows) {
        // Every query gets this same cursor instance, not a fresh copy, so a screen that queries
        // twice shares one cursor position.
        ShadowContentResolver.registerProviderInternal(authority, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return rows; }
            public String getType(Uri uri) { return null; }
            // Writes are accepted and change nothing: insert gives null, while delete and update
            // give 0.
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mapMarksTheLastGpsFixAndWithoutOneStaysUnset() {
        // The shadow keeps one last known fix per provider. It is set before the activity is built
        // so that the read after the grant finds it.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.3851);
        fix.setLongitude(2.1734);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MapFragmentActivity map = Robolectric.buildActivity(MapFragmentActivity.class).setup().get();
        HostHelper.answerPermission(map, true);
        // The whole text is compared: the initial "Map" line, then one marker line and one camera
        // line, joined by \n.
        assertEquals("Map\nMarker \"Marker in Sydney\" at 41.3851, 2.1734\nCamera at 41.3851, 2.1734", MyLocationActivityTest.map(map));

        // A null fix models a device without a GPS fix; the map must then keep only its initial
        // text.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        MapFragmentActivity noFix = Robolectric.buildActivity(MapFragmentActivity.class).setup().get();
        HostHelper.answerPermission(noFix, true);
        assertEquals("Map", MyLocationActivityTest.map(noFix));
    }

    @Test
    public void callLogShowsOneRowACallWithItsDurationAndTypeIcon() {
        MatrixCursor calls = new MatrixCursor(new String[]{Calls._ID, Calls.NUMBER, Calls.DURATION, Calls.TYPE});
        // One row per call type; the rejected row has no entry in the icons array below and is
        // checked separately.
        calls.addRow(new Object[]{1, "5551001", 125, Calls.OUTGOING_TYPE});
        calls.addRow(new Object[]{2, "5551002", 40, Calls.INCOMING_TYPE});
        calls.addRow(new Object[]{3, "5551003", 0, Calls.MISSED_TYPE});
        calls.addRow(new Object[]{4, "5551004", 0, Calls.REJECTED_TYPE});
        provide(Calls.CONTENT_URI.getAuthority(), calls);
        CallLogActivity log = Robolectric.buildActivity(CallLogActivity.class).setup().get();
        HostHelper.answerPermission(log, true);

        ListView list = log.findViewById(R.id.listView);
        // Four rows in and four items out: every call gets a row, whatever its type.
        assertEquals(4, list.getAdapter().getCount());
        int[] icons = {R.drawable.icon_outgoing, R.drawable.icon_incoming, R.drawable.icon_missed};
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals("555100" + (i + 1), text(row, R.id.text_call));
            ImageView icon = row.findViewById(R.id.call_type);
            // getCreatedFromResId tells which drawable resource the icon was made from.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // The duration is shown as the raw seconds from the cursor: 125 stays "125 seconds", not
        // minutes.
        assertEquals("125 seconds", text(list.getAdapter().getView(0, null, list), R.id.text_duration));
        // A rejected call shown in a row recycled from an outgoing one keeps no direction icon.
        View recycled = list.getAdapter().getView(3, list.getAdapter().getView(0, null, list), list);
        assertNull(((ImageView) recycled.findViewById(R.id.call_type)).getDrawable());
    }

    @Test
    public void contactsShowOneRowAPhoneEntryWithItsName() {
        MatrixCursor phones = new MatrixCursor(new String[]{"_id", ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
        phones.addRow(new Object[]{1, "Ana Ruiz"});
        phones.addRow(new Object[]{2, "Luis Gómez"});
        // Registered under ContactsContract.AUTHORITY, so any contacts URI the screen queries gets
        // these two rows.
        provide(ContactsContract.AUTHORITY, phones);
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        HostHelper.answerPermission(contacts, true);

        ListView list = contacts.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ana Ruiz", text(list.getAdapter().getView(0, null, list), R.id.text_contact));
        // The accented name checks that non-ASCII text reaches the row unchanged.
        assertEquals("Luis Gómez", text(list.getAdapter().getView(1, null, list), R.id.text_contact));
    }

    @Test
    public void deniedPermissionLeavesTheListsWithoutAdapter() {
        // No provider is registered here, because the denial is expected to stop the screen before
        // any query.
        CallLogActivity log = Robolectric.buildActivity(CallLogActivity.class).setup().get();
        HostHelper.answerPermission(log, false);
        assertNull(((ListView) log.findViewById(R.id.listView)).getAdapter());

        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        HostHelper.answerPermission(contacts, false);
        assertNull(((ListView) contacts.findViewById(R.id.listView)).getAdapter());
    }
}
