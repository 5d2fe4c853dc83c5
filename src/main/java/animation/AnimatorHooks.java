package animation;

import android.animation.Animator;

/**
 * Turns the platform callbacks into four hooks; a and c are optional, b and d are required.
 */
public abstract class AnimatorHooks implements Animator.AnimatorListener {
    /**
     * True after a cancel, until the next start or repeat.
     */
    private boolean a = false;

    protected AnimatorHooks() {
    }

    public abstract void b(Animator animator);

    public void a(Animator animator) {
    }

    public void c(Animator animator) {
    }

    public abstract void d(Animator animator);

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.a = true;
        a(animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        b(animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        this.a = false;
        c(animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.a = false;
        d(animator);
    }

    /**
     * Both overloads go to the same hooks, so each event reaches a subclass once.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        b(animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator, boolean isReverse) {
        this.a = false;
        d(animator);
    }
}
