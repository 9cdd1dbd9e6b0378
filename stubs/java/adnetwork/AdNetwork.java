package adnetwork;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Stand-in for the ad networks behind the four ad SDK stand-ins (AdMob, Facebook Audience Network,
 * StartApp, Appnext). There is no ad network here, so every load fails, reported on the main thread
 * after the call returns. A test's own call to setFill(true) makes loads succeed instead: a shown
 * interstitial is a placeholder dialog and a filled banner shows a placeholder.
 */
public final class AdNetwork {

    private static boolean fill = false;

    private AdNetwork() {
    }

    /** Off by default; only a test sets it. */
    public static void setFill(boolean on) {
        fill = on;
    }

    /** Posts loaded or failed to the main thread, as the network would answer. */
    public static void load(final Runnable loaded, final Runnable failed) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                (filled ? loaded : failed).run();
            }
        });
    }

    /** Shows a placeholder interstitial; closing it runs onClose. */
    public static void showInterstitial(Context context, String network, final Runnable onClose) {
        final Dialog dialog = new Dialog(context);
        dialog.setTitle(network + " interstitial");
        Button close = new Button(context);
        close.setText("Close ad");
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(close);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }

    /** Puts a placeholder into a filled banner. */
    public static void fillBanner(ViewGroup banner, String network) {
        TextView ad = new TextView(banner.getContext());
        ad.setText(network + " banner");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(0xFFFFE082);
        ad.setPadding(0, 32, 0, 32);
        banner.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
