package work;

import l2.q_2;
import l2.u_2;

/**
 * Error listener that drops the error, so a failed request does not advance or retry.
 */
public final class NoOpErrorListener implements q_2.a_2 {
    @Override
    public void a(u_2 volleyError) {
    }
}
