package androidx.fragment.app;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for AndroidX Fragment's FragmentActivity: its support fragment manager is the
 * framework activity's own fragment manager.
 */
public class FragmentActivity extends ComponentActivity {

    @SuppressWarnings("deprecation")
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
