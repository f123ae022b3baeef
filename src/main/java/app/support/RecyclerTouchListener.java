/*
 * Turns taps on RecyclerView rows into ClickCallback calls that carry the adapter position. The
 * RecyclerView hands each touch to onInterceptTouchEvent, which feeds it to a GestureDetector
 * built on LongPressListener. When the detector reports a completed tap over a row, the listener
 * receives that row's position.
 */
package app.support;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
	public interface ClickCallback {
		void onClick(final int position);
	}

	@Override
	public final void onTouchEvent(final RecyclerView rv, final MotionEvent e) {


	}

	@Override
	public final void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept) {


	}

	public GestureDetector gestureDetector;
	public ClickCallback listener;

	public RecyclerTouchListener(final Context context, final RecyclerView recyclerView, final ClickCallback listener) {
		this.listener = listener;
		gestureDetector = new GestureDetector(context, new LongPressListener(recyclerView, listener));
	}

	@Override
	public final boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent e) {
		final View child = rv.findChildViewUnder(e.getX(), e.getY());
		// Because of the && order, the detector only sees events that land on a row while a
		// listener is set.
		if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
			final RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
			// -1 is passed when no holder is found; getAdapterPosition can also return -1
			// (RecyclerView.NO_POSITION) while the adapter is changing.
			listener.onClick(holder != null ? holder.getAdapterPosition() : -1);
		}
		// Returning false never claims the gesture, so scrolling and the rows' own touch handling
		// keep working.
		return false;
	}

}
