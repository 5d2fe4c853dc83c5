/*
 * Routes the platform's animator callbacks, including the overloads that take isReverse, to the
 * onStart, onEnd, onCancel and onRepeat hooks. The platform methods are final, so subclasses can
 * only override the hooks. A private flag is set on cancel and cleared on start and repeat.
 */
package animation;

import android.animation.Animator;

/**
 * Turns the platform callbacks into four hooks; onCancel and onRepeat are optional, onEnd
 * and onStart are required.
 */
public abstract class AnimatorHooks implements Animator.AnimatorListener {
    private boolean cancelled = false;

    protected AnimatorHooks() {
    }

    public abstract void onEnd(Animator animator);

    public void onCancel(Animator animator) {
    }

    public void onRepeat(Animator animator) {
    }

    public abstract void onStart(Animator animator);

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
        onCancel(animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        onEnd(animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        this.cancelled = false;
        onRepeat(animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.cancelled = false;
        onStart(animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        onEnd(animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator, boolean isReverse) {
        this.cancelled = false;
        onStart(animator);
    }
}
