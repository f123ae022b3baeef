package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import app.syllabus.ui.ImageDeleteListener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brimenex.www.upscsyllabustracker.R;

/**
 * Long-press handler on an image strip item that asks for confirmation before deleting it; the
 * deletion itself is done by ImageDeleteListener.
 */
public final class DeleteConfirmListener implements View.OnLongClickListener {

    public DeleteConfirmListener(OptionalDescription.ImageStripAdapter imageStripAdapter, String title) {
        owner = imageStripAdapter;
        itemName = title;
    }

    @Override
    public boolean onLongClick(View v) {
        Context context = v.getContext();
        // Position and title are read now, at the long press, and handed to ImageDeleteListener,
        // so the dialog acts on the item that was pressed.
        Integer integer = owner.selectedPos;
        String title = itemName;
        OptionalDescription optionalDescription = owner.optionalDescription;
        // Only one dialog per OptionalDescription: any earlier one is closed before being
        // replaced.
        if (optionalDescription.dialog != null) {
            optionalDescription.dialog.dismiss();
        }
        optionalDescription.dialog = new Dialog(optionalDescription, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Window window2 = optionalDescription.dialog.getWindow();
        if (window2 != null) {
            window2.setGravity(Gravity.CENTER);
            window2.getAttributes().windowAnimations = R.anim.zoom_in;
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        optionalDescription.dialog.setContentView(R.layout.wouldliketodelete);
        // The dialog only closes through its buttons, both handled by the same
        // ImageDeleteListener instance.
        optionalDescription.dialog.setCancelable(false);
        final Button Yes = optionalDescription.dialog.findViewById(R.id.Submit);
        final Button No = optionalDescription.dialog.findViewById(R.id.Cancel);
        final TextView Title = optionalDescription.dialog.findViewById(R.id.TitleName);
        Title.setText(context.getResources().getString(R.string.wouldyoudelete));

        // Kept on the activity so the listener stays reachable while the dialog is open.
        optionalDescription.inputClickListener = new ImageDeleteListener(optionalDescription, integer, title);
        Button btnCancel = optionalDescription.dialog.findViewById(R.id.Cancel);
        Button btnSubmit = optionalDescription.dialog.findViewById(R.id.Submit);
        btnCancel.setOnClickListener(optionalDescription.inputClickListener);
        btnSubmit.setOnClickListener(optionalDescription.inputClickListener);
        optionalDescription.dialog.show();
        // Returning false leaves the long press unconsumed, so other handlers on the view still
        // run alongside the dialog.
        return false;
    }

    public final OptionalDescription.ImageStripAdapter owner;
    public final String itemName;
}
