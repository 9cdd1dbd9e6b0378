package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * Replacement for the Android support library's AppCompatActivity: the framework Activity, whose
 * fragment manager serves as the support one.
 */
public class AppCompatActivity extends Activity {

    /**
     * Returns the framework FragmentManager; the support library returns its own support
     * FragmentManager type.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
