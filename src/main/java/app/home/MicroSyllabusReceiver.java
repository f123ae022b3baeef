/*
 * Receiver the fragment registers for the local MicroSyllabusMainPage broadcast while resumed;
 * onReceive checks the action name.
 */
package app.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MicroSyllabusReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("MicroSyllabusMainPage")) {
        }
    }
}
