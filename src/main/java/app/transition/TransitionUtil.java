/*
 * Each public method picks one enter animation and one exit animation and passes them to apply,
 * which casts the context to Activity and calls overridePendingTransition on it. The call must
 * come right after that activity's startActivity or finish, because the platform applies the
 * override only to the transition that is pending. The pairs mix the platform's android.R.anim
 * resources with the app's own R.anim ones.
 */
package app.transition;

import android.app.Activity;
import android.content.Context;

import com.elveza.text.R;

/**
 * Named window transitions: each sets the enter and exit animation of the activity switch that
 * was just started or finished. The context is that activity.
 */
public final class TransitionUtil {

    private TransitionUtil() {
    }

    public static void left2Right(Context context) {
        apply(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public static void right2Left(Context context) {
        apply(context, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void swipeLeft(Context context) {
        apply(context, R.anim.slide_in_right, android.R.anim.fade_out);
    }

    public static void swipeRight(Context context) {
        apply(context, android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public static void top2Bottom(Context context) {
        apply(context, R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

    public static void bottom2Top(Context context) {
        apply(context, R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    public static void card(Context context) {
        apply(context, R.anim.card_in, R.anim.card_out);
    }

    public static void diagonal(Context context) {
        apply(context, R.anim.diagonal_in, android.R.anim.fade_out);
    }

    public static void spin(Context context) {
        apply(context, R.anim.spin_in, R.anim.spin_out);
    }

    public static void split(Context context) {
        apply(context, R.anim.split_in, android.R.anim.fade_out);
    }

    public static void windmill(Context context) {
        apply(context, R.anim.windmill_in, R.anim.windmill_out);
    }

    public static void inAndOut(Context context) {
        apply(context, R.anim.zoom_in, R.anim.zoom_out);
    }

    /**
     * Uses the same enter animation as inAndOut but exits with the platform fade_out instead of
     * zoom_out.
     */
    public static void zoom(Context context) {
        apply(context, R.anim.zoom_in, android.R.anim.fade_out);
    }

    public static void defaultTransition(Context context) {
        apply(context, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * A context that is not an Activity, such as the application context, makes the cast throw
     * ClassCastException, and nothing here catches it.
     */
    private static void apply(Context context, int enterAnim, int exitAnim) {
        ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
    }
}
