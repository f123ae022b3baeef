/*
 * Renames a notebook after the free-service gate passes. A non-cancelable dialog holds an EditText
 * prefilled with the current title. Save writes the sanitized, trimmed text over every
 * NoteBookData row with the old name. If any row changed, it re-queries the notebooks and installs
 * a new adapter. The soft keyboard is forced open when the dialog appears and toggled again when a
 * button is pressed.
 */
package app.home;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import database.NoteStore;
import model.TaskItem2;
import app.ui.ToastUtils;
import app.support.NetworkUtils;
import app.support.TextSanitizer;

public final class NotebookRenameListener implements View.OnClickListener
{
    private final NotebookFragment.NotebookAdapter adapter;
    private final TaskItem2 item;

    public NotebookRenameListener(NotebookFragment.NotebookAdapter adapter, TaskItem2 item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {

        if(!adapter.fragment.adsStatus.equals(adapter.fragment.getResources().getString(R.string.AdsFree)))
        {
            if(NetworkUtils.isOnline(adapter.fragment.rootView.getContext()))
            {
                adapter.fragment.canToggle = true;
            }
            else
            {
                adapter.fragment.canToggle = false;
                ToastUtils.showToast(adapter.fragment.getActivity(),"Required Internet Connection to Use Free Service");
            }
        }else
        {
            adapter.fragment.canToggle = true;
        }

        if(adapter.fragment.canToggle)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("Add Your Subject Here");
            final EditText input = new EditText(view.getContext());

            input.setText(item.title);
            input.requestFocus();
            // Places the cursor after the last character of the old title, so typing extends it.
            input.setSelection(item.title.length());
            input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            builder.setView(input);
            // Because the dialog is not cancelable, back presses and outside taps leave it open
            // and only Save or Cancel closes it.
            builder.setCancelable(false);

            // Set up the buttons
            builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Blank or whitespace-only input changes nothing, although AlertDialog still
                    // closes the dialog after this button is pressed.
                    if (!input.getText().toString().trim().isEmpty()) {

                        boolean OPERATION_STATUS = false;
                        ContentValues values = new ContentValues();
                        // The name is trimmed first and then passed through TextSanitizer before
                        // it is stored.
                        values.put("NoteBookName", TextSanitizer.sanitize(input.getText().toString().trim()));
                        // The old title is bound to the "=?" placeholder, and the same argument
                        // array is also assigned to the fragment's noteStore.selectionArgs. update
                        // returns the count of changed rows, so zero means no notebook had that
                        // name.
                        if(new NoteStore(builder.getContext().getApplicationContext()).getWritableDatabase().update("NoteBookData", values, "NoteBookName" + " =? ", adapter.fragment.noteStore.selectionArgs = new String[]{item.title}) > 0)
                        {
                            OPERATION_STATUS = true;
                        }
                        if(OPERATION_STATUS)
                        {
                            adapter.fragment.notebooks = new ArrayList<>();
                            adapter.fragment.queryColumns = new ArrayList<>();
                            adapter.fragment.queryColumns.add("Tags");
                            adapter.fragment.queryColumns.add("TaskName");
                            adapter.fragment.queryColumns.add("NoteBookName");
                            adapter.fragment.queryColumns.add("UNKNOWN");
                            // Reloads through the fragment's noteStore field, which must already
                            // be set, and swaps in a new adapter instead of editing the old list.
                            adapter.fragment.notebooks = adapter.fragment.noteStore.query(builder.getContext(), adapter.fragment.queryColumns);
                            adapter.fragment.adapter = adapter.fragment.new NotebookAdapter(adapter.fragment.notebooks);
                            adapter.fragment.recyclerView.setAdapter(adapter.fragment.adapter);
                            adapter.fragment.adapter.notifyDataSetChanged();
                        }else
                        {
                            Toast.makeText(builder.getContext(), "Not Sucessfull", Toast.LENGTH_SHORT).show();
                        }
                        ((InputMethodManager) adapter.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    ((InputMethodManager) adapter.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    dialog.dismiss();
                }
            });

            // The keyboard is forced open right after the dialog is shown, and the toggle call in
            // each button is what closes it again.
            builder.show();

            ((InputMethodManager) adapter.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
