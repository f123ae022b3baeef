/*
 * Gesture callbacks for the GestureDetector that RecyclerTouchListener builds, deciding which
 * touches count as completed taps on list rows.
 */
package app.support;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LongPressListener extends android.view.GestureDetector.SimpleOnGestureListener {
	public final RecyclerView recyclerView;
	public final RecyclerTouchListener.ClickCallback listener;
	public LongPressListener(final RecyclerView recyclerView, final RecyclerTouchListener.ClickCallback listener) {
		this.recyclerView=recyclerView;
		this.listener=listener;
	}

	/**
	 * Returning true reports the tap as handled, which makes the detector's onTouchEvent return
	 * true on the up event, so RecyclerTouchListener calls its click callback.
	 */
	@Override
	public final boolean onSingleTapUp(final MotionEvent event) {
		return true;
	}
	@Override
	public final void onLongPress(final MotionEvent event) {
		// Event coordinates are relative to the RecyclerView, which is what findChildViewUnder
		// expects; null means the press fell outside every row.
		final View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
		if (view != null && listener != null) {
			final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
			if (holder != null) {
				holder.getAdapterPosition();
			}
		}
	}
}
