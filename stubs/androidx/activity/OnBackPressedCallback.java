package androidx.activity;

/**
 * Stand-in for AndroidX Activity's OnBackPressedCallback: a back handler that the
 * OnBackPressedDispatcher calls while it is enabled.
 */
public abstract class OnBackPressedCallback {
    private final boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public abstract void handleOnBackPressed();
}
