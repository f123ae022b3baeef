package com.brimenex.www.upscsyllabustracker.UserProfile;

import l2.q_2;
import l2.u_2;

public final class PlanErrorListener implements q_2.a_2 {
    public final Razor_advance activity;


    public PlanErrorListener(Razor_advance activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a(u_2 it) {
        activity.runOnUiThread(new ReloadDelayRunnable(this));
    }
}
