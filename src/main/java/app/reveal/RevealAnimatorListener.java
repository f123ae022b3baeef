/*
 * Ties a reveal widget's drawing cache to an animation's lifetime: the cache is built when the
 * animation starts and destroyed when it ends.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Forwards the start and end of a reveal animation to the widget.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget callbacks;

    public RevealAnimatorListener(final CircularRevealWidget callbacks) {
        super();
        this.callbacks = callbacks;
    }

    /**
     * Also runs after a cancel, since a cancelled animator still ends, so the cache is released
     * either way.
     */
    @Override
    public final void onAnimationEnd(final Animator animation) { callbacks.destroyCircularRevealCache(); }

    @Override
    public final void onAnimationStart(final Animator animation) { callbacks.buildCircularRevealCache(); }
}
