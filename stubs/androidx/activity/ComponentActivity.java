package androidx.activity;

import android.app.Activity;

/**
 * Stand-in for AndroidX Activity's ComponentActivity over the framework Activity: back presses go
 * through its OnBackPressedDispatcher, which falls back to the framework's back.
 */
public class ComponentActivity extends Activity {
    private final OnBackPressedDispatcher onBackPressedDispatcher =
            new OnBackPressedDispatcher(this::frameworkOnBackPressed);

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    private void frameworkOnBackPressed() {
        super.onBackPressed();
    }
}
