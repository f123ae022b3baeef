package app.syllabus.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.OptionalDescription;
import com.brimenex.www.upscsyllabustracker.R;

import state.ExpandState;

import model.DescriptionEntry;
import model.NotesEntry;

import java.util.ArrayList;

import app.support.TextSanitizer;

import app.ui.ToastUtils;

/**
 * Handles the topic dialog buttons. mode "RENAME" renames the topic with topicId, "ADD" adds a
 * topic under the screen's parent; any other mode returns without closing the dialog.
 */
public final class TopicSaveListener implements View.OnClickListener {

    public final OptionalDescription screen;
    public final EditText inputField;
    public final String mode;

    public final String topicId;


    public TopicSaveListener(OptionalDescription screen, EditText inputField, String mode, String topicId) {
        this.screen = screen;
        this.inputField = inputField;
        this.mode = mode;
        this.topicId = topicId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Submit:
                // Whitespace-only input counts as empty, and the dialog stays open so the user can
                // retry.
                if(inputField.getText().toString().trim().isEmpty()){
                    if(inputField.getText().toString().trim().equalsIgnoreCase("")){
                        inputField.setError("Plz Enter Text To Save");
                    }
                    ToastUtils.show(screen,"Plz Enter Text To Save");
                    return;
                }
                // queryArgs is shared screen state, so it is cleared before each query to drop the
                // previous arguments.
                screen. queryArgs.clear();
                screen. queryArgs.add("LongIds");
                screen. queryArgs.add(screen. parentId);
                screen. queryArgs.add("Title");
                // The title is trimmed and title-cased the same way for the lookup, the database
                // row and the list, so all three hold the same text.
                screen. queryArgs.add(TextSanitizer.toTitleCase(inputField.getText().toString().trim()));
                screen. rowResult =  screen. database.queryId( screen. database,  screen. tableNames.get(2),screen. queryArgs);
                // Any nonzero lookup result stops the save and keeps the dialog open.
                if(screen. rowResult !=0) {
                    inputField.setError("Plz Try Again Something went Wrong");
                    ToastUtils.show(screen,"Plz Try Again Something went Wrong");
                    return;
                }
                // mode is compared case-sensitively against the exact strings.
                if( mode.equals("RENAME")){
                    screen. queryArgs.clear();
                    screen. queryArgs.add("_id");
                    screen. queryArgs.add( topicId);
                    screen. queryArgs.add("Title");
                    screen. queryArgs.add(TextSanitizer.toTitleCase(inputField.getText().toString().trim()));
                    // The list entry is replaced only after the row update succeeds, so the list
                    // and the table stay in step.
                    if( screen. database.updateRows( screen. database,  screen. tableNames.get(2),1, screen. queryArgs)){
                        //Update notes entry
                        screen.notesList.set(screen.selectedPosition,new NotesEntry(screen.notesList.get(screen.selectedPosition).state,
                                screen.notesList.get(screen.selectedPosition).id,TextSanitizer.toTitleCase(inputField.getText().toString().trim()),
                                screen.notesList.get(screen.selectedPosition).textNotes,screen.notesList.get(screen.selectedPosition).linkNotes,
                                screen.notesList.get(screen.selectedPosition).imageNotes,screen.notesList.get(screen.selectedPosition).audioNotes,screen.notesList.get(screen.selectedPosition).videoNotes,
                                screen.notesList.get(screen.selectedPosition).fileNotes,screen.notesList.get(screen.selectedPosition).progress,screen.notesList.get(screen.selectedPosition).category));

                        screen. notesAdapter.e( screen. selectedPosition);
                        screen. notesAdapter.d();
                        ToastUtils.show(screen,"Successfully Renamed Topic");
                        ((InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);

                    }else{
                        // On failure the dialog stays open.
                        ToastUtils.show(screen,"Something went Wrong");
                        return;
                    }

                }else if( mode.equals("ADD")){
                    screen.queryArgs.clear();
                    screen.queryArgs.add("User");
                    screen.queryArgs.add(screen.pathIds);
                    screen.queryArgs.add(screen.parentId);
                    screen.queryArgs.add(TextSanitizer.toTitleCase(inputField.getText().toString().trim()));
                    // The six note fields start as a JSON array with one empty object, then
                    // progress "0" and category "Work"; the list entry below uses the same values
                    // in the same order so it matches the row.
                    screen.queryArgs.add("[{}]");
                    screen.queryArgs.add("[{}]");
                    screen.queryArgs.add("[{}]");
                    screen.queryArgs.add("[{}]");
                    screen.queryArgs.add("[{}]");
                    screen.queryArgs.add("[{}]");
                    screen.queryArgs.add("0");
                    screen.queryArgs.add("Work");
                    //Insert a new row
                    screen.rowResult = screen.database.insertRow(screen.database, screen.tableNames.get(2), screen.queryArgs);
                    // Only a positive result counts as inserted; it becomes the new entry's id.
                    if (screen.rowResult > 0) {
                        ((InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);
                        //Add to NotesList
                        screen.notesList.add(new NotesEntry("User", String.valueOf(screen.rowResult), TextSanitizer.toTitleCase(inputField.getText().toString().trim())
                                , "[{}]", "[{}]", "[{}]", "[{}]", "[{}]"
                                , "[{}]", "0", "Work"));
                        //Add expand state for the new entry
                        if (screen.expandStates.size() > 0) {
                            // A new entry copies detailsVisible from the first entry so all rows
                            // match; with no entries it defaults to true.
                            screen.expandStates.add(new ExpandState(false, false, screen.expandStates.get(0).imagesVisible));
                        } else {
                            screen.expandStates.add(new ExpandState(false, false, true));
                        }

                        screen.notesAdapter.f(  screen.selectedPosition);

                        screen.notesAdapter.d();
                        //Updating Topic Status
                        screen.refreshList(0);
                        // Totals are reset before summing because these fields are shared across
                        // status updates.
                        screen.statusTotal = 0.0;
                        screen.statusCount = 0;
                        screen.descriptionArgs = new ArrayList();
                        screen.descriptionArgs.add("LongIds");
                        screen.descriptionArgs.add(screen.parentId);
                        screen.  descriptions = screen.database.queryDescriptions(screen.database,screen.tableNames.get(2), screen.descriptionArgs);
                        for ( DescriptionEntry description : screen.  descriptions) {
                            // Deleted and archived entries are left out of both the sum and the
                            // count.
                            if (!description.state.equals("Delete") && !description.state.equals("Archive")) {
                                // Throws NumberFormatException if a progress value is not numeric.
                                screen.statusTotal += Double.parseDouble(description.progress);
                                screen.statusCount++;
                            }
                        }
                        screen.  queryArgs.clear();
                        screen.  queryArgs.add("_id");
                        screen.  queryArgs.add(screen.parentId);
                        screen.  queryArgs.add("Status");
                        // Example: progress 50 and 100 gives total 150, count 2, status 75.0; all
                        // at 100 gives exactly 100.0; no counted entries also gives 100.0.
                        if (screen.statusTotal == 0.0 && screen.statusCount== 0) {
                            screen. statusPercent = 100.0;
                        } else if (screen.statusTotal != 0.0 && screen.statusCount != 0) {
                            if (screen.statusTotal ==  screen.statusCount * 100) {
                                screen. statusPercent = 100.0;
                            } else {
                                screen. statusPercent = screen.statusTotal/ screen.statusCount;
                            }
                        } else {
                            // Reached only when entries were counted but all are at 0, giving 0.0.
                            screen. statusPercent = screen.statusTotal;
                        }
                        screen.  queryArgs.add(String.valueOf( screen.statusPercent));
                        // The parent status goes to the second table; only if that write succeeds
                        // is the root recomputed the same way and written to the first table.
                        if (screen. database.updateRows( screen. database, screen. tableNames.get(1),1, screen.  queryArgs)) {
                            screen.statusTotal = 0.0;
                            screen.statusCount = 0;
                            screen.descriptionArgs = new ArrayList();
                            screen.descriptionArgs.add("LongIds");
                            screen.descriptionArgs.add(screen.rootId);
                            screen.  descriptions = screen.database.queryDescriptions(screen.database, screen.tableNames.get(1), screen.descriptionArgs);
                            for ( DescriptionEntry description1 : screen.  descriptions) {
                                if (!(description1.state.equals("Delete")) && !description1.state.equals("Archive")) {
                                    screen.statusTotal += Double.parseDouble(description1.progress);
                                    screen.statusCount++;
                                }
                            }
                            screen.  queryArgs.clear();
                            screen.  queryArgs.add("_id");
                            screen.  queryArgs.add(screen.rootId);
                            screen.  queryArgs.add("Status");
                            if (screen.statusTotal == 0.0 && screen.statusCount == 0) {
                                screen.statusPercent = 100.0;
                            } else if (screen.statusTotal != 0.0 && screen.statusCount != 0) {
                                if (screen.statusTotal == screen.statusCount * 100) {
                                    screen.statusPercent = 100.0;
                                } else {
                                    screen.statusPercent = screen.statusTotal / screen.statusCount;
                                }
                            } else {
                                screen.statusPercent = screen.statusTotal;
                            }
                            screen.  queryArgs.add(String.valueOf( screen.statusPercent));
                            // The success message needs both status writes to succeed, but the
                            // dialog is dismissed either way since the insert already happened.
                            if (screen. database.updateRows( screen. database, screen. tableNames.get(0),1, screen.  queryArgs)) {
                                ToastUtils.show(screen,"Successfully Saved Topic");

                            }

                        }
                    } else {
                        //Notes Not Saved
                        inputField.setError("Plz Try Again Something went Wrong");
                        ToastUtils.show(screen,"Plz Try Again Something went Wrong");
                        return;
                    }
                } else {
                    return;
                }
                break;
            // Cancel changes nothing and closes the dialog.
            case R.id.Cancel:
                ToastUtils.show(screen,"Task Cancelled By User");
                ((InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);
                break;
            // Clicks from any other view leave the dialog open.
            default:
                return;
        }
        // Reached only after a successful rename, an insert, or a cancel.
        screen. dialog.dismiss();
    }
}
