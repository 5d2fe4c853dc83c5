package androidx.fragment.app;

import android.content.Context;

/**
 * Stand-in for AndroidX Fragment's Fragment over the framework's android.app.Fragment, which
 * already gives onCreateView, onResume, getString and isAdded.
 */
@SuppressWarnings("deprecation")
public class Fragment extends android.app.Fragment {

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
