package com.brimenex.www.upscsyllabustracker.Tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view the user can drag inside its parent, kept within its margins; a touch that barely
 * moves is treated as a click.
 */
public class MovableIMageView extends AppCompatImageView implements View.OnTouchListener {

    public float downX;
    public float downY;

    public float offsetX;
    public float offsetY;
    public MovableIMageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Get the ViewGroup.MarginLayoutParams of this view
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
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
                newX = Math.max(layoutParams.leftMargin, newX); // Don't allow the view past the left hand side of the parent
                // Raw screen coordinates are clamped against parent-relative bounds, so this holds
                // only when the parent starts at the screen origin.
                newX = Math.min(parentWidth - width - layoutParams.rightMargin, newX); // Don't allow the view past the right hand side of the parent

                float newY = event.getRawY() + offsetY;
                newY = Math.max(layoutParams.topMargin, newY); // Don't allow the view past the top of the parent
                newY = Math.min(parentHeight - height - layoutParams.bottomMargin, newY); // Don't allow the view past the bottom of the parent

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
                // Events other than down, move and up go to the view's normal touch handling.
                return super.onTouchEvent(event);
        }
    }
}
