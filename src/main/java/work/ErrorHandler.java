package work;

import com.brimenex.www.upscsyllabustracker.BackGroundWork;

import l2.q_2;
import l2.u_2;

public final class ErrorHandler implements q_2.a_2 {
    public final BackGroundWork work;

    public ErrorHandler(final BackGroundWork work) {
        this.work = work;
    }

    @Override
    public void a(final u_2 error) {
        // Any network error flags a retry and schedules another sync in 5 s.
        work.retryNeeded = true;
        work.runSyncAfter(5000);
    }
}
