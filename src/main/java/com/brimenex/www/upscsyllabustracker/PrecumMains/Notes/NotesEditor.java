/*
 * Hosts a full-screen rich-text note editor for one item of a syllabus hierarchy and writes the
 * note's HTML back to the syllabus database. The item's level and path arrive as intent extras.
 * onCreate loads any stored note from the "NotesMaking" extra into the SuryaEditor, and a
 * text-change listener copies every edit into editorText, which onSaveInstanceState also keeps
 * across recreation. saveNote runs on system back and from the back button: it turns the level and
 * path into a row id, through findRowId or an inline query, and hands a six-entry list to
 * TaskStore. The fields rowId, projection, selectionArgs and values are scratch state shared by
 * these methods and overwritten on each save.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains.Notes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import androidx.appcompat.app.AppCompatDelegate;

import app.ads.TaskStore;
import app.syllabus2.SyllabusDbHelper;

import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.PrecumMains.Notes.work.SuryaEditor;

import config.AppConfig;
import compat.BaseActivity;

import java.util.ArrayList;

/**
 * Activity whose layout supplies the editor and one button per formatting command; its working
 * state lives in public fields that saveNote and findRowId read and overwrite in turn.
 */
public class NotesEditor extends BaseActivity {

    /**
     * Both arrays are replaced before each query below, so their starting contents never reach the
     * database.
     */
    public String[] projection = {"CreatedBy"}, selectionArgs = {"Tag"};
    /**
     * Last id found by findRowId or the Title query. A lookup that matches no row leaves it
     * unchanged, so it can still hold an id from an earlier save in this activity; it starts at 0.
     */
    public long rowId = 0L;
    /**
     * HTML of the note as last reported by the editor's change listener or restored from saved
     * state; saveNote writes nothing while it is empty.
     */
    public String editorText = "";
    /**
     * Same text as editorText, set by the same listener; within this class it is only read by the
     * back button's log output.
     */
    public String currentText = "";

    /**
     * Bound from the layout in onCreate before any of the toolbar listeners are attached.
     */
    public SuryaEditor editor;
     static {
        // The AppCompat vector-from-resources flag is set once, when the class loads, and only on
        // devices below API 23.
        if (Build.VERSION.SDK_INT < 23) {
            // Reading the field makes sure AppConfig is initialised before the flag is set
            int state = AppConfig.state;
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    /**
     * Stores the current HTML under "EditorText" so onCreate can put it back into the editor after
     * recreation; this is the only key onCreate reads from the bundle.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("EditorText", editorText);
        // Make sure to call the super method so that the states of our views are saved
    }

    /**
     * Saves before calling super, because the default back handling finishes the activity.
     */
    @Override
    public final void onBackPressed() {
        saveNote();
        super.onBackPressed();
    }

    /**
     * Scratch list reused by saveNote: first the path passed to findRowId, then the column names
     * and values handed to TaskStore.
     */
    public ArrayList<String> values = new ArrayList<>();
    /**
     * Receives the finished six-entry list; saveNote uses updateRecord for Subject, SubSubject and
     * MainTitle and updateEntries for Title.
     */
    public TaskStore dataHelper = new TaskStore();

    /**
     * Locates the database row for the note's level and writes editorText into its NotesMaking
     * column. It does nothing when the text is empty or when the "Tag" extra names none of
     * Subject, SubSubject, MainTitle or Title. The "Tag" extra must be present, because equals is
     * called on it directly.
     */
    public final void saveNote(){
        if (!editorText.isEmpty()) {
            System.out.println("Folla   :"+editorText);
            System.out.println(getIntent().getStringExtra("Tag"));
            // The number of path extras read grows with the level: Subject reads one, SubSubject
            // two, MainTitle three. For example, Tag SubSubject with Subject "A" and SubSubject
            // "B" passes [A, B] to findRowId; if that returns 42, the list later becomes [Tag,
            // _ID, SubSubject, 42, NotesMaking, html].
            if(getIntent().getStringExtra("Tag").equals("Subject")) {
                values = new ArrayList<>();
                values.add(getIntent().getStringExtra("Subject"));
                // findRowId both returns the id and stores it in rowId, so this assignment writes
                // the same value the field already holds.
                rowId =  findRowId(getApplicationContext(),values);
                // The path list is discarded and replaced by the column-name prefix, which the
                // shared append after the branches completes.
                values = new ArrayList<>();
                values.add("Tag");
                values.add(BaseColumns._ID);
                values.add("Subject");
            }
            else if(getIntent().getStringExtra("Tag").equals("SubSubject")) {
                values = new ArrayList<>();
                values.add(getIntent().getStringExtra("Subject"));
                values.add(getIntent().getStringExtra("SubSubject"));
                rowId =  findRowId(getApplicationContext(),values);
                values = new ArrayList<>();
                values.add("Tag");
                values.add(BaseColumns._ID);
                values.add("SubSubject");
            }
            else if(getIntent().getStringExtra("Tag").equals("MainTitle")) {
                values = new ArrayList<>();
                values.add(getIntent().getStringExtra("Subject"));
                values.add(getIntent().getStringExtra("SubSubject"));
                values.add(getIntent().getStringExtra("MainTitle"));
                rowId =  findRowId(getApplicationContext(),values);
                values = new ArrayList<>();
                values.add("Tag");
                values.add(BaseColumns._ID);
                values.add("MainTitle");
            }
            else {
                // Title is the only level looked up in "UpscSyllabussa" rather than
                // "UpscSyllabusShow". It is saved through updateEntries() and returns early, so it never
                // reaches the shared append below.
                if(getIntent().getStringExtra("Tag").equals("Title")) {
                    // The list is laid out for the size-based query below: the first half holds
                    // WHERE column names, the second half the values bound to them. Five names,
                    // starting with Tag, are followed by five values, the first being the literal
                    // "Title" as the Tag value, for a size of 10.
                    values = new ArrayList<>();
                    values.add("Tag");
                    values.add("Subject");
                    values.add("SubSubject");
                    values.add("MainTitle");
                    values.add("Title");
                    values.add("Title");
                    values.add(getIntent().getStringExtra("Subject"));
                    values.add(getIntent().getStringExtra("SubSubject"));
                    values.add(getIntent().getStringExtra("MainTitle"));
                    values.add(getIntent().getStringExtra("Title"));

                    System.out.println("MyLongId"+values.size());
                    Long j = null;
                    ArrayList<String> value = values;

                    // Title is looked up here with its own database handle rather than through
                    // findRowId, which handles only path lengths 1 to 3.
                    SQLiteDatabase db = new SyllabusDbHelper(getApplicationContext().getApplicationContext()).getWritableDatabase();
                    System.out.println("My count "+value.size());
                    Cursor cursor = null;
                    // The size decides how many column names come before the values: 8 means four
                    // pairs, 10 means five, 12 means six. The list built above has 10 entries, so
                    // the second branch runs. Column names are concatenated into the clause, while
                    // the values are bound through the ? placeholders.
                    if (value.size() == 8) {
                        projection = new String[]{BaseColumns._ID};
                        selectionArgs = new String[]{value.get(4), value.get(5), value.get(6), value.get(7)};

                        cursor = db.query("UpscSyllabussa", // The table to query
                                projection, // The columns to return
                                value.get(0) + " =? AND "
                                        + value.get(1) + " =? AND "
                                        + value.get(2) + " =? AND "
                                        + value.get(3) + " =?  ", // The columns for the WHERE clause
                                selectionArgs, // The values for the WHERE
                                // clause
                                null, // don't group the rows
                                null, // don't filter by row groups
                                null // The sort order
                        );
                        while (cursor.moveToNext()) {
                            rowId = cursor.getLong(0);
                        }
                    }else if (value.size() == 10) {
                        projection = new String[]{BaseColumns._ID};
                        // Example: Subject A, SubSubject B, MainTitle C and Title D give the
                        // clause "Tag =? AND Subject =? AND SubSubject =? AND MainTitle =?  AND
                        // Title =?" with arguments [Title, A, B, C, D].
                        selectionArgs = new String[]{value.get(5), value.get(6), value.get(7), value.get(8), value.get(9)};

                        cursor = db.query("UpscSyllabussa", // The table to query
                                projection, // The columns to return
                                value.get(0) + " =? AND "
                                        + value.get(1) + " =? AND "
                                        + value.get(2) + " =? AND "
                                        + value.get(3) + " =?  AND "
                                        + value.get(4) + " =?  ", // The columns for the WHERE clause
                                selectionArgs, // The values for the WHERE
                                // clause
                                null, // don't group the rows
                                null, // don't filter by row groups
                                null // The sort order
                        );
                        // When several rows match, the loop keeps the id of the last one returned;
                        // no match leaves rowId as it was.
                        while (cursor.moveToNext()) {
                            rowId = cursor.getLong(0);
                        }
                    }else if (value.size() == 12) {
                        projection = new String[]{BaseColumns._ID};
                        selectionArgs = new String[]{value.get(6), value.get(7), value.get(8), value.get(9), value.get(10), value.get(11)};

                        cursor = db.query("UpscSyllabussa", // The table to query
                                projection, // The columns to return
                                value.get(0) + " =? AND "
                                        + value.get(1) + " =? AND "
                                        + value.get(2) + " =? AND "
                                        + value.get(3) + " =?  AND "
                                        + value.get(4) + " =?  AND "
                                        + value.get(5) + " =?  ", // The columns for the WHERE clause
                                selectionArgs, // The values for the WHERE
                                // clause
                                null, // don't group the rows
                                null, // don't filter by row groups
                                null // The sort order
                        );
                        while (cursor.moveToNext()) {
                            rowId = cursor.getLong(0);
                        }
                    }
                    // If the query matched nothing, j holds whatever rowId held before, which is 0
                    // if no earlier lookup in this activity set it.
                    j =  Long.valueOf(rowId);
                    System.out.println("MyLongId" + j);

                    System.out.println("\n");
                    for (String value1 : values) {
                        System.out.println(value1);
                    }
                    System.out.println("\n");

                    // This builds the six-entry list for updateEntries(): the column names Tag and _ID, the
                    // level "Title", the row id, the column "NotesMaking" and the note HTML.
                    values = new ArrayList<>();
                    values.add("Tag");
                    values.add(BaseColumns._ID);
                    values.add("Title");
                    values.add(String.valueOf(j));
                    values.add("NotesMaking");
                    values.add(editorText);

                    // Title notes go through updateEntries, while the other three levels share the
                    // updateRecord call at the end of the method.
                    dataHelper.updateEntries(getApplicationContext(),values);
                }
                // This return is also reached when Tag matches none of the four levels, so such a
                // note is not written anywhere.
                return;
            }
            // At this point values is [Tag, _ID, level] from the branch above. Appending the id,
            // the column name and the text gives the same six-entry layout that the Title branch
            // passes to updateEntries().
            values.add(String.valueOf(rowId));
            values.add("NotesMaking");
            values.add(editorText);
            dataHelper.updateRecord(getApplicationContext(),values);
        }
    }

    /**
     * Finds the _ID in "UpscSyllabusShow" of the row whose Tag names the level implied by the path
     * length and whose path columns equal the given values: one value means a Subject row, two a
     * SubSubject row, three a MainTitle row. The result is also stored in rowId. With any other
     * length, or when nothing matches, the previous rowId is returned.
     */
    public final Long findRowId(Context context, ArrayList<String> value){
        SQLiteDatabase db = new SyllabusDbHelper(context.getApplicationContext()).getWritableDatabase();
        Cursor cursor = null;
        if (value.size() == 1) {
            projection = new String[]{BaseColumns._ID};
            // The level name is the first bound argument, so for ["A"] the query matches Tag =
            // "Subject" AND Subject = "A".
            selectionArgs = new String[]{"Subject",value.get(0)};

            cursor = db.query("UpscSyllabusShow", // The table to query
                    projection, // The columns to return
                    "Tag =? AND Subject =? ", // The columns for the WHERE clause
                    selectionArgs, // The values for the WHERE
                    // clause
                    null, // don't group the rows
                    null, // don't filter by row groups
                    null // The sort order
            );
            // As with the Title query, several matches leave the last row's id in rowId.
            while (cursor.moveToNext()) {
                rowId = cursor.getLong(0);
            }
        } else if (value.size() == 2) {
            projection = new String[]{BaseColumns._ID};
            selectionArgs = new String[]{"SubSubject",value.get(0),value.get(1)};

            cursor = db.query("UpscSyllabusShow", // The table to query
                    projection, // The columns to return
                    "Tag =? AND Subject =? AND SubSubject =? ", // The columns for the WHERE clause
                    selectionArgs, // The values for the WHERE
                    // clause
                    null, // don't group the rows
                    null, // don't filter by row groups
                    null // The sort order
            );
            while (cursor.moveToNext()) {
                rowId = cursor.getLong(0);
            }
        } else if (value.size() ==3 ) {
            projection = new String[]{BaseColumns._ID};
            selectionArgs = new String[]{"MainTitle",value.get(0),value.get(1),value.get(2)};

            cursor = db.query("UpscSyllabusShow", // The table to query
                    projection, // The columns to return
                    "Tag =? AND Subject =? AND SubSubject =? AND MainTitle =? ", // The columns for the WHERE clause
                    selectionArgs, // The values for the WHERE
                    // clause
                    null, // don't group the rows
                    null, // don't filter by row groups
                    null // The sort order
            );
            while (cursor.moveToNext()) {
                rowId = cursor.getLong(0);
            }
        }
        return rowId;
    }

    /**
     * Clears the note by loading empty HTML into the editor. Its single View parameter matches the
     * signature a layout android:onClick handler needs.
     */
    public void deleteme(View v){
        editor.setHtml("");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which is why this comes
        // right after super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_yrtne_seton);
        editor = findViewById(R.id.editor);
        // On recreation the saved HTML is shown at once; the intent's stored note below is applied
        // only if this text is empty.
        if (savedInstanceState != null) {
            editorText = savedInstanceState.getString("EditorText");
            editor.setHtml(editorText);
        }
        editor.getSettings().setBuiltInZoomControls(true);

        // Fixed look for the editing surface: height 200, font size 22, black text on white, with
        // 10 of padding on each side.
        editor.setEditorHeight(200);
        editor.setEditorFontSize(22);
        editor.setEditorFontColor(Color.BLACK);
        editor.setEditorBackgroundColor(Color.WHITE);
        editor.setBackgroundColor(Color.WHITE);
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("Plz insert your description about to work here...");

        // The "NotesMaking" extra must be present. "UNKNOWN" means there is no stored note. Any
        // other value fills the editor unless non-empty text was just restored from the saved
        // state, which is kept. editorText is only updated by the change
        // listener.
        if((savedInstanceState == null || editorText.isEmpty()) && !getIntent().getStringExtra("NotesMaking").equals("UNKNOWN")) {
            editor.setHtml(getIntent().getStringExtra("NotesMaking"));
        }
            // Each change overwrites both fields, so after any edit editorText holds what saveNote
            // will write and what onSaveInstanceState will keep.
            editor.setOnTextChangeListener(new SuryaEditor.TextChangeListener() {
                @Override
                public void onTextChanged(String text) {
                    currentText = text;
                    editorText = text;
                }
            });

        HorizontalScrollView allOptions = findViewById(R.id.fonts);

        // This button saves without finishing the activity, unlike system back, and then logs the
        // editor's HTML and the copied text.
        findViewById(R.id.backbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveNote();
                System.out.println("Notes :" + editor.getHtml());
                System.out.println("\n\nData :" + currentText);
                System.out.println("\n\nDatas :" + Html.fromHtml(currentText));
            }
        });
        // The myUndo/myRedo buttons and the action_undo/action_redo buttons issue the same editor
        // calls.
        findViewById(R.id.myRedo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.redo();
            }
        });
        findViewById(R.id.myUndo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.undo();
            }
        });

        findViewById(R.id.action_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.undo();
            }
        });

        findViewById(R.id.action_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.redo();
            }
        });

        findViewById(R.id.action_bold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inline styles are applied by running RE functions inside the editor's page
                // through runJavascript.
                editor.runJavascript("javascript:RE.setBold();");
            }
        });

        findViewById(R.id.action_italic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.runJavascript("javascript:RE.setItalic();");
            }
        });

        findViewById(R.id.action_subscript).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.runJavascript("javascript:RE.setSubscript();");
            }
        });

        findViewById(R.id.action_superscript).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.runJavascript("javascript:RE.setSuperscript();");
            }
        });

        findViewById(R.id.action_strikethrough).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.runJavascript("javascript:RE.setStrikeThrough();");
            }
        });

        findViewById(R.id.action_underline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.runJavascript("javascript:RE.setUnderline();");
            }
        });

        findViewById(R.id.action_heading1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Heading levels 1 to 6 each have their own button, which passes its level number
                // to setHeading.
                editor.setHeading(1);
            }
        });

        findViewById(R.id.action_heading2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(2);
            }
        });

        findViewById(R.id.action_heading3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(3);
            }
        });

        findViewById(R.id.action_heading4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(4);
            }
        });

        findViewById(R.id.action_heading5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(5);
            }
        });

        findViewById(R.id.action_heading6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(6);
            }
        });


        findViewById(R.id.action_txt_color).setOnClickListener(new View.OnClickListener() {
            // Starts false and flips on each click, so clicks alternate red, black, red; the flag
            // belongs to this listener alone.
            public boolean isChanged;

            @Override
            public void onClick(View v) {
                editor.setTextColor(isChanged ? Color.BLACK : Color.RED);
                isChanged = !isChanged;
            }
        });

        findViewById(R.id.action_bg_color).setOnClickListener(new View.OnClickListener() {
            // The same toggle for highlighting: the first click sets yellow, the next transparent,
            // and so on.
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
                // Indent, outdent, alignment, blockquote and list commands are RE JavaScript
                // calls, like the inline styles above.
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
                // Image, link and checkbox insertion go through SuryaEditor methods that take no
                // arguments.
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
}
