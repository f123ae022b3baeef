/*
 * Handles the Cancel and Submit buttons of the topic-name input dialog on TitlePage. Submit trims
 * and sanitizes the text, rejects empty input, and looks the name up under page.itemId to refuse
 * duplicates. For "RENAME" it updates the selected row in the database and then replaces that
 * TaskRecord in page.titles; for "ADD" it inserts a new row, appends matching entries to
 * page.selections and page.titles, and starts page's UpdateTask. page.updateParams is a shared
 * scratch list that is cleared and refilled before each database call, with a different layout for
 * each call. The dialog is dismissed only after Cancel or a successful submit; every validation or
 * database failure returns early and leaves it open.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brimenex.www.upscsyllabustracker.R;

import model.TaskRecord;

import state.ExpandState;

import app.ui.ToastUtils;

import app.support.TextSanitizer;

public final class TopicDialogClickListener implements View.OnClickListener {

    public final EditText input;
    public final TitlePage page;
    /**
     * Selects the Submit branch: "RENAME" or "ADD". Any other value makes Submit return without
     * touching the database or closing the dialog.
     */
    public final String action;

    public TopicDialogClickListener(TitlePage page,
                             EditText input,
                             String action) {
        this.page = page;
        this.input = input;
        this.action = action;
    }

   @Override public final void onClick(View v) {
        switch(v.getId()){
            case R.id.Cancel:{
                ToastUtils.show(page, "Task Cancelled By User");
                // toggleSoftInput flips the keyboard's current state instead of forcing it closed,
                // so it hides the keyboard only if the keyboard is showing.
                InputMethodManager imm = (InputMethodManager) page.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }break;

            case R.id.Submit:{
                // Text made only of spaces counts as empty here, because it is trimmed before the
                // check.
                if(input
                        .getText()
                        .toString()
                        .trim()
                        .isEmpty()
                ) {
                    String error = "Plz Enter Text To Save";
                    if(input
                            .getText()
                            .toString()
                            .trim()
                            .equalsIgnoreCase("")
                    ) input.setError(error);
                    ToastUtils.show(page, error);
                    return;
                }

                // CHECK UNIQUE NAME EXISTING
                page.updateParams.clear();
                page.updateParams.add("LongIds");
                page.updateParams.add(page.itemId);
                page.updateParams.add("Title");
                page.updateParams.add(TextSanitizer.sanitize(input.getText().toString().trim()));
                page.endTime = page.database.findId(page.database, page.columnNames.get(1), page.updateParams);
                // findId's result is kept in page.endTime. Any value other than 0L means a title
                // with this name already exists under the item, so submission stops.
                if(page.endTime!=0L){
                    String error = "Topic exist with That Name";
                    input.setError(error);
                    ToastUtils.show(page, error);
                    return;
                }


                // CHECK FLAG TO RENAME OR ADD;
                if(action.equals("RENAME")){
                    // RENAME ACTION

                    // MAKE NEW PARAMS
                    page.updateParams.clear();
                    page.updateParams.add("_id");
                    page.updateParams.add("Subject");
                    page.updateParams.add(page.titles.get(page.selectedPosition).id);
                    page.updateParams.add(page.subject);
                    page.updateParams.add("Title");
                    page.updateParams.add(TextSanitizer.sanitize(input.getText().toString().trim()));
                    boolean confirm = page.database.updateRows(page.database, page.columnNames.get(1), 2, page.updateParams);
                    // A failed update returns before the in-memory list is touched, so page.titles
                    // still matches the database.
                    if(!confirm){
                        String error = "Something went Wrong";
                        input.setError(error);
                        ToastUtils.show(page, error);
                        return;
                    }
                    // Rebuilds the record at selectedPosition. Every field except the title is
                    // copied from the old record, so the list shows the same change the database
                    // just received.
                    page.titles.set(
                            page.selectedPosition,
                            new TaskRecord(
                                    page.titles.get(
                                            page.selectedPosition
                                    ).owner,
                                    page.titles.get(
                                            page.selectedPosition
                                    ).id,
                                    TextSanitizer.sanitize(input.getText().toString().trim()),
                                    page.titles.get(
                                            page.selectedPosition
                                    ).detailsJson,

                                    page.titles.get(
                                            page.selectedPosition
                                    ).linksJson,

                                    page.titles.get(
                                            page.selectedPosition
                                    ).revisions,

                                    page.titles.get(
                                            page.selectedPosition
                                    ).progress,

                                    page.titles.get(
                                            page.selectedPosition
                                    ).lastUpdated,

                                    page.titles.get(
                                            page.selectedPosition
                                    ).notesJson,


                                    page.titles.get(
                                            page.selectedPosition
                                    ).historyJson,

                                    page.titles.get(
                                            page.selectedPosition
                                    ).completed,

                                    page.titles.get(
                                            page.selectedPosition
                                    ).mode
                            ));

                    page.adapter.notifyItemChanged(page.selectedPosition);
                    // notifyDataSetChanged redraws the whole list, which also covers the
                    // single-item notify just above.
                    page.adapter.notifyDataSetChanged();
                    ToastUtils.show(page, "Successfully Renamed Topic");
                    // dismiss the input keyboard
                    InputMethodManager imm = (InputMethodManager) page.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);


                }
                else if(action.equals("ADD")){
                    // ADD ACTION
                    page.updateParams.clear();
                    page.updateParams.add("User");
                    page.updateParams.add(page.subject);
                    page.updateParams.add(page.itemId);

                    page.updateParams.add(TextSanitizer.sanitize(input.getText().toString().trim()));
                    page.updateParams.add("[{}]");
                    page.updateParams.add("[{}]");
                    page.updateParams.add("0");
                    page.updateParams.add("0");
                    page.updateParams.add("0001/01/01/01/01/00/+0530");
                    page.updateParams.add("[{}]");
                    page.updateParams.add("[{}]");
                    page.updateParams.add("0");
                    page.updateParams.add("W");
                    // insertRow's result is kept in page.startTime and becomes the new record's id
                    // through String.valueOf. Zero or a negative value is treated as failure.
                    page.startTime = page.database.insertRow(page.database, page.columnNames.get(1), page.updateParams);
                    if(page.startTime <= 0L){
                        String error = "Something went Wrong";
                        input.setError(error);
                        ToastUtils.show(page, error);
                        return;
                    }
                    // dismiss the input keyboard
                    InputMethodManager imm = (InputMethodManager) page.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                    // Each added title gets a collapsed ExpandState entry, all three flags false.
                    page.selections.add(new ExpandState(false, false, false));

                    // Takes the title and the default values from updateParams indices 3 to 10:
                    // title, "[{}]", "[{}]", "0", "0", the date string, "[{}]", "[{}]". The last
                    // two arguments are written as literals even though indices 11 and 12 hold the
                    // same "0" and "W".
                    page.titles.add(
                            new TaskRecord(
                                    "User",
                                    String.valueOf(page.startTime),
                                    page.updateParams.get(3),
                                    page.updateParams.get(4),
                                    page.updateParams.get(5),
                                    page.updateParams.get(6),
                                    page.updateParams.get(7),
                                    page.updateParams.get(8),
                                    page.updateParams.get(9),
                                    page.updateParams.get(10),
                                    "0",
                                    "W"
                            )
                    );


                    page.adapter.notifyItemInserted(page.syllabusUpdates.size()-1);
                    page.adapter.notifyDataSetChanged();

                    // Scrolls to the last position the adapter reports, which is where the new
                    // title was appended.
                    page.recyclerView.smoothScrollToPosition(page.recyclerView.getAdapter().getItemCount()-1);


                    // INITIALISE THE WORK FOR UPDATE THE DATA
                    page.new UpdateTask(page).execute(500);
                }
                else {
                    // An action other than RENAME or ADD returns here, so the dialog stays open.
                    return;
                }
            } break;

            default:
                // Clicks from any other view id are ignored and leave the dialog open.
                return;
        }
        // Reached only after Cancel, a successful rename or a successful add.
        page.inputDialog.dismiss();
    }
}
