/*
 * Shows a full-screen confirmation dialog when an audio row is long-pressed. The row position and
 * file path are read at the moment of the press and handed to a new AudioDeleteListener, which is
 * stored as OptionalDescription's inputClickListener and serves both dialog buttons. The dialog
 * itself lives in OptionalDescription.dialog, so one already held there is dismissed before it is
 * replaced.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brimenex.www.upscsyllabustracker.R;

import app.syllabus.ui.AudioDeleteListener;
import media.MediaItem;

public final class DeleteConfirmLongClickListener implements View.OnLongClickListener {
    public final OptionalDescription.AudioListAdapter holder;
    public final MediaItem mediaItem;

    public DeleteConfirmLongClickListener(OptionalDescription.AudioListAdapter audioListAdapter, MediaItem mediaItem) {
        this.holder = audioListAdapter;
        this.mediaItem = mediaItem;
    }

    @Override
    public boolean onLongClick(View view) {
        final OptionalDescription optionalDescription = this.holder.description;
        final Context context = view.getContext();
        // Position and path are fixed here, so the delete listener acts on the row that was
        // pressed even if selectedPos changes while the dialog is open.
        final Integer num = this.holder.selectedPos;
        final String str = this.mediaItem.path;
        // Dismissing the old dialog before the field is overwritten keeps it from staying on
        // screen with nothing referring to it.
        if (optionalDescription.dialog != null) {
            optionalDescription.dialog.dismiss();
        }
        optionalDescription.dialog = new Dialog(optionalDescription, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Window window = optionalDescription.dialog.getWindow();
        if (window != null) {
            window.setGravity(17);
            window.getAttributes().windowAnimations = R.anim.zoom_in;
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setSoftInputMode(4);
        }
        optionalDescription.dialog.setContentView(R.layout.wouldliketodelete);
        // Not cancelable, so the back key does not close it and the user has to pick one of the
        // two buttons.
        optionalDescription.dialog.setCancelable(false);
        Button button = optionalDescription.dialog.findViewById(R.id.Submit);
        Button button2 = optionalDescription.dialog.findViewById(R.id.Cancel);
        TextView textView = optionalDescription.dialog.findViewById(R.id.TitleName);
        textView.setText(context.getResources().getString(R.string.wouldyoudelete));
        optionalDescription.inputClickListener = new AudioDeleteListener(optionalDescription, num, str);
        button2 = optionalDescription.dialog.findViewById(R.id.Cancel);
        button = optionalDescription.dialog.findViewById(R.id.Submit);
        // Both buttons get the same listener instance.
        button2.setOnClickListener(optionalDescription.inputClickListener);
        button.setOnClickListener(optionalDescription.inputClickListener);
        optionalDescription.dialog.show();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
