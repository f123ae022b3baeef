/*
 * Handles the Submit and Cancel buttons of the dialog that renames or adds a topic on an
 * OptionalDescription screen. Submit rejects blank text, then rejects the save when findId returns
 * non-zero for screen.topicId and the title-cased text. In RENAME mode it updates the title of one
 * row and the cached entry. In ADD mode it inserts a row with placeholder notes, appends an entry
 * and an expand state, and then recomputes a Status value first for the row screen.topicId and
 * then for the row screen.longIds. All of this runs through shared screen fields (updateArgs,
 * idArgs, rowsFound, rowResult, percentSum, itemCount, statusValue), so each block refills them
 * before use.
 */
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

public final class TopicSaveListener implements View.OnClickListener {

    public final OptionalDescription screen;
    public final EditText inputField;
    /**
     * Only "RENAME" and "ADD" lead to a save; any other value returns after the checks and leaves
     * the dialog open.
     */
    public final String mode;

    /**
     * Row renamed in RENAME mode; the duplicate check and ADD use screen.topicId instead.
     */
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
                // Blank or whitespace-only text shows the error and a toast, then returns with the
                // dialog still open.
                if(inputField.getText().toString().trim().isEmpty()){
                    if(inputField.getText().toString().trim().equalsIgnoreCase("")){
                        inputField.setError("Plz Enter Text To Save");
                    }
                    ToastUtils.show(screen,"Plz Enter Text To Save");
                    return;
                }
                // updateArgs is one list reused for every query below, so it is cleared before
                // each new set of arguments.
                screen. updateArgs.clear();
                screen. updateArgs.add("LongIds");
                screen. updateArgs.add(screen. topicId);
                screen. updateArgs.add("Title");
                // The text is trimmed and title-cased the same way everywhere it is checked or
                // stored, so the lookup compares against exactly what would be saved.
                screen. updateArgs.add(TextSanitizer.toTitleCase(inputField.getText().toString().trim()));
                // Any non-zero result stops the save with an error, and the dialog stays open.
                screen. rowResult =  screen. database.findId( screen. database,  screen.tableColumns.get(2),screen. updateArgs);
                if(screen. rowResult !=0) {
                    inputField.setError("Plz Try Again Something went Wrong");
                    ToastUtils.show(screen,"Plz Try Again Something went Wrong");
                    return;
                }
                if( mode.equals("RENAME")){
                    screen. updateArgs.clear();
                    // Targets the row whose _id is this listener's topicId in the table named by
                    // tableColumns.get(2).
                    screen. updateArgs.add("_id");
                    screen. updateArgs.add( topicId);
                    screen. updateArgs.add("Title");
                    screen. updateArgs.add(TextSanitizer.toTitleCase(inputField.getText().toString().trim()));
                    if( screen. database.updateRows( screen. database,  screen.tableColumns.get(2),1, screen. updateArgs)){
                        //Update notes entry
                        screen.entries.set(screen.selectedPosition,new NotesEntry(screen.entries.get(screen.selectedPosition).state,
                                screen.entries.get(screen.selectedPosition).id,TextSanitizer.toTitleCase(inputField.getText().toString().trim()),
                                screen.entries.get(screen.selectedPosition).textNotes,screen.entries.get(screen.selectedPosition).linkNotes,
                                screen.entries.get(screen.selectedPosition).imageNotes,screen.entries.get(screen.selectedPosition).audioNotes,screen.entries.get(screen.selectedPosition).videoNotes,
                                screen.entries.get(screen.selectedPosition).fileNotes,screen.entries.get(screen.selectedPosition).progress,screen.entries.get(screen.selectedPosition).category));

                        // The entry at selectedPosition was rebuilt just above with only its title
                        // changed, and both notifications then redraw it.
                        screen.topicAdapter.notifyItemChanged( screen. selectedPosition);
                        screen.topicAdapter.notifyDataSetChanged();
                        ToastUtils.show(screen,"Successfully Renamed Topic");
                        ((InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);

                    }else{
                        // A failed update returns before the dismiss at the end, so the dialog
                        // stays open.
                        ToastUtils.show(screen,"Something went Wrong");
                        return;
                    }

                }else if( mode.equals("ADD")){
                    // The insert arguments are the state "User", the subject name, the parent
                    // topic id, the title, six "[{}]" note placeholders, progress "0" and category
                    // "Work"; the cached NotesEntry below repeats the same values.
                    screen.updateArgs.clear();
                    screen.updateArgs.add("User");
                    screen.updateArgs.add(screen.subjectName);
                    screen.updateArgs.add(screen.topicId);
                    screen.updateArgs.add(TextSanitizer.toTitleCase(inputField.getText().toString().trim()));
                    screen.updateArgs.add("[{}]");
                    screen.updateArgs.add("[{}]");
                    screen.updateArgs.add("[{}]");
                    screen.updateArgs.add("[{}]");
                    screen.updateArgs.add("[{}]");
                    screen.updateArgs.add("[{}]");
                    screen.updateArgs.add("0");
                    screen.updateArgs.add("Work");
                    //Insert a new row
                    screen.rowResult = screen.database.insertRow(screen.database, screen.tableColumns.get(2), screen.updateArgs);
                    // A positive insert result is taken as the new row's id for the cached entry;
                    // zero or less shows an error and keeps the dialog open.
                    if (screen.rowResult > 0) {
                        ((InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);
                        //Add to NotesList
                        screen.entries.add(new NotesEntry("User", String.valueOf(screen.rowResult), TextSanitizer.toTitleCase(inputField.getText().toString().trim())
                                , "[{}]", "[{}]", "[{}]", "[{}]", "[{}]"
                                , "[{}]", "0", "Work"));
                        //Add expand state for the new entry
                        if (screen.expandStates.size() > 0) {
                            // The new state copies imagesVisible from the first existing state, so
                            // the new row shows images the same way as the others; with no states
                            // yet, it defaults to true.
                            screen.expandStates.add(new ExpandState(false, false, screen.expandStates.get(0).imagesVisible));
                        } else {
                            screen.expandStates.add(new ExpandState(false, false, true));
                        }

                        screen.topicAdapter.notifyItemInserted(  screen.selectedPosition);

                        screen.topicAdapter.notifyDataSetChanged();
                        //Updating Topic Status
                        screen.refreshTopics(0);
                        // The sum and count are reset because they collect progress over the rows
                        // whose LongIds is screen.topicId, counting only rows whose state is
                        // neither Delete nor Archive.
                        screen.percentSum = 0.0;
                        screen.itemCount = 0;
                        screen.idArgs = new ArrayList();
                        screen.idArgs.add("LongIds");
                        screen.idArgs.add(screen.topicId);
                        screen.  rowsFound = screen.database.queryDescriptions(screen.database,screen.tableColumns.get(2), screen.idArgs);
                        for ( DescriptionEntry description : screen.  rowsFound) {
                            if (!description.state.equals("Delete") && !description.state.equals("Archive")) {
                                // parseDouble throws NumberFormatException on a non-numeric
                                // progress, and nothing here catches it.
                                screen.percentSum += Double.parseDouble(description.progress);
                                screen.itemCount++;
                            }
                        }
                        screen.  updateArgs.clear();
                        screen.  updateArgs.add("_id");
                        screen.  updateArgs.add(screen.topicId);
                        screen.  updateArgs.add("Status");
                        // With no counted rows the status is 100. Sum 150 over 2 rows gives 75,
                        // and sum 200 over 2 rows gives exactly 100. The last branch is reached
                        // only when rows were counted but all had progress 0, because the sum
                        // grows only when a row is counted, so it yields 0.
                        if (screen.percentSum == 0.0 && screen.itemCount== 0) {
                            screen. statusValue = 100.0;
                        } else if (screen.percentSum != 0.0 && screen.itemCount != 0) {
                            // The double sum is compared with the int product itemCount * 100, so
                            // this holds only when the average is exactly 100.
                            if (screen.percentSum ==  screen.itemCount * 100) {
                                screen. statusValue = 100.0;
                            } else {
                                screen. statusValue = screen.percentSum/ screen.itemCount;
                            }
                        } else {
                            screen. statusValue = screen.percentSum;
                        }
                        screen.  updateArgs.add(String.valueOf( screen.statusValue));
                        // The next level is recomputed only when this Status write succeeds, using
                        // the same rules over the rows whose LongIds is screen.longIds in
                        // tableColumns.get(1), and the result is written to that row in
                        // tableColumns.get(0).
                        if (screen. database.updateRows( screen. database, screen.tableColumns.get(1),1, screen.  updateArgs)) {
                            screen.percentSum = 0.0;
                            screen.itemCount = 0;
                            screen.idArgs = new ArrayList();
                            screen.idArgs.add("LongIds");
                            screen.idArgs.add(screen.longIds);
                            screen.  rowsFound = screen.database.queryDescriptions(screen.database, screen.tableColumns.get(1), screen.idArgs);
                            for ( DescriptionEntry description1 : screen.  rowsFound) {
                                if (!(description1.state.equals("Delete")) && !description1.state.equals("Archive")) {
                                    screen.percentSum += Double.parseDouble(description1.progress);
                                    screen.itemCount++;
                                }
                            }
                            screen.  updateArgs.clear();
                            screen.  updateArgs.add("_id");
                            screen.  updateArgs.add(screen.longIds);
                            screen.  updateArgs.add("Status");
                            if (screen.percentSum == 0.0 && screen.itemCount == 0) {
                                screen.statusValue = 100.0;
                            } else if (screen.percentSum != 0.0 && screen.itemCount != 0) {
                                if (screen.percentSum == screen.itemCount * 100) {
                                    screen.statusValue = 100.0;
                                } else {
                                    screen.statusValue = screen.percentSum / screen.itemCount;
                                }
                            } else {
                                screen.statusValue = screen.percentSum;
                            }
                            screen.  updateArgs.add(String.valueOf( screen.statusValue));
                            // The success toast needs all three writes to succeed, but the dialog
                            // is dismissed once the insert itself succeeded, even if a Status
                            // write fails.
                            if (screen. database.updateRows( screen. database, screen.tableColumns.get(0),1, screen.  updateArgs)) {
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
                    // An unknown mode returns without dismissing the dialog.
                    return;
                }
                break;
            case R.id.Cancel:
                // Cancel shows a toast, toggles the soft keyboard and then falls to the dismiss
                // after the switch.
                ToastUtils.show(screen,"Task Cancelled By User");
                ((InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);
                break;
            default:
                // Clicks from any other view return without dismissing.
                return;
        }
        // Reached after a successful rename, a successful insert or Cancel; there is no null check
        // here, so screen.dialog must be set.
        screen. dialog.dismiss();
    }
}
