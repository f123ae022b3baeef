package app.support;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.DailyFeeds.MyDailyFeeds;

/**
 * Turns taps on RecyclerView items into ClickCallback.onClick calls with the item position.
 */
public final class RecyclerTouchListener implements RecyclerView.q_2 {
	public interface ClickCallback {
		void onClick(final int position);
	}

	/**
	 * Left empty on purpose; nothing is needed here.
	 */
	@Override
	public final void a(final MotionEvent e) {


	}

	@Override
	public final void e(final boolean disallowIntercept) {


	}

	public GestureDetector gestureDetector;
	public ClickCallback listener;

	public RecyclerTouchListener(final Context context, final RecyclerView recyclerView, final MyDailyFeeds.FeedClickCallback listener) {
		this.listener = listener;
		gestureDetector = new GestureDetector(context, new LongPressListener(recyclerView, listener));
	}

	@Override
	public final boolean c(final RecyclerView rv, final MotionEvent e) {
		final View child = rv.B(e.getX(), e.getY());
		if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
			final RecyclerView.b0_2 holder = RecyclerView.K(child);
			listener.onClick(holder != null ? holder.c() : -1);
		}
		return false;
	}

}
