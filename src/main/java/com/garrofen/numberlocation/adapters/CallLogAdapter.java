/*
 * Binds rows of a call-log cursor to item_call views, showing each call's number, its duration in
 * seconds and an icon for its type. The list calls newView to inflate a row and bindView to fill
 * it from the cursor's current position. Rows may be reused, so bindView sets every view each
 * time.
 */
package com.garrofen.numberlocation.adapters;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.numberlocation.R;

/**
 * Adapter to show the call log
 */
public class CallLogAdapter extends CursorAdapter {

    /**
     * Flags of 0 turn off auto-requery and the content observer, so the list only changes when the
     * adapter is given a new cursor.
     */
    public CallLogAdapter(Context c, Cursor cursor) {
        super(c, cursor,0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row its layout params but leaves
        // attaching it to the list.
        return LayoutInflater.from(context).inflate(R.layout.item_call, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        TextView text_call = (TextView) view.findViewById(R.id.text_call);
        TextView text_duration = (TextView) view.findViewById(R.id.text_duration);
        ImageView icon_callType = (ImageView) view.findViewById(R.id.call_type);

        // Each column lookup throws IllegalArgumentException if the cursor was queried without
        // that column.
        String number_call = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER));
        int duration_call = cursor.getInt(cursor.getColumnIndexOrThrow(CallLog.Calls.DURATION));
        int type_call = cursor.getInt(cursor.getColumnIndexOrThrow(CallLog.Calls.TYPE));

        // Any call type other than outgoing, incoming or missed shows no icon, so a recycled row
        // does not keep the icon of the row it last showed.
        switch (type_call) {
            case CallLog.Calls.OUTGOING_TYPE:
                icon_callType.setImageResource(R.drawable.icon_outgoing);
                break;

            case CallLog.Calls.INCOMING_TYPE:
                icon_callType.setImageResource(R.drawable.icon_incoming);
                break;

            case CallLog.Calls.MISSED_TYPE:
                icon_callType.setImageResource(R.drawable.icon_missed);
                break;

            default:
                icon_callType.setImageDrawable(null);
                break;
        }
        text_call.setText(number_call);
        // Duration is shown as raw seconds, so 125 becomes "125 seconds", not minutes.
        text_duration.setText(String.valueOf(duration_call)+ " seconds");
    }
}
