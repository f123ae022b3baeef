/*
 * When run, waits 10 seconds on a Handler bound to the calling thread's Looper, which that thread
 * must have, then asks holder.owner to sync the "OrderProfile" profile.
 */
package com.brimenex.www.upscsyllabustracker;

import android.os.Handler;

public final class OrderProfileDelayTask implements Runnable{
    public final ResponseHandler holder;

    public OrderProfileDelayTask(ResponseHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                //--------------------------Sync Order Profile---------------------------------------
                holder.owner.syncProfile("OrderProfile");
            }
        },10000L);
    }
}
