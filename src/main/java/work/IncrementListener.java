package work;

import com.brimenex.www.upscsyllabustracker.BackGroundWork;

import l2.q_2;

/**
 * Success listener that moves the work on to the next index.
 */
public final class IncrementListener implements q_2.b_2 {
    public final BackGroundWork work;
    public final int index;

    public IncrementListener(final BackGroundWork work, final int index) {
        this.work = work;
        this.index = index;
    }

    @Override
    public void a(final Object o) {
        // Passes index + 1, so a success for item 3 continues the work at item 4.
        BackGroundWork.onTaskPerformed(work, index + 1);
    }
}
