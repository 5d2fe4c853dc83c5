/*
 * Checks that AnimatorHooks passes each Animator callback, including the two-argument start and
 * end overloads, to its matching hook, and how it keeps its private cancelled flag: cancel sets
 * it, end leaves it, and repeat or start clear it.
 */
package animation;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;

import java.lang.reflect.Field;

import org.junit.Test;

public class AnimatorHooksTest {

    /** Records each hook with the cancel flag as it stands after the callback. */
    private static final class Recorder extends AnimatorHooks {
        final StringBuilder calls = new StringBuilder();

        @Override
        public void onCancel(Animator animator) {
            calls.append("cancel ");
        }

        @Override
        public void onEnd(Animator animator) {
            calls.append("end ");
        }

        @Override
        public void onRepeat(Animator animator) {
            calls.append("repeat ");
        }

        @Override
        public void onStart(Animator animator) {
            calls.append("start ");
        }

        /**
         * Read by reflection because the flag is private with no accessor; renaming the field in
         * AnimatorHooks breaks this lookup.
         */
        boolean cancelled() throws Exception {
            Field flag = AnimatorHooks.class.getDeclaredField("cancelled");
            flag.setAccessible(true);
            return flag.getBoolean(this);
        }
    }

    @Test
    public void eachCallbackReachesItsHookAndSetsTheCancelFlag() throws Exception {
        Recorder hooks = new Recorder();
        StringBuilder flags = new StringBuilder();
        hooks.onAnimationStart(null);
        flags.append(hooks.cancelled()).append(' ');
        hooks.onAnimationCancel(null);
        flags.append(hooks.cancelled()).append(' ');
        hooks.onAnimationEnd(null);
        flags.append(hooks.cancelled()).append(' ');
        hooks.onAnimationRepeat(null);
        flags.append(hooks.cancelled()).append(' ');
        // A second cancel sets the flag again, so the read after the reversed start shows that
        // start clearing a set flag.
        hooks.onAnimationCancel(null);
        hooks.onAnimationStart(null, true);
        flags.append(hooks.cancelled()).append(' ');
        hooks.onAnimationEnd(null, true);

        assertEquals("start cancel end repeat cancel start end ", hooks.calls.toString());
        // The flags are read after start, cancel, end, repeat and the reversed start, in that
        // order.
        assertEquals("false true true false false ", flags.toString());
    }
}
