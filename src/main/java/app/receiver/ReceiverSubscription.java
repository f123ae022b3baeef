package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;

import app.ads.ReceiverOwner;

/**
 * Keeps a broadcast receiver registered while it is active or has listeners.
 */
public abstract class ReceiverSubscription {
    /**
     * The filter the receiver is registered with.
     */
    public final IntentFilter filter;
    /**
     * The context the receiver is registered on; the application context where available.
     */
    public final Context context;
    public final HashSet listeners;

    public ReceiverSubscription(final ReceiverOwner listener, final IntentFilter filter, final Context context) {
        this.listeners = new HashSet<>();
        this.receiver = null;
        this.active = false;
        this.owner= listener;
        this.filter = filter;
        final Context applicationContext = context.getApplicationContext();
        // The application context is preferred so the registration does not hold a shorter-lived
        // context such as an activity.
        this.context = (applicationContext != null) ? applicationContext : context;
    }

    public volatile boolean active;

    public final ReceiverOwner owner;

    /**
     * Registers or unregisters the receiver to match the current state.
     */
    public final void updateRegistration() {
        // register when needed and not yet registered
        if ((this.active || !listeners.isEmpty()) && receiver == null) {
            receiver = new SubscriptionReceiver(this);
            context.registerReceiver(receiver, filter);
        }

        // unregister when no longer needed
        if (!active && listeners.isEmpty() && receiver != null ) {
            final Context context2 = context;
            context2.unregisterReceiver(receiver);
            // Cleared so a later call can register a new receiver.
            receiver = null;
        }
    }

    public SubscriptionReceiver receiver;

    public abstract void onReceive(final Intent intent);
}
