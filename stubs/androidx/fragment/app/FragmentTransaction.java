/*
 * Each call goes straight to the framework transaction, so the fragments added, hidden or shown
 * here are framework fragments.
 */
package androidx.fragment.app;

/**
 * Stand-in for AndroidX Fragment's FragmentTransaction over the framework's
 * android.app.FragmentTransaction: a committed transaction runs when the main looper next runs.
 */
@SuppressWarnings("deprecation")
public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
