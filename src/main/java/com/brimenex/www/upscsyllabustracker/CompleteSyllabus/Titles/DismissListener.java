/*
 * Gives alert dialog buttons a click handler that just closes the dialog it was pressed in.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
