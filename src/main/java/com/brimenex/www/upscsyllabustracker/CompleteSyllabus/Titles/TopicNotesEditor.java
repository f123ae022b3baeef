/*
 * Edits the HTML body of one note in a syllabus record and writes it back into that record's note
 * list. onCreate reads the record id, the table, the note's title and body, the note list JSON and
 * two list positions from the intent. It then fills the rich-text editor and binds each toolbar
 * button to an editor command. Every edit is copied into Editortext. onBackPressed calls
 * saveNotes, which rebuilds the list, updates the record and broadcasts the new list, and it
 * leaves directly only when saveNotes reports true.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.brimenex.www.upscsyllabustracker.PrecumMains.Notes.work.SuryaEditor;
import com.brimenex.www.upscsyllabustracker.R;

import app.syllabus.SyllabusDatabase;

import java.util.ArrayList;
import java.util.Collections;

import media.MediaItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ToastUtils;

public class TopicNotesEditor extends AppCompatActivity {

    public SuryaEditor editor;
    /**
     * Editortext holds the latest editor HTML and is what saveNotes and onSaveInstanceState read;
     * it stays empty until the user edits or a state restore fills it, and empty means nothing to
     * save.
     */
    public String Editortext = "", currenttext ="";
    public SyllabusDatabase database;
    /**
     * _id and nameTable select the record to update; noteTitle1 and noteDescription1 keep the
     * values the note opened with, so saveNotes can find the original entry in the list and tell
     * whether the body changed.
     */
    public String _id = "N", nameTable = "N", noteTitle = "", noteTitle1="", noteDescription ="", noteDescription1 ="";
    /**
     * NotesMaking is the record's whole note list as a JSON array of objects with FileName (title)
     * and FilePath (body); the two positions are only passed back in the save broadcast.
     */
    public String NotesMaking = "", currentPosition = "-1", currentSubPosition = "-1";
    /**
     * Result of the most recent saveNotes call.
     */
    public boolean isSaved = false;
    /**
     * Kept so a repeated back press can dismiss the earlier dialog before building a new one.
     */
    public Dialog dialog;
    public View.OnClickListener clickListener;

    static {
        // Runs once when the class loads; below API 23 vector drawables referenced from resources
        // need this compat switch before any layout is inflated.
        if (Build.VERSION.SDK_INT < 23)
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        Window window = this.getWindow();
        window.setFlags(1024, 1024);
        setContentView(R.layout.activity_yrtne_seton);
        Intent intent= getIntent();
        if (intent != null) {
            // Each extra replaces its field default, and the values read here become the baseline
            // copied into noteTitle1 and noteDescription1 below.
            _id = intent.getStringExtra("_id");
            nameTable = intent.getStringExtra("Tables");
            noteTitle = intent.getStringExtra("Title");
            noteDescription = intent.getStringExtra("Description");
            NotesMaking = intent.getStringExtra("NotesMaking");
            currentPosition = intent.getStringExtra("Position");
            currentSubPosition = intent.getStringExtra("SubPosition");
            noteTitle1 = noteTitle;
            noteDescription1 =noteDescription;
        }
        database = new SyllabusDatabase(getApplicationContext());
        editor = findViewById(R.id.editor);
        if (savedInstanceState != null) {
            // Restored text is loaded first; noteDescription further down is only applied when no
            // edited text was restored.
            Editortext = savedInstanceState.getString("EditorText");
            editor.setHtml(Editortext);
        }
        editor.getSettings().setBuiltInZoomControls(true);
        // Fixed sizing, colours and padding for the editor; the placeholder shows only while the
        // body is empty.
        editor.setEditorHeight(200);
        editor.setEditorFontSize(22);
        editor.setEditorFontColor(Color.BLACK);
        editor.setEditorBackgroundColor(Color.WHITE);
        editor.setBackgroundColor(Color.WHITE);
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("Plz insert your description about to work here...");
        // On a first open Editortext is still empty, so the stored body fills the editor; an empty
        // stored body leaves the placeholder visible.
        if (!noteDescription.isEmpty() && Editortext.isEmpty())
            editor.setHtml(noteDescription);



        // Without this listener Editortext would stay empty, and saveNotes would treat the note as
        // untouched and write nothing.
        editor.setOnTextChangeListener(new SuryaEditor.TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                currenttext = text;
                Editortext = text;
            }
        });


        HorizontalScrollView fontslay = findViewById(R.id.fonts);


        findViewById(R.id.backbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves and leaves as the system back does; html stays null on an untouched note.
                onBackPressed();
                System.out.println("Notes :"+ editor.getHtml());
                System.out.println("\n\nData :"+ currenttext);
                System.out.println("\n\nDatas :"+ Html.fromHtml(currenttext));
            }
        });
        findViewById(R.id.myRedo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.redo();
            }
        });
        // Undo and redo each have two buttons in the layout, both calling the same editor action.
        findViewById(R.id.myUndo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.undo();
            }
        });
        findViewById(R.id.action_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.undo();
            }
        });
        findViewById(R.id.action_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.redo();
            }
        });
        findViewById(R.id.action_bold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Formatting buttons call functions of the editor page's RE script through
                // runJavascript, so each name in these strings has to exist in that script.
                editor.runJavascript("javascript:RE.setBold();");
            }
        });
        findViewById(R.id.action_italic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.runJavascript("javascript:RE.setItalic();");
            }
        });
        findViewById(R.id.action_subscript).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.runJavascript("javascript:RE.setSubscript();");
            }
        });
        findViewById(R.id.action_superscript).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.runJavascript("javascript:RE.setSuperscript();");
            }
        });
        findViewById(R.id.action_strikethrough).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.runJavascript("javascript:RE.setStrikeThrough();");
            }
        });
        findViewById(R.id.action_underline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.runJavascript("javascript:RE.setUnderline();");
            }
        });
        findViewById(R.id.action_heading1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Heading buttons pass levels 1 through 6 to the editor.
                editor.setHeading(1);
            }
        });
        findViewById(R.id.action_heading2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.setHeading(2);
            }
        });
        findViewById(R.id.action_heading3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.setHeading(3);
            }
        });
        findViewById(R.id.action_heading4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.setHeading(4);
            }
        });
        findViewById(R.id.action_heading5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.setHeading(5);
            }
        });
        findViewById(R.id.action_heading6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.setHeading(6);
            }
        });
        findViewById(R.id.action_txt_color).setOnClickListener(new View.OnClickListener() {
            // Each toggle listener keeps its own flag: the first tap sets red text, the next sets
            // black again, and so on.
            public boolean isChanged;
            @Override
            public void onClick(View v) {
                editor.setTextColor(isChanged ? Color.BLACK : Color.RED);
                isChanged = !isChanged;
            }
        });
        findViewById(R.id.action_bg_color).setOnClickListener(new View.OnClickListener() {
            // Same toggle for highlight: yellow on the first tap, transparent on the next.
            public boolean isChanged;
            @Override
            public void onClick(View v) {
                editor.setTextBackgroundColor(isChanged ? Color.TRANSPARENT : Color.YELLOW);
                isChanged = !isChanged;
            }
        });
        findViewById(R.id.action_indent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.runJavascript("javascript:RE.setIndent();");
            }
        });
        findViewById(R.id.action_outdent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.runJavascript("javascript:RE.setOutdent();");
            }
        });
        findViewById(R.id.action_align_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.runJavascript("javascript:RE.setJustifyLeft();");
            }
        });
        findViewById(R.id.action_align_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.runJavascript("javascript:RE.setJustifyCenter();");
            }
        });
        findViewById(R.id.action_align_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.runJavascript("javascript:RE.setJustifyRight();");
            }
        });
        findViewById(R.id.action_blockquote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.runJavascript("javascript:RE.setBlockquote();");
            }
        });
        findViewById(R.id.action_insert_bullets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.runJavascript("javascript:RE.setBullets();");
            }
        });
        findViewById(R.id.action_insert_numbers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.runJavascript("javascript:RE.setNumbers();");
            }
        });
        findViewById(R.id.action_insert_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image, link and checkbox insertion are left to the editor's own methods.
                editor.insertImage();
            }
        });
        findViewById(R.id.action_insert_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.insertLink();
            }
        });
        findViewById(R.id.action_insert_checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.insertCheckbox();
            }
        });
    }


    @Override
    public final void onBackPressed() {
        // saveNotes returns true after a successful write and also when nothing was edited. A body
        // edited back to exactly its opening text writes nothing and returns false, which leads to
        // the dialog as well.
        if(saveNotes()){
            super.onBackPressed();
        }else {
            // Dismissing any earlier dialog keeps repeated back presses from stacking dialogs on
            // top of each other.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.getAttributes().windowAnimations = R.anim.zoom_in;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            dialog.setContentView(R.layout.ssergorp);
            // Not cancelable, so this dialog only closes through its two buttons.
            dialog.setCancelable(false);
            final EditText Submit = dialog.findViewById(R.id.TextViews);
            final TextView Title = dialog.findViewById(R.id.TitleName);
            final Button Yes = dialog.findViewById(R.id.Submit);
            final Button No = dialog.findViewById(R.id.Cancel);
            // The layout's text field is hidden because this dialog only asks yes or no.
            Submit.setVisibility(View.GONE);
            Title.setText("Unable to Save Notes would Like proceed");
            Yes.setText("Submit");
            No.setText("Cancel");

            // One listener serves both buttons and tells them apart by view id; Cancel only closes
            // the dialog and the user stays in the editor.
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.Cancel) {
                        dialog.dismiss();
                    } else if (id == R.id.Submit) {
                        // The qualified super call leaves without running saveNotes again; a plain
                        // onBackPressed() here would retry the save and open this dialog again.
                        TopicNotesEditor.super.onBackPressed();
                    }
                }
            };
            Button btnCancel = dialog.findViewById(R.id.Cancel);
            Button btnSubmit = dialog.findViewById(R.id.Submit);

            btnCancel.setOnClickListener(clickListener);
            btnSubmit.setOnClickListener(clickListener);
            dialog.show();
        }
    }
    /**
     * Returns true when Editortext is empty or when the record update changed at least one row. It
     * returns false when the body equals the opening text, when the update changed nothing, or
     * when building the JSON failed.
     */
    public final boolean saveNotes() {
        isSaved = false;
        if (!Editortext.isEmpty()) {
            noteDescription = Editortext;
            if (!noteDescription.equals(noteDescription1)) {
                ArrayList<MediaItem> mediaArrayList = new ArrayList<>();
                ArrayList<MediaItem> Aftermediaitem = new ArrayList<>();
                try {
                    // Parsing stops at the first malformed entry, keeping only entries read before
                    // it; a NotesMaking that is not a JSON array gives an empty list. Entries with
                    // an empty title or body are dropped, so they are not written back.
                    JSONArray jsonArray = new JSONArray(NotesMaking);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String name = jsonObject.getString("FileName");
                        String Description = jsonObject.getString("FilePath");
                        if (!name.isEmpty() && !Description.isEmpty())
                            mediaArrayList.add(new MediaItem(name, Description));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The entry whose title and body both match the opening values is replaced by the
                // new title and body, and every other entry is copied as is. Example: with [Notes
                // 001/A, Notes 002/B], a note opened as Notes 002/B and edited to C gives [Notes
                // 001/A, Notes 002/C].
                for (MediaItem mediaItem : mediaArrayList) {
                    if (mediaItem.fileName.equals(noteTitle1) && mediaItem.filePath.equals(noteDescription1)) {
                        Aftermediaitem.add(new MediaItem(noteTitle, noteDescription));
                    } else {
                        Aftermediaitem.add(new MediaItem(mediaItem.fileName, mediaItem.filePath));
                    }
                }
                // An opening title of Create Notes marks a new note, which is appended at the end
                // of the rebuilt list.
                if (noteTitle1.equals("Create Notes")) {
                    if (noteTitle1.equals(noteTitle)) {
                        // When the title is still Create Notes, a name is generated from the
                        // existing names: the Notes prefix is removed and each remainder is parsed
                        // as a number, so every existing FileName is expected to be Notes followed
                        // by a number.
                        ArrayList<String> Notescount = new ArrayList<>();
                        for (MediaItem mediaItem : mediaArrayList) {
                            Notescount.add(mediaItem.fileName.replace("Notes ", ""));
                        }
                        ArrayList<Double> Numbers = new ArrayList<>();
                        for (String number : Notescount) {
                            Numbers.add(Double.parseDouble(number));
                        }
                        ArrayList<Double> listOfIntegers = ToastUtils.removeDuplicates(Numbers);
                        // Sorting in descending order puts the highest existing number at index 0.
                        Collections.sort(listOfIntegers, Collections.reverseOrder());
                        double Max = 0;
                        String notestitle = "";
                        if (listOfIntegers.size() >= 1) {
                            Max = listOfIntegers.get(0);
                            Max = Max + 1;
                            // Worked numbers: highest 7 gives 8 and Notes 008; highest 41 gives 42
                            // and Notes 042; highest 150 gives 151 and Notes 151 with no padding;
                            // with no existing notes the name is Notes 001.
                            if (Max <= 100) {
                                if (Max > 9) {
                                    notestitle = "Notes 0" + (int) Max;
                                } else {
                                    if (Max >= 0) {
                                        notestitle = "Notes 00" + (int) Max;
                                    } else {
                                        notestitle = "Error";
                                    }
                                }
                            } else {
                                notestitle = "Notes " + (int) Max;
                            }
                        } else {
                            notestitle = "Notes 001";
                        }
                        Aftermediaitem.add(new MediaItem(notestitle, noteDescription));
                    } else {
                        // If a title other than Create Notes was set, the new note keeps that
                        // title.
                        Aftermediaitem.add(new MediaItem(noteTitle, noteDescription));
                    }
                }
                try {
                    // The rebuilt list is serialized again with the same two keys. The list passed
                    // to updateRecord alternates key and value, so _id selects the record and
                    // NotesMaking carries the new JSON.
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < Aftermediaitem.size(); i++) {
                        JSONObject Notes = new JSONObject();
                        Notes.put("FileName", Aftermediaitem.get(i).fileName);
                        Notes.put("FilePath", Aftermediaitem.get(i).filePath);
                        jsonArray.put(Notes);
                    }
                    ArrayList<String> noteslist = new ArrayList<>();
                    noteslist.add("_id");
                    noteslist.add(_id);
                    noteslist.add("NotesMaking");
                    noteslist.add(jsonArray.toString());
                    // A positive count means the update changed something; only then is the note
                    // marked saved, the toast shown and the broadcast sent.
                    if (database.updateRecord(database, nameTable, noteslist) > 0) {
                        isSaved = true;
                        ToastUtils.showToast(TopicNotesEditor.this, "Succesfully Saved Notes");
                        Intent sendingIntent = new Intent();
                        // Receivers of this action get the full new list plus the positions this
                        // activity was opened with.
                        sendingIntent.setAction("BC_OP_Notes_UPDATE");
                        sendingIntent.putExtra("Last", currentPosition);
                        sendingIntent.putExtra("LastSub", currentSubPosition);
                        sendingIntent.putExtra("Notes", jsonArray.toString());
                        sendBroadcast(sendingIntent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An empty Editortext means no edit happened since opening or restore, so leaving
            // counts as saved with nothing written.
            isSaved = true;
        }
        return isSaved;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the edited HTML so onCreate can put it back after recreation instead of reloading
        // the stored body.
        outState.putString("EditorText", Editortext);

    }
}
