/*
 * Builds the animator for a circular reveal toward the circle at (x, y) with the given radius. It
 * always animates the widget's RevealInfo property. From API 21 it also runs the platform's native
 * circular reveal in parallel, starting from the widget's current radius, and returns both as one
 * AnimatorSet.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealAnimators {
    public static Animator createRevealAnimator(
        CircularRevealWidget widget, float x, float y, float radius) {
        // Animates the widget's RevealInfo towards the target circle.
        ObjectAnimator objectAnimator =
            ObjectAnimator.ofObject(widget, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo(x, y, radius));

        // If the platform can also animate it natively, collect along with it.
        if (Build.VERSION.SDK_INT >= 21) {
            // The native animator needs a start radius, which is taken from the widget's current
            // RevealInfo.
            CircularRevealWidget.RevealInfo startState = widget.getRevealInfo();
            if (startState == null) {
                throw new IllegalStateException(
                    "Caller must set a non-null RevealInfo before calling this.");
            }
            float startRadius = startState.radius;
            // The centre coordinates are truncated to int, so 10.9 becomes 10. The widget must be
            // a View for this cast to succeed.
            Animator nativeAnimator =
                ViewAnimationUtils.createCircularReveal(
                    (View) widget,
                    (int) x,
                    (int) y,
                    startRadius,
                    radius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator, nativeAnimator);
            return animatorSet;
        }
        return objectAnimator;
    }
}
