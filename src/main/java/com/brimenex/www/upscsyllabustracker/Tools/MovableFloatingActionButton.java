package com.brimenex.www.upscsyllabustracker.Tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Floating action button the user can drag inside its parent, kept within its margins; a short
 * touch still counts as a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

        public float downX;
        public float downY;

    /**
     * Touch point to view origin distance, kept so the button does not jump to put its corner
     * under the finger.
     */
    public float offsetX;
    public float offsetY;
        public MovableFloatingActionButton(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Set the touch listener to this view
            setOnTouchListener(this);
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // Get the ViewGroup.MarginLayoutParams of this view
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // getAction() is compared without masking, so pointer actions from a second finger
            // reach the default branch.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Record the X and Y coordinates of the touch event
                    downX = event.getRawX();
                    downY = event.getRawY();

                    // Get the X and Y offsets between the view's position and the touch point
                    offsetX = v.getX() - downX;
                    offsetY = v.getY() - downY;
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Calculate the width and height of the view and its parent
                    int width = v.getWidth();
                    int height = v.getHeight();
                    View parent = (View) v.getParent();
                    int parentWidth = parent.getWidth();
                    int parentHeight = parent.getHeight();

                    // Calculate the new X and Y coordinates of the view, taking into account the view's margins
                    float newX = event.getRawX() + offsetX;
                    // The lower bound is clamped first and the upper bound second, so if the
                    // parent is smaller than the view plus margins the upper bound wins.
                    newX = Math.max(layoutParams.leftMargin, newX); // Don't allow the FAB past the left hand side of the parent
                    newX = Math.min(parentWidth - width - layoutParams.rightMargin, newX); // Don't allow the FAB past the right hand side of the parent

                    // Example: view at y=200, touch down at raw y=250 gives offsetY=-50; moving to
                    // raw y=300 gives newY=250.
                    float newY = event.getRawY() + offsetY;
                    newY = Math.max(layoutParams.topMargin, newY); // Don't allow the FAB past the top of the parent
                    newY = Math.min(parentHeight - height - layoutParams.bottomMargin, newY); // Don't allow the FAB past the bottom of the parent

                    // Animate the position change with a duration of 0 (instantaneous)
                    v.animate()
                            .x(newX)
                            .y(newY)
                            .setDuration(0)
                            .start();

                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    float upX = event.getRawX();
                    float upY = event.getRawY();

                    // Calculate the difference between the initial and final X and Y coordinates
                    float deltaX = upX - downX;
                    float deltaY = upY - downY;

                    // If the difference is less than 10 pixels, it's a click, so perform the click action
                    if (Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10) {
                        return performClick();
                    } else {
                        return true;
                    }
                }
                default:
                    // Covers cancel and other actions; a cancelled drag leaves the view wherever
                    // it was last moved.
                    return super.onTouchEvent(event);
            }
        }

}
