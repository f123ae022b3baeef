/*
 * Shows the note entries of one syllabus topic as an expandable list, with per-entry progress, end
 * dates, photo strips and audio notes, plus an animated overall progress header. onCreate reads
 * the intent extras and maps the table name to four table names in tableColumns (subject, title,
 * description, sub-description). It then loads the entries through refreshTopics and wires the
 * recorder buttons in a bottom sheet. Recording, camera results and note broadcasts write JSON
 * arrays of name/path pairs into the row at selectedPosition, then swap in an updated copy of that
 * element of entries so TopicAdapter can rebind it. TopicUpdateTask and updateStatus recompute
 * averaged Status values upward through the description, title and subject tables; users without
 * the AdsFree status are held to small item limits.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.UserProfile.Razor_advance;

import app.syllabus.SyllabusDatabase;
import app.syllabus.ui.TopicSaveListener;
import media.MediaItem;
import model.DescriptionEntry;
import model.NoteRecord;
import model.NotesEntry;
import app.ui.ToastUtils;
import state.ExpandState;
import app.support.NetworkUtils;
import util.TimePickerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both picker interfaces are implemented here: onDateSet builds the date half of dateString and
 * then opens TimePickerFragment, whose result comes back through onTimeSet, which completes the
 * string and stores it on the selected entry.
 */
public class OptionalDescription extends androidx.appcompat.app.AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    static {
        int i = AppCompatDelegate.getDefaultNightMode();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    //Media Recorder options
    public MediaRecorder recorder;
    /**
     * Created fresh by playAudio on each Play press; the End and Save & Exit handlers release it
     * and set it back to null, and they check for null first so pressing them while idle is
     * harmless.
     */
    public MediaPlayer player;

    /**
     * Full path the recorder is writing to, assigned on each Start press just before the recorder
     * is configured; being static, it is shared by every instance of this activity.
     */
    public static String recordedPath = "";

    //Set Dates
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
    public SimpleDateFormat DateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * Formats an entry's stored end date for display in its row as day/month/year; stored values
     * use the slash-separated dateTimeFormat pattern that also carries hours, minutes, seconds and
     * a zone offset.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    //Adds Presence
    public AdView adView;

    //Activation Checks
    public String adsStatus = "UnKnown";

    //Table Names..
    public String tableName;

    //ProgressDialog
    public ProgressDialog progressDialog;

    //Progress Bar..
    public ProgressBar subjectsProgress;

    //Sum of TopicsProgress
    public double currentProgress, percentSum = 0;
    /**
     * Number of entries counted in the latest average; it is reset together with percentSum before
     * each summing pass in refreshTopics and TopicUpdateTask.
     */
    public int itemCount = 0;
    /**
     * progressTarget is the whole-number average the header bar should reach; progressCounter is
     * stepped from 0 to 100 by a background thread, and only steps up to progressTarget are drawn.
     */
    public int progressTarget = 0, progressCounter = 0;
    public String progressLabel = "0";
    /**
     * Looked up again from the layout each time the header progress is recomputed, so it is null
     * until refreshTopics first reaches its progress step.
     */
    public TextView progressText;

    //Completed Background Color
    public LinearLayout completedLayout;

    //Array Receivers..
    public ArrayList<DescriptionEntry> rowsFound = new ArrayList<>();
    /**
     * Description rows for this topic in the order the query returns them. Adapter positions and
     * selectedPosition index into this list, and updates replace an element with a new NotesEntry
     * copy instead of editing it, so any holder of the old object keeps stale values.
     */
    public ArrayList<NotesEntry> entries = new ArrayList<>();

    //ArrayLists
    public ArrayList<String> idArgs = new ArrayList<>(), tableColumns = new ArrayList<>(), updateArgs = new ArrayList<>();

    //Essentials
    public String primaryId = "0", secondaryId = "0", titleName = "", fileName = "", folderPath = "", percentText = "", topicId = "";

    //Current Adapter..
    public RecyclerView.Adapter currentAdapter;

    //Helpers
    public boolean canAdd = false, canSave, checked, needsRefresh, expanded;

    //BottomSheet
    public BottomSheetBehavior sheetBehavior;

    /**
     * Last average written to a Status column by TopicUpdateTask or updateStatus.
     */
    public double statusValue = 0;
    /**
     * Add or rename dialog; showTopicDialog dismisses any earlier instance before building a new
     * one so only one is on screen.
     */
    public Dialog dialog;
    /**
     * Recorder controls in the bottom sheet. Their enabled flags are switched by each handler so
     * that, for example, Stop is only enabled while a recording runs and End only while a file
     * plays.
     */
    public CheckedTextView startButton, stopButton, playButton, endButton, saveExitButton, closeButton;

    /**
     * subjectName filters the entry query and forms the first audio folder level; longIds is the
     * id of the subject-table row whose Status is recomputed after title changes.
     */
    public String subjectName = "", longIds = "";
    /**
     * Third folder level of the audio path built on Start, after subject and title, with
     * punctuation removed the same way.
     */
    public String descriptionText = "";

    /**
     * Holds the date part between onDateSet and onTimeSet; onTimeSet appends to it, so the date
     * must be picked first.
     */
    public String dateString = " ";
    public Date endDate = new Date();

    /**
     * Animated image in the sheet; hidden when the notes list is shown.
     */
    public ImageView gifImage;

    //Adapters
    public ArrayList<MediaItem> audioItems = new ArrayList<>();

    //IdentifyInformation
    public int selectedPosition = 0;

    public SyllabusDatabase database;

    /**
     * Rows used by TopicUpdateTask code 101: tagItems are the sub-description rows of the selected
     * entry, tagRows the sibling rows at each parent level.
     */
    public ArrayList<NoteRecord> tagRows = new ArrayList<>(), tagItems = new ArrayList<>();

    /**
     * Parallel to entries, one state per entry at the same index; both lists must stay the same
     * length, which is why the delete path removes from both.
     */
    public ArrayList<ExpandState> expandStates = new ArrayList<>();

    /**
     * audioList is the sheet's list and is reused for both audio files and text notes by swapping
     * its adapter; topicList shows the entries.
     */
    public RecyclerView audioList, topicList;
    public TopicAdapter topicAdapter;

    /**
     * One TopicSaveListener instance is shared by the dialog's Cancel and Submit buttons, so it
     * tells them apart itself.
     */
    public View.OnClickListener inputClickListener;

    /**
     * Row id of the entry TopicUpdateTask works on; code 100 passes it to Long.parseLong, so it
     * must hold a numeric id before that task runs.
     */
    public String selectedId = "N";
    public int lastIndex = 0;
    public int lastSubIndex = 0;
    /**
     * Number of description rows removed by the delete in TopicUpdateTask code 100; zero leads to
     * result code -3.
     */
    public long deleteResult = 0;
    public long rowResult = 0;

    /**
     * Reused by the offline dialog in onCreate and by showUpgradeDialog; each call builds a new
     * Builder before showing.
     */
    public androidx.appcompat.app.AlertDialog.Builder alertBuilder;

    /**
     * One receiver handles all three actions registered in onPostCreate; each branch acts on the
     * entry at selectedPosition, or on the position the notes broadcast supplies.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // A data update only marks the page stale; the reload itself happens in onResume, so
            // changes sent while the page is in the background are applied when it returns.
            if (action.equals("BC_OP_D_UPDATE")) {
                needsRefresh = true;
            } else if (action.equals("PhotoSaved")) {
                Log.d("TAG", " IMAGE NAME...");
                Log.d("TAG", " IMAGE NAME..." + intent.getStringExtra("ImageName")
                        + '\t' + intent.getStringExtra("ImagePath"));

                // Rebuilds the image list from the selected entry's stored ImageNotes JSON,
                // skipping items whose name or path is empty. If the text cannot be parsed, the
                // exception is logged and whatever was read so far is kept, so an unreadable value
                // leaves the new photo as the only item.
                ArrayList<MediaItem> items = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(entries.get(selectedPosition).imageNotes);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String name = jsonObject.getString("ImageName");
                        String path = jsonObject.getString("ImagePath");
                        if (!name.isEmpty() && !path.isEmpty()) {
                            items.add(new MediaItem(name, path));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The photo from the broadcast is appended last; when its name or path is empty it
                // is not added, yet the existing list is still written back below.
                String name = intent.getStringExtra("ImageName");
                String path = intent.getStringExtra("ImagePath");
                if (!name.isEmpty() && !path.isEmpty()) {
                    items.add(new MediaItem(name, path));
                }

                int position = selectedPosition;

                try {
                    // Serialises the list back as an array of objects with ImageName and ImagePath
                    // keys, the same shape the reading loop above and imagePaths expect.
                    JSONArray jsonArray = new JSONArray();

                    for (int i = 0; i < items.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ImageName", items.get(i).name);
                        jsonObject.put("ImagePath", items.get(i).path);
                        jsonArray.put(jsonObject);
                    }

                    // The argument list pairs a column with a value: first the _id match with the
                    // entry's id, then the ImageNotes column with the new JSON text.
                    ArrayList<String> updateRow = new ArrayList<>();
                    updateRow.add("_id");
                    updateRow.add(entries.get(position).id);
                    updateRow.add("ImageNotes");
                    updateRow.add(jsonArray.toString());

                    // The in-memory entry is replaced only when the table reports at least one
                    // updated row, so the list never shows photos the table does not hold; the
                    // copy differs from the old entry only in imageNotes.
                    if (database.updateRecord(database, tableColumns.get(2), updateRow) > 0) {
                        entries.set(position, new NotesEntry(entries.get(position).tag, entries.get(position).id,
                                entries.get(position).title, entries.get(position).notes, entries.get(position).endDateTime,
                                jsonArray.toString(), entries.get(position).audioNotes, entries.get(position).longIds,
                                entries.get(position).subject, entries.get(position).status, entries.get(position).state));

                        topicAdapter.notifyItemChanged(position);
                        topicAdapter.notifyDataSetChanged();
                    }

                    Log.d("TAG", "Final Data ..." + jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (action.equals("BC_OP_Notes_UPDATE")) {
                // Both Last and LastSub must be decimal strings, since Integer.parseInt throws on
                // anything else; Last also becomes the new selectedPosition, so the sender decides
                // which entry changes.
                String last = intent.getStringExtra("Last");
                String notes = intent.getStringExtra("Notes");
                int lastSub = Integer.parseInt(intent.getStringExtra("LastSub"));
                selectedPosition = Integer.parseInt(last);

                // Stores the new notes text in a copy of the entry; only the in-memory list
                // changes here, the table is not written in this branch.
                entries.set(selectedPosition, new NotesEntry(entries.get(selectedPosition).tag,
                        entries.get(selectedPosition).id, entries.get(selectedPosition).title,
                        notes, entries.get(selectedPosition).endDateTime, entries.get(selectedPosition).imageNotes,
                        entries.get(selectedPosition).audioNotes, entries.get(selectedPosition).longIds,
                        entries.get(selectedPosition).subject, entries.get(selectedPosition).status,
                        entries.get(selectedPosition).state));

                topicAdapter.notifyItemChanged(selectedPosition);
                topicAdapter.notifyDataSetChanged();

                // The notes text just stored is read as a JSON array of FileName/FilePath objects,
                // and each pair with a non-empty name and path becomes a row of the sheet list.
                String audioNotes = entries.get(selectedPosition).notes;
                ArrayList<MediaItem> items = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(audioNotes);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String name = jsonObject.getString("FileName");
                        String path = jsonObject.getString("FilePath");
                        if (!name.isEmpty() && !path.isEmpty()) {
                            items.add(new MediaItem(name, path));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A Create Notes item with an empty path is appended, and copyMediaList reverses
                // the order, so it ends up first: items A, B, Create Notes become Create Notes, B,
                // A.
                items.add(new MediaItem("Create Notes", ""));
                ArrayList<MediaItem> items2 = copyMediaList(OptionalDescription.this, items);

                // Switches the sheet list from the horizontal layout set in onCreate to a vertical
                // single column; later audio adapters reuse whatever layout manager is set at that
                // point.
                audioList.setLayoutManager(new GridLayoutManager(OptionalDescription.this, 1, GridLayoutManager.VERTICAL, false));
                currentAdapter = new NotesListAdapter(items2, selectedPosition);
                audioList.setAdapter(currentAdapter);

                // Every recorder control and the animation are hidden so the expanded sheet shows
                // only the notes list.
                stopButton.setVisibility(View.GONE);
                startButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                endButton.setVisibility(View.GONE);
                saveExitButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                gifImage.setVisibility(View.GONE);

                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    };

    // Saves the captured camera photo and announces it through the "PhotoSaved" broadcast
    public androidx.activity.result.ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
        @Override
        public void onActivityResult(androidx.activity.result.ActivityResult result) {
            androidx.activity.result.ActivityResult activityResult = result;
            // -1 is Activity.RESULT_OK, so a cancelled capture does nothing. Without an output URI
            // the camera returns only a small bitmap under the data extra, which is what is saved
            // here.
            if (activityResult.getResultCode() == -1) {
                Bitmap bitmap = (Bitmap) activityResult.getData().getExtras().get("data");
                // The system data directory path is appended as plain text to the app's external
                // files directory, so images land in a nested data folder there, followed by
                // SyllabusTracker/Syllabus/Images and folderPath; mkdirs creates every missing
                // level.
                File myDirectory = new File(getExternalFilesDir(null).getAbsolutePath()
                        + Environment.getDataDirectory(), "/SyllabusTracker/Syllabus/Images/" + folderPath);
                if (!myDirectory.exists()) {
                    myDirectory.mkdirs();
                }
                // The image is named after the current fileName field; an existing file at that
                // path is deleted first so compress writes a fresh file.
                String imagePath = myDirectory.getAbsolutePath() + "/" + fileName;
                File oldFile = new File(imagePath);
                if (oldFile.exists()) {
                    oldFile.delete();
                }
                File imageFile = new File(imagePath);
                try {
                    OutputStream stream = new FileOutputStream(imageFile);
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                    Toast.makeText(OptionalDescription.this, "Success  " + imageFile.getAbsolutePath(),
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(OptionalDescription.this, "Failed to Save", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                // The broadcast is sent after the try block whatever its outcome, restricted to
                // this package; the receiver above then records the path in the selected entry's
                // ImageNotes.
                Intent intent = new Intent();
                intent.setAction("PhotoSaved");
                intent.setPackage(getPackageName());
                intent.putExtra("ImagePath", imagePath);
                intent.putExtra("ImageName", fileName);
                intent.putExtra("LPos", selectedPosition);
                sendBroadcast(intent);
            }
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description_page);

        // The bottom sheet holds the recorder controls and the audio or notes list; other handlers
        // expand or hide it through this behaviour.
        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));

        audioList = findViewById(R.id.MasterPlay);
        audioList.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));

        topicList = findViewById(R.id.recyclerView);
        topicList.setLayoutManager(new GridLayoutManager(this, 1));

        subjectsProgress = findViewById(R.id.OptionalSubjectsProgress);

        Intent intent = getIntent();
        // The extras AdsStatus, TableName and Title must be present, because adsStatus.equals,
        // tableName.contains and titleName.length are called on them below.
        if (intent != null) {
            adsStatus = intent.getStringExtra("AdsStatus");
            tableName = intent.getStringExtra("TableName");
            subjectName = intent.getStringExtra("Subject");
            topicId = intent.getStringExtra("_id");
            longIds = intent.getStringExtra("LongIds");
            titleName = intent.getStringExtra("Title");

            Log.d("TAG", "Getting " + tableName + "\t" + subjectName + '\t'
                    + topicId + "\t" + longIds);
        } else {
            tableName = getResources().getString(R.string.something_went_wrong);
            primaryId = "0";
            secondaryId = "0";
            onBackPressed();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            // Titles over 15 characters are cut: a 20-character title shows its first 15
            // characters followed by three dots.
            String title = titleName.length() > 15 ? titleName.substring(0, 15) + "..." : titleName;
            ab.setTitle(title);
        }
        // Calls the superclass onBackPressed directly, so navigation up simply closes this page.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionalDescription.super.onBackPressed();
            }
        });

        adView = findViewById(R.id.adView); // Ad presence

        // Ads load only when the status is not AdsFree; otherwise the ad view is hidden.
        if (!adsStatus.equals(getResources().getString(R.string.AdsFree))) {
            com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> {
            });

            // == Request Build of the Ad -> ===
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
                    // On a load failure a new request builder and the same ad view are passed to
                    // AppUtils.loadAd.
                    AdView adView1 = adView;
                    app.core.AppUtils.loadAd(new com.google.android.gms.ads.AdRequest.Builder(), adView1);
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                }
            });
        } else {
            adView.setVisibility(View.GONE);
        }

        // For users without AdsFree status who are offline, a dialog that cannot be dismissed by
        // tapping outside blocks the page. Retry closes it only if the network is back, otherwise
        // the page is closed; BuyPlan opens Razor_advance and closes this page.
        if (!adsStatus.equals(getResources().getString(R.string.AdsFree)) && !NetworkUtils.isConnected(getApplicationContext())) {
            alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertBuilder.setTitle("Information For User");
            alertBuilder.setMessage("!!!!!!! \uD83E\uDD16  Internet Connection Reqd  \uD83D\uDE45 to Use Free Service \uD83D\uDE4B ");
            alertBuilder.setCancelable(false);
            alertBuilder.setPositiveButton("Retry", (dialog, which) -> {
                if (NetworkUtils.isConnected(getApplicationContext())) {
                    dialog.cancel();
                } else {
                    ToastUtils.show(OptionalDescription.this, "Connect to Internet and  try Again Later");
                    OptionalDescription.super.onBackPressed();
                }
            });
            alertBuilder.setNegativeButton("BuyPlan", (dialog, which) -> {
                dialog.cancel();
                startActivity(new Intent(OptionalDescription.this, Razor_advance.class));
                OptionalDescription.super.onBackPressed();
            });
            alertBuilder.show();
        }

        LinearLayout LLPending = findViewById(R.id.LLPending);

        //Makes all the calls according to Table Name...
        {
            // Maps the table name to four table names, indexed 0 subject, 1 title, 2 description
            // and 3 sub-description. Checks run in order, so a name containing both Prelims and
            // Mains gets the Prelims set, and a name matching none leaves the list empty, making
            // the later tableColumns.get calls throw.
            tableColumns.clear();
            if (tableName.contains("Prelims")) {
                tableColumns.add("PrelimsSubject");
                tableColumns.add("PrelimsTitle");
                tableColumns.add("PrelimsDescription");
                tableColumns.add("PrelimsSubDescription");
            } else if (tableName.contains("Mains")) {
                tableColumns.add("MainsSubject");
                tableColumns.add("MainsTitle");
                tableColumns.add("MainsDescription");
                tableColumns.add("MainsSubDescription");
            } else if (tableName.contains("Books")) {
                tableColumns.add("BooksSubject");
                tableColumns.add("BooksTitle");
                tableColumns.add("BooksDescription");
                tableColumns.add("BooksSubDescription");
            }
        }

        // The database and tableColumns must both be ready before refreshTopics, which queries the
        // description table at index 2.
        database = new SyllabusDatabase(getApplicationContext());

        // Loads the entries and builds the list adapter; -1 selects the full reload path.
        refreshTopics(-1);

        startButton = findViewById(R.id.Start);
        stopButton = findViewById(R.id.Stop);
        playButton = findViewById(R.id.Play);
        endButton = findViewById(R.id.End);
        saveExitButton = findViewById(R.id.SaveExit);
        closeButton = findViewById(R.id.Close);
        // The Close button starts hidden and has an empty click handler below.
        closeButton.setVisibility(View.GONE);

        gifImage = findViewById(R.id.gifimage);

        // The label reads Exit until a recording starts, when it becomes Save & Exit; Stop sets it
        // back.
        saveExitButton.setText("  Exit   ");

        startButton.setOnClickListener(view -> {
            // canSave must be true to record, otherwise the upgrade dialog is shown; a boolean
            // field starts false, and the Stop handler recomputes it from the number of stored
            // files.
            if (canSave) {
                saveExitButton.setText("Save & Exit");
                startButton.setEnabled(false);
                stopButton.setEnabled(true);
                playButton.setEnabled(false);
                endButton.setEnabled(false);

                // Characters that are neither word characters nor whitespace are removed from each
                // level. For subject Art & Culture, title Q1: Basics and an empty description this
                // yields /Art  Culture/Q1 Basics//, with the double space kept.
                folderPath = "/" + subjectName.trim().replaceAll("[^\\w\\s]", "") + ("/")
                        + titleName.trim().replaceAll("[^\\w\\s]", "")
                        + "/" + descriptionText.toString().trim().replaceAll("[^\\w\\s]", "")
                        + ("/");

                File myDirectory = new File(getExternalFilesDir(null).getAbsolutePath()
                        + Environment.getDataDirectory(), "/SyllabusTracker/Syllabus/Audios/" + folderPath);
                if (!myDirectory.exists()) {
                    myDirectory.mkdirs();
                }

                ArrayList<String> files = new ArrayList<>();
                // listFiles returns null when the directory cannot be listed, and the loop expects
                // an array. Each file name has Audio_ and .mp3 removed, so Audio_3.mp3 becomes 3;
                // a file whose remaining name is not a number makes parseDouble throw.
                File[] flist = new File(myDirectory.getAbsolutePath()).listFiles();
                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isFile()) {
                        files.add(flist[i].getName().replace("Audio_", "").replace(".mp3", ""));
                    } else if (flist[i].isDirectory()) {
                    }
                }

                ArrayList<Double> valueArray = new ArrayList<>();
                for (String text : files) {
                    valueArray.add(Double.parseDouble(text));
                }
                valueArray = ToastUtils.filterList(valueArray);
                // Sorted descending so index 0 holds the highest number already used.
                Collections.sort(valueArray, Collections.reverseOrder());
                Log.d("TAG", "dd   " + valueArray.toString() + "\t list " + Arrays.toString(flist));
                // The next file number is one past the highest found, starting at 1 for an empty
                // folder. With Audio_1.mp3 and Audio_4.mp3 present the new file is Audio_5.mp3, so
                // gaps are never reused.
                double highestValue = 1.0;
                if (valueArray.size() >= 1) {
                    highestValue = valueArray.get(0) + 1;
                    Log.d("TAG", "dd   " + valueArray.toString() + "\t list " + Arrays.toString(flist));
                }
                String audioFilename = "Audio_" + (int) highestValue;
                fileName = audioFilename + ".mp3";

                String path = myDirectory.getAbsolutePath();

                boolean permissionToRecordAccepted, permissionToWriteAccepted;

                // On release R and later write permission is treated as granted, since only
                // RECORD_AUDIO is checked there.
                permissionToWriteAccepted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        || androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                permissionToRecordAccepted = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

                // RECORD_AUDIO, and WRITE_EXTERNAL_STORAGE before release R, must already be granted. Otherwise
                // the request below is made and this click records nothing; the user has to press
                // Start again after granting.
                if (permissionToRecordAccepted && permissionToWriteAccepted) {
                    recordedPath = path + "/" + fileName;
                    recorder = new MediaRecorder();
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    recorder.setOutputFile(recordedPath);

                    // prepare must succeed before start. A failure releases the recorder and ends
                    // this click, so no toast is shown and no file is stored.
                    try {
                        recorder.prepare();
                        recorder.start();
                    } catch (IllegalStateException | IOException e) {
                        e.printStackTrace();
                        recorder.release();
                        recorder = null;
                        startButton.setEnabled(true);
                        stopButton.setEnabled(false);
                        playButton.setEnabled(true);
                        return;
                    }
                    Toast.makeText(OptionalDescription.this,
                            "Recording started", Toast.LENGTH_LONG).show();

                    // The new file is added to the entry's AudioNotes as soon as recording starts,
                    // before Stop is pressed; existing items are read back from the
                    // AudioName/AudioPath JSON first.
                    String audioNotes = entries.get(selectedPosition).audioNotes;
                    ArrayList<MediaItem> audios = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONArray(audioNotes);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String audioName = jsonObject.getString("AudioName");
                            String audioPath = jsonObject.getString("AudioPath");
                            if (!audioName.isEmpty() && !audioPath.isEmpty()) {
                                audios.add(new MediaItem(audioName, audioPath));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (!fileName.isEmpty()) {
                        audios.add(new MediaItem(fileName, path + "/" + fileName));
                    }

                    int position = selectedPosition;

                    try {
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < audios.size(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("AudioName", audios.get(i).name);
                            jsonObject.put("AudioPath", audios.get(i).path);
                            jsonArray.put(jsonObject);
                        }

                        ArrayList<String> updateRow = new ArrayList<>();
                        updateRow.add("_id");
                        updateRow.add(entries.get(position).id);
                        updateRow.add("AudioNotes");
                        updateRow.add(jsonArray.toString());

                        // On success only the in-memory entry is replaced; the list is not
                        // notified here, since stopRecording notifies the adapter when the
                        // recording ends.
                        if (database.updateRecord(database, tableColumns.get(2), updateRow) > 0) {
                            entries.set(position, new NotesEntry(entries.get(position).tag, entries.get(position).id,
                                    entries.get(position).title, entries.get(position).notes, entries.get(position).endDateTime,
                                    entries.get(position).imageNotes, jsonArray.toString(), entries.get(position).longIds,
                                    entries.get(position).subject, entries.get(position).status, entries.get(position).state));
                        }

                        Log.d("TAG", "Final Data ..." + jsonArray.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Request code 1 is handled in onRequestPermissionsResult, which only reports
                    // the outcome.
                    androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
                Log.d("TAG", "Audio Started.....");
            } else {
                showUpgradeDialog();
            }
        });

        stopButton.setEnabled(false);

        // Stop ends the recording, then lists the stored files newest first through copyMediaList
        // and sets the limits. AdsFree sets both flags true, otherwise canAdd is cleared; the item
        // count then decides canSave for everyone: three or fewer files give true, four or more
        // give false.
        stopButton.setOnClickListener(v -> {
            saveExitButton.setText("  Exit   ");
            stopRecording();
            startButton.setEnabled(true);
            playButton.setEnabled(true);
            endButton.setEnabled(false);
            stopButton.setEnabled(false);

            String audios = entries.get(selectedPosition).audioNotes;
            ArrayList<MediaItem> items = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(audios);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.getString("AudioName");
                    String path = jsonObject.getString("AudioPath");
                    if (!name.isEmpty() && !path.isEmpty()) {
                        items.add(new MediaItem(name, path));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ArrayList<MediaItem> items2 = copyMediaList(OptionalDescription.this, items);

            if (adsStatus.equals(getResources().getString(R.string.AdsFree))) {
                canAdd = true;
                canSave = true;
            } else {
                canAdd = false;
            }

            if (items2.size() <= 3) {
                canAdd = true;
                canSave = true;
            } else {
                canSave = false;
            }

            // Replaces the adapter stopRecording just installed with the reversed copy, so the
            // newest recording is shown first.
            currentAdapter = new AudioListAdapter(items2, selectedPosition);
            audioList.setAdapter(currentAdapter);

            Log.d("TAG", "Audio Stoped.....");
        });

        // Play disables every control except End until playback finishes or End is pressed.
        playButton.setOnClickListener(v -> {
            startButton.setEnabled(false);
            stopButton.setEnabled(false);
            playButton.setEnabled(false);
            endButton.setEnabled(true);
            Log.d("TAG", "Audio Play.....");

            String audios = entries.get(selectedPosition).audioNotes;
            ArrayList<MediaItem> items = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(audios);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.getString("AudioName");
                    String path = jsonObject.getString("AudioPath");
                    if (!name.isEmpty() && !path.isEmpty()) {
                        items.add(new MediaItem(name, path));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ArrayList<MediaItem> items2 = copyMediaList(OptionalDescription.this, items);

            // Because the copy is reversed, item 0 is the most recently stored file, so Play
            // always plays the latest recording.
            if (items2.size() > 0) {
                String text = "Playing  " + items2.get(0).name;
                ToastUtils.show(OptionalDescription.this, text);
                playAudio(items2.get(0).path);
            } else {
                ToastUtils.show(OptionalDescription.this, "No Audio File to Play");
            }
        });

        // End releases the player; the completion listener in playAudio restores the same button
        // states when a file finishes on its own.
        endButton.setOnClickListener(v -> {
            startButton.setEnabled(true);
            stopButton.setEnabled(false);
            playButton.setEnabled(true);
            endButton.setEnabled(false);

            if (player != null) {
                player.release();
                player = null;
            }
            Log.d("TAG", "Audio End.....");
        });

        // Save & Exit stops any recording and playback, refreshes the list newest first and hides
        // the sheet; stopRecording does nothing when no recording is running.
        saveExitButton.setOnClickListener(v -> {
            stopRecording();
            if (player != null) {
                player.release();
                player = null;
            }
            startButton.setEnabled(true);
            playButton.setEnabled(true);
            endButton.setEnabled(false);
            stopButton.setEnabled(false);

            String audios = entries.get(selectedPosition).audioNotes;
            ArrayList<MediaItem> items = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(audios);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.getString("AudioName");
                    String path = jsonObject.getString("AudioPath");
                    if (!name.isEmpty() && !path.isEmpty()) {
                        items.add(new MediaItem(name, path));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ArrayList<MediaItem> items2 = copyMediaList(OptionalDescription.this, items);

            currentAdapter = new AudioListAdapter(items2, selectedPosition);
            audioList.setAdapter(currentAdapter);

            Log.d("TAG", "Audio Stoped.....");

            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            Log.d("TAG", "Audio SaveExit.....");
        });

        closeButton.setOnClickListener(new AudioCloseClickListener());
    }

    /**
     * Click handler for the Close button with an empty body, so clicks have no effect.
     */
    private static final class AudioCloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Acts only while a recorder exists, so repeated calls from Stop and Save & Exit are harmless.
     * After releasing the recorder it rebinds the selected entry and shows its stored audio list
     * in stored order; the Stop and Save & Exit handlers then replace this adapter with a reversed
     * one.
     */
    public void stopRecording() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
            topicAdapter.notifyItemChanged(selectedPosition);
            topicAdapter.notifyDataSetChanged();

            String audioNotes = entries.get(selectedPosition).audioNotes;
            ArrayList<MediaItem> audios = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(audioNotes);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String audioName = jsonObject.getString("AudioName");
                    String audioPath = jsonObject.getString("AudioPath");
                    if (!audioName.isEmpty() && !audioPath.isEmpty()) {
                        audios.add(new MediaItem(audioName, audioPath));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            currentAdapter = new AudioListAdapter(audios, selectedPosition);
            audioList.setAdapter(currentAdapter);
        }
    }

    /**
     * A new MediaPlayer is created on every call. prepare runs synchronously on the calling thread
     * before start; an IOException is only logged, leaving the buttons as the Play handler set
     * them, with End enabled.
     */
    public void playAudio(String audioPath) {
        player = new MediaPlayer();
        try {
            player.setDataSource(audioPath);
            player.prepare();
            player.start();
            // Restores the idle button states when the file ends by itself, matching what the End
            // handler does.
            player.setOnCompletionListener(mp -> {
                startButton.setEnabled(true);
                stopButton.setEnabled(false);
                playButton.setEnabled(true);
                endButton.setEnabled(false);
                ToastUtils.show(OptionalDescription.this, "Audio Played Succesfully");
            });
        } catch (IOException e) {
            Log.e("TAG", "prepare() failed");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0) {

                    boolean permissionToRecordAccepted, permissionToWriteAccepted;

                    // Results follow the order of the request: index 0 is RECORD_AUDIO and index 1
                    // is WRITE_EXTERNAL_STORAGE, whose result is ignored on release R and later.
                    permissionToRecordAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    permissionToWriteAccepted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            || grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (permissionToRecordAccepted && permissionToWriteAccepted) {
                        Toast.makeText(getApplicationContext(), "Permission Granted",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // A denial the user may still reconsider triggers the same request again.
                        if ((!permissionToRecordAccepted && androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO))
                                || (!permissionToWriteAccepted && androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                        Toast.makeText(getApplicationContext(), "Permission Denied",
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }

            // 1888 is the camera permission request code. The camera activity below is started
            // through cameraLauncher.
            case 1888: {

                // Only the first result is checked; when granted, the camera opens at once and its
                // bitmap comes back through cameraLauncher.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();

                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraLauncher.launch(cameraIntent);

                } else {
                    Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                }
            }
            break;
        }
    }

    /**
     * -1 reloads the entries, resets all expand states and installs a new adapter, then falls
     * through to the progress step by setting position to 0. 0 only recomputes the header
     * progress, and any other value does nothing.
     */
    public void refreshTopics(int position) {
        if (position == -1) {
            // Entries are selected by LongIds equal to topicId and Subject equal to subjectName;
            // each new state starts collapsed with images hidden.
            idArgs = new ArrayList<>();
            idArgs.add("LongIds");
            idArgs.add(topicId);
            idArgs.add("Subject");
            idArgs.add(subjectName);
            entries = database.queryNotes(database, tableColumns.get(2), idArgs);
            expandStates = new ArrayList<>();

            for (NotesEntry topic : entries) {
                expandStates.add(new ExpandState(false, false, true));
            }

            topicAdapter = new TopicAdapter(entries, expandStates);
            topicList.setAdapter(topicAdapter);
            needsRefresh = false;

            position = 0;
        }

        // Averages the status of entries not marked Delete or Archive, and each status must parse
        // as a number. Statuses 100, 50 and an archived 30 give a sum of 150 over 2 entries, so
        // the target is 75; no counted entries leave the target at 0.
        if (position == 0) {
            percentSum = 0;
            itemCount = 0;

            for (NotesEntry entry : entries) {
                if (!entry.state.equals("Delete") && !entry.state.equals("Archive")) {
                    percentSum += Double.parseDouble(entry.status);
                    itemCount++;
                }
            }

            progressTarget = 0;
            if (itemCount > 0) {
                progressTarget = (int) (percentSum / itemCount);
            }
            progressText = findViewById(R.id.TxPrelimsProgress);

            completedLayout = findViewById(R.id.LLCompleted);
            // Below 100 the completed strip uses the accent colour; at 100 it turns sky blue.
            if (progressTarget < 100) {
                completedLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            } else {
                completedLayout.setBackgroundColor(getResources().getColor(R.color.skyblue));
            }

            progressCounter = 0;
            subjectsProgress.setProgress(progressCounter);

            progressLabel = progressCounter + "%";
            progressText.setText(progressLabel);

            // A worker thread raises the counter by one every 30 ms up to 100, posting each step
            // to the main thread. Steps above the target are skipped, so with a target of 75 the
            // bar stops at 75 after about 2.3 s while the thread runs for about 3 s.
            Thread progressThread = new Thread(() -> {
                while (progressCounter < 100) {
                    progressCounter++;
                    final int step = progressCounter;
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        if (step <= progressTarget) {
                            subjectsProgress.setProgress(step);
                            progressLabel = step + "%";
                            progressText.setText(progressLabel);
                        }
                    });
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            progressThread.start();
        }
    }

    /**
     * Renames are always allowed. Adding is unlimited for AdsFree users; others may add while
     * fewer than three entries have a tag other than Admin, so with three such entries the upgrade
     * dialog appears instead.
     */
    public void showTopicDialog(String topicId, String currentName, String operationType) {
        if (adsStatus.equals(getResources().getString(R.string.AdsFree))) {
            canAdd = true;
        } else if (operationType.equals("RENAME")) {
            canAdd = true;
        } else {
            canAdd = false;
        }

        if (!canAdd) {
            int count = 0;
            if (!operationType.equals("RENAME")) {
                for (NotesEntry topic : entries) {
                    if (!topic.tag.equals("Admin")) {
                        count++;
                    }
                }
            }

            if (count < 3) {
                canAdd = true;
            } else {
                canAdd = false;
                showUpgradeDialog();
            }
        }

        if (canAdd) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Full-screen dialog with a transparent background, centred, with a zoom animation and
            // the soft keyboard shown on open.
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.getAttributes().windowAnimations = R.anim.zoom_in;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }

            dialog.setContentView(R.layout.ssergorp);
            dialog.setCancelable(false);

            EditText editText = dialog.findViewById(R.id.TextViews);
            TextView title = dialog.findViewById(R.id.TitleName);

            // The 50-character filter also applies to setText, so a longer current name is cut to
            // 50 characters, and the cursor is capped at 50 to match.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

            if (operationType.equals("RENAME")) {
                editText.setText(currentName);
                editText.requestFocus();
                if (currentName.length() <= 50) {
                    editText.setSelection(currentName.length());
                } else {
                    editText.setSelection(50);
                }
                title.setText("Rename Your Topic Here");
            } else {
                editText.setText("");
                editText.requestFocus();
                title.setText("Add Your Topic Here");
            }

            // The save listener gets the text field, the operation type and the topic id, so the
            // same dialog serves both adding and renaming.
            inputClickListener = new TopicSaveListener(this, editText, operationType, topicId);
            Button cancelBtn = dialog.findViewById(R.id.Cancel);
            Button submitBtn = dialog.findViewById(R.id.Submit);
            cancelBtn.setOnClickListener(inputClickListener);
            submitBtn.setOnClickListener(inputClickListener);
            dialog.show();
        }
    }

    /**
     * Keeps its own references to the lists passed in; reassigning the activity fields does not
     * change what it shows until a new adapter is installed, as refreshTopics(-1) and the expand
     * menu item do.
     */
    public class TopicAdapter extends RecyclerView.Adapter {

        public ArrayList<NotesEntry> entries;
        public ArrayList<ExpandState> expandStates;

        /**
         * One pool is shared by the image strip of every row, so their image views can be reused
         * across rows.
         */
        public RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        public final OptionalDescription owner = OptionalDescription.this, optionalDescription = OptionalDescription.this;

        public TopicAdapter(ArrayList<NotesEntry> entries, ArrayList<ExpandState> expandStates) {
            this.entries = entries;
            this.expandStates = expandStates;
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        public class TopicHolder extends RecyclerView.ViewHolder {
            public Button addAudios, addNotes, addPhotos;
            public TextView titleText;
            public ProgressBar progress;
            public TextView percentage;

            public TextView taskEnd;

            //For TableLayout
            public TableLayout openA, openC;

            //RelativeLayout
            public RelativeLayout rasr;

            public TextView taskEndDs;
            public TextView notes, deleteTopic, renameTopic;
            public CheckBox titleCheckbox;

            public RecyclerView images;
            public HorizontalScrollView hScroll;

            public TopicHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.MyTitles);

                progress = itemView.findViewById(R.id.progress);

                percentage = itemView.findViewById(R.id.percentage);

                {
                    taskEnd = itemView.findViewById(R.id.TaskEnd);
                }

                {
                    openA = itemView.findViewById(R.id.OpenA);
                    rasr = itemView.findViewById(R.id.RASR);
                    openC = itemView.findViewById(R.id.OpenC);
                }

                taskEndDs = itemView.findViewById(R.id.TaskEndDs);
                notes = itemView.findViewById(R.id.Notes);
                deleteTopic = itemView.findViewById(R.id.DeleteTopic);
                renameTopic = itemView.findViewById(R.id.RenameTopic);

                titleCheckbox = itemView.findViewById(R.id.Titlecheckbox);
                // On LOLLIPOP and earlier the checkbox gets the app's custom drawable.
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    titleCheckbox.setButtonDrawable(R.drawable.custom_checkbox);
                }

                addAudios = itemView.findViewById(R.id.AddAudios);
                addNotes = itemView.findViewById(R.id.AddNotes);
                addPhotos = itemView.findViewById(R.id.AddPhotos);

                images = itemView.findViewById(R.id.RecyclerViews);

                hScroll = itemView.findViewById(R.id.Hscroll);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.descriptionlayout, parent, false);

            TopicHolder holder = new TopicHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Binding writes the activity fields currentProgress, percentText and checked, so
            // after a pass they hold the values of the last row bound.
            TopicHolder topicHolder = (TopicHolder) holder;
            Log.d("TAG", "My Pos ....." + position);
            NotesEntry topic = entries.get(position);
            ExpandState state = expandStates.get(position);

            topicHolder.titleText.setText(topic.title);

            // Status must parse as a number; the cast truncates, so 66.67 shows as 66 and 66%,
            // while the checkbox is ticked only at 100 or more.
            currentProgress = Double.parseDouble(topic.status);
            topicHolder.progress.setProgress((int) currentProgress);
            percentText = (int) currentProgress + "%";
            topicHolder.percentage.setText(percentText);

            checked = false;
            if (Double.parseDouble(topic.status) >= 100) {
                checked = true;
            }
            topicHolder.titleCheckbox.setChecked(checked);

            // An expanded row shows both tables, and the image strip follows its own flag
            // independently.
            if (state.expanded) {
                topicHolder.openA.setVisibility(View.VISIBLE);
                topicHolder.openC.setVisibility(View.VISIBLE);
            } else {
                topicHolder.openA.setVisibility(View.GONE);
                topicHolder.openC.setVisibility(View.GONE);
            }

            if (state.imagesVisible) {
                topicHolder.hScroll.setVisibility(View.VISIBLE);
            } else {
                topicHolder.hScroll.setVisibility(View.GONE);
            }

            Date date = new Date();
            // An endDateTime of exactly UNKNOWN is replaced by the fixed literal below. An
            // unparsable value only logs, leaving date at the current time it was initialised to,
            // so the row then shows today.
            dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
            try {
                if (topic.endDateTime.equals("UNKNOWN")) {
                    date = dateTimeFormat.parse("2021/06/01/00/00/01/+0530");
                } else {
                    date = dateTimeFormat.parse(topic.endDateTime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (date != null) {
                topicHolder.taskEnd.setText(dateFormat.format(date));
            }

            // Each listener receives the position and entry as of this bind, so after insertions
            // or removals without a rebind they refer to the old position.
            topicHolder.addAudios.setOnClickListener(new ShowAudiosListener(position, this, topic));
            topicHolder.addPhotos.setOnClickListener(new CaptureImageListener(position, this, topic));
            topicHolder.addNotes.setOnClickListener(new ShowNotesListener(position, this, topic));
            topicHolder.rasr.setOnLongClickListener(new ToggleSelectionLongClickListener2(this, state, position));
            topicHolder.rasr.setOnClickListener(new OpenSubDescriptionClickListener(position, this, topic));
            topicHolder.taskEndDs.setOnClickListener(new DatePickerClickListener(this, position));
            topicHolder.taskEnd.setOnClickListener(new OptionalTaskEndClickListener(this, topic));
            topicHolder.deleteTopic.setOnClickListener(new DeleteSyllabusClickListener2(this, position));
            topicHolder.renameTopic.setOnClickListener(new RestoreOrRenameClickListener2(this, position, topicHolder, topic));
            topicHolder.titleCheckbox.setOnClickListener(new ChapterStatusListener(position, this, topic));
            topicHolder.notes.setOnClickListener(new NoOpClickListener());

            // Only files that still exist are shown, in descending path order; the prefetch count
            // matches the number of images.
            ArrayList<String> imagePaths = new ArrayList<>();
            imagePaths = imagePaths(OptionalDescription.this, topic.imageNotes);

            LinearLayoutManager layout = new LinearLayoutManager(OptionalDescription.this, LinearLayoutManager.HORIZONTAL, false);
            layout.setInitialPrefetchItemCount(imagePaths.size());
            ImageStripAdapter adapter = new ImageStripAdapter(imagePaths, position);
            topicHolder.images.setLayoutManager(layout);
            topicHolder.images.setAdapter(adapter);
            topicHolder.images.setRecycledViewPool(viewPool);
        }
    }

    /**
     * Shows one row's photos; selectedPos is the owning row's position, passed along for the
     * listeners.
     */
    public class ImageStripAdapter extends RecyclerView.Adapter {
        public ArrayList<String> items;
        public final OptionalDescription optionalDescription = OptionalDescription.this;
        public int selectedPos;

        public ImageStripAdapter(ArrayList<String> items, int selectedPos) {
            this.items = items;
            this.selectedPos = selectedPos;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ImageHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public ImageHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.Myimages);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.title_images_mini, parent, false);

            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageHolder imageHolder = (ImageHolder) holder;
            String imagePath = items.get(position);
            // Decodes the full file on the main thread at bind time; decodeFile returns null for
            // unreadable files, which leaves the image view empty.
            final Bitmap myBitmap = BitmapFactory.decodeFile(imagePath);

            imageHolder.image.setImageBitmap(myBitmap);

            imageHolder.image.setOnLongClickListener(new DeleteConfirmListener(this, imagePath));
        }
    }

    /**
     * Retry only checks the network: online closes the dialog, offline closes the page. BuyPlan
     * opens Razor_advance and closes this page.
     */
    public void showUpgradeDialog() {
        alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertBuilder.setTitle("Buy Plan to Add More Titles");
        alertBuilder.setMessage("!!!!!!! \uD83E\uDD16  YOu can add unlimited  in Paid version    \uD83D\uDE4B ");
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("Retry", (dialog, which) -> {
            if (NetworkUtils.isConnected(getApplicationContext())) {
                dialog.cancel();
            } else {
                ToastUtils.show(OptionalDescription.this, "Connect to Internet and  try Again Later");
                OptionalDescription.super.onBackPressed();
            }
        });
        alertBuilder.setNegativeButton("BuyPlan", (dialog, which) -> {
            dialog.cancel();
            Intent upgradeIntent = new Intent(OptionalDescription.this, Razor_advance.class);
            startActivity(upgradeIntent);
            OptionalDescription.super.onBackPressed();
        });
        alertBuilder.show();
    }

    /**
     * Lists note items by name; each title click goes to OpenItemClickListener with the item and
     * its position.
     */
    public class NotesListAdapter extends RecyclerView.Adapter {
        public ArrayList<MediaItem> items;
        public final OptionalDescription description = OptionalDescription.this;
        public int selectedPos;

        public NotesListAdapter(ArrayList<MediaItem> items, int selectedPos) {
            this.items = items;
            this.selectedPos = selectedPos;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class NotesHolder extends RecyclerView.ViewHolder {
            public TextView title;

            public NotesHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.MyTitles);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onlytitle, parent, false);

            NotesHolder holder = new NotesHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NotesHolder notesHolder = (NotesHolder) holder;

            final MediaItem item = items.get(position);
            notesHolder.title.setText(item.name);
            notesHolder.title.setOnClickListener(new OpenItemClickListener(this, item, position));
        }
    }

    /**
     * Lists audio files by name; tap and long-press both go to listeners built around this
     * adapter, the long-press one also receiving the item.
     */
    public class AudioListAdapter extends RecyclerView.Adapter {
        public ArrayList<MediaItem> items;
        public final OptionalDescription description = OptionalDescription.this;
        public int selectedPos;

        public AudioListAdapter(ArrayList<MediaItem> items, int selectedPos) {
            this.items = items;
            this.selectedPos = selectedPos;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class AudioHolder extends RecyclerView.ViewHolder {
            public TextView title;

            public AudioHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.MyTitles);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onlytitle_2, parent, false);

            AudioHolder holder = new AudioHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AudioHolder audioHolder = (AudioHolder) holder;

            final MediaItem item = items.get(position);
            audioHolder.title.setText(item.name);
            audioHolder.title.setOnClickListener(new PlayAudioClickListener(this));
            audioHolder.title.setOnLongClickListener(new DeleteConfirmLongClickListener(this, item));
        }
    }

    /**
     * Returns new MediaItem objects in reverse order, so A, B, C become C, B, A and an empty list
     * stays empty; callers use this to put the newest item first.
     */
    public static ArrayList<MediaItem> copyMediaList(OptionalDescription activity, ArrayList<MediaItem> items) {
        ArrayList<MediaItem> copy = new ArrayList<>();
        for (int i = items.size(); --i >= 0; ) {
            MediaItem item = items.get(i);
            copy.add(new MediaItem(item.name, item.path));
        }
        return copy;
    }

    /**
     * Both key names must appear in the serialised text, otherwise the list is empty. Items whose
     * file no longer exists are dropped, and paths sort descending as strings, so img_2.png comes
     * before img_10.png. A parse error logs and returns what was gathered so far, unsorted.
     */
    public static ArrayList<String> imagePaths(OptionalDescription activity, String json) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.toString().contains("ImageName") &&
                    jsonArray.toString().contains("ImagePath")) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.getString("ImageName");
                    String path = jsonObject.getString("ImagePath");
                    if (!name.isEmpty() && !path.isEmpty()) {
                        File file = new File(path);
                        if (file.exists()) {
                            paths.add(path);
                        }
                    }
                }
                Collections.sort(paths, Collections.reverseOrder());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paths;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The same receiver is registered once per action, and the single unregisterReceiver call
        // in onDestroy removes it.
        registerAppReceiver(new IntentFilter("BC_OP_D_UPDATE"));
        registerAppReceiver(new IntentFilter("PhotoSaved"));
        registerAppReceiver(new IntentFilter("BC_OP_Notes_UPDATE"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered once in onPostCreate, so updates sent while the page is in the background
        // still arrive, each once.
        unregisterReceiver(receiver);
    }

    /**
     * On Android 13 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so only
     * broadcasts from this app reach it; earlier releases take no flag.
     */
    private void registerAppReceiver(IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads everything only after a BC_OP_D_UPDATE broadcast; refreshTopics(-1) then clears
        // the flag.
        if (needsRefresh) {
            refreshTopics(-1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.addme, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_Adding: {
                // Adding needs either the AdsFree status or a network connection; showTopicDialog
                // then applies the entry-count limit.
                if (adsStatus.equals(getResources().getString(R.string.AdsFree)) || NetworkUtils.isConnected(getApplicationContext())) {
                    canAdd = true;
                } else {
                    canAdd = false;
                    ToastUtils.show(OptionalDescription.this, "Required Internet Connection to Use Free Service");
                }

                if (canAdd) {
                    showTopicDialog("", "", "ADD");
                }
                return true;
            }

            case R.id.menu_expand: {
                // Toggles every row at once by rebuilding all states, expanded with images hidden
                // or collapsed, then installs a new adapter so the fresh list is used.
                if (expanded) {
                    expanded = false;
                    expandStates = new ArrayList<>();
                    for (NotesEntry entry : entries) {
                        expandStates.add(new ExpandState(false, false, false));
                    }
                } else {
                    expanded = true;
                    expandStates = new ArrayList<>();
                    for (NotesEntry entry : entries) {
                        expandStates.add(new ExpandState(true, false, true));
                    }
                }
                topicAdapter = new TopicAdapter(entries, expandStates);
                topicList.setAdapter(topicAdapter);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Result codes from doInBackground drive onPostExecute. The background work reads and writes
     * the same activity fields, such as idArgs, percentSum and entries, that the main-thread code
     * uses.
     */
    public class TopicUpdateTask extends AsyncTask {

        public WeakReference<OptionalDescription> activityRef;
        public final OptionalDescription description = OptionalDescription.this;

        public TopicUpdateTask(OptionalDescription context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            OptionalDescription activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
            }
        }

        @Override
        public Integer doInBackground(Object[] params) {
            int sysReturn = 0;
            // params must hold at least one Integer. Any other code leaves
            // sysReturn at 0.
            Integer[] values = Arrays.copyOf(params, params.length, Integer[].class);
            switch (values[0]) {
                // Code 100 deletes the selected entry. Its sub-description rows go first, then the
                // description row itself; the title and subject averages are recomputed
                // afterwards. Results: 200 for full success, -1 if the subject update fails, -2 if
                // the title update fails, -3 if nothing was deleted.
                case 100: {
                    idArgs = new ArrayList<>();
                    idArgs.add("LongIds");
                    idArgs.add(selectedId);

                    rowsFound = database.queryDescriptions(database, tableColumns.get(3), idArgs);
                    for (DescriptionEntry row : rowsFound) {
                        database.deleteById(database, tableColumns.get(3), Long.parseLong(row.id));
                    }

                    deleteResult = database.deleteById(database, tableColumns.get(2), Long.parseLong(selectedId));
                    if (deleteResult > 0) {
                        percentSum = 0;
                        itemCount = 0;

                        idArgs = new ArrayList<>();
                        idArgs.add("LongIds");
                        idArgs.add(topicId);
                        rowsFound = database.queryDescriptions(database, tableColumns.get(2), idArgs);
                        for (DescriptionEntry row : rowsFound) {
                            // Rows marked Delete or Archive are left out of the title average.
                            if (row.state.equals("Delete") || row.state.equals("Archive")) {
                                continue;
                            }
                            percentSum += Double.parseDouble(row.percent);
                            itemCount++;
                        }

                        updateArgs.clear();
                        updateArgs.add("_id");
                        updateArgs.add(topicId);
                        updateArgs.add("Status");
                        // Status rules: no counted rows gives 100; a zero sum gives that zero; a
                        // sum equal to 100 per row gives exactly 100; otherwise the mean. Rows at
                        // 100 and 50 give 75, and two rows at 0 give 0.
                        if (percentSum != 0.0 || itemCount != 0) {
                            if (percentSum != 0.0 && itemCount != 0) {
                                if (percentSum != (itemCount * 100)) {
                                    statusValue = percentSum / itemCount;
                                } else {
                                    statusValue = 100;
                                }
                            } else {
                                statusValue = percentSum;
                            }
                        } else {
                            statusValue = 100;
                        }
                        updateArgs.add(String.valueOf(statusValue));

                        // The subject average is recomputed only if the title row was updated;
                        // otherwise the code is -2.
                        if (database.updateRows(database, tableColumns.get(1), 1, updateArgs)) {

                            idArgs = new ArrayList<>();
                            idArgs.add("LongIds");
                            idArgs.add(longIds);
                            rowsFound = database.queryDescriptions(database, tableColumns.get(1), idArgs);

                            percentSum = 0;
                            itemCount = 0;
                            // Title rows under the subject longIds are summed with the same Delete
                            // and Archive exclusion and the same status rules as above.
                            for (DescriptionEntry row : rowsFound) {
                                if (row.state.equals("Delete") || row.state.equals("Archive")) {
                                    continue;
                                }
                                percentSum += Double.parseDouble(row.percent);
                                itemCount++;
                            }

                            updateArgs.clear();
                            updateArgs.add("_id");
                            updateArgs.add(longIds);
                            updateArgs.add("Status");
                            if (percentSum != 0.0 || itemCount != 0) {
                                if (percentSum != 0.0 && itemCount != 0) {
                                    if (percentSum != (itemCount * 100)) {
                                        statusValue = percentSum / itemCount;
                                    } else {
                                        statusValue = 100;
                                    }
                                } else {
                                    statusValue = percentSum;
                                }
                            } else {
                                statusValue = 100;
                            }
                            updateArgs.add(String.valueOf(statusValue));

                            if (database.updateRows(database, tableColumns.get(0), 1, updateArgs)) {
                                sysReturn = 200;
                            } else {
                                sysReturn = -1;
                            }
                        } else {
                            sysReturn = -2;
                        }
                    } else {
                        sysReturn = -3;
                    }
                    break;
                }

                // Code 101 sets the Tag of every sub-description row to User. It averages all
                // their statuses with no state filter, writes Tag and Status to the selected
                // description row, then recomputes the title and subject rows given by primaryId
                // and secondaryId. sysReturn stays 0, so onPostExecute reloads the whole list.
                case 101: {
                    tagItems = new ArrayList<>();

                    tagItems = database.queryTagsByLongIds(database, tableColumns.get(3), selectedId);
                    for (NoteRecord tagItem : tagItems) {
                        updateArgs.clear();
                        updateArgs.add("_id");
                        updateArgs.add(tagItem.id);
                        updateArgs.add("Tag");
                        updateArgs.add("User");
                        database.updateRows(database, tableColumns.get(3), 1, updateArgs);
                    }

                    percentSum = 0;
                    itemCount = 0;

                    for (NoteRecord row : tagItems) {
                        percentSum += Double.parseDouble(row.status);
                        itemCount++;
                    }

                    updateArgs.clear();
                    updateArgs.add("_id");
                    updateArgs.add(selectedId);
                    updateArgs.add("Tag");
                    updateArgs.add("User");
                    // This argument list carries two column/value pairs after the _id match, Tag
                    // then Status, so one update sets both.
                    updateArgs.add("Status");
                    if (percentSum != 0.0 || itemCount != 0) {
                        if (percentSum != 0.0 && itemCount != 0) {
                            if (percentSum != (itemCount * 100)) {
                                statusValue = percentSum / itemCount;
                            } else {
                                statusValue = 100;
                            }
                        } else {
                            statusValue = percentSum;
                        }
                    } else {
                        statusValue = 100;
                    }
                    updateArgs.add(String.valueOf(statusValue));
                    database.updateRows(database, tableColumns.get(2), 1, updateArgs);

                    tagRows = new ArrayList<>();
                    tagRows = database.queryTagsByLongIds(database, tableColumns.get(2), primaryId);

                    percentSum = 0;
                    itemCount = 0;
                    for (NoteRecord tagRow : tagRows) {
                        // At these parent levels only rows whose key is Delete are excluded.
                        if (!tagRow.key.equals("Delete")) {
                            percentSum += Double.parseDouble(tagRow.status);
                            itemCount++;
                        }
                    }

                    updateArgs.clear();
                    updateArgs.add("_id");
                    updateArgs.add(primaryId);
                    updateArgs.add("Status");
                    if (percentSum != 0.0 || itemCount != 0) {
                        if (percentSum != 0.0 && itemCount != 0) {
                            if (percentSum != (itemCount * 100)) {
                                statusValue = percentSum / itemCount;
                            } else {
                                statusValue = 100;
                            }
                        } else {
                            statusValue = percentSum;
                        }
                    } else {
                        statusValue = 100;
                    }
                    updateArgs.add(String.valueOf(statusValue));
                    database.updateRows(database, tableColumns.get(1), 1, updateArgs);

                    tagRows = new ArrayList<>();
                    tagRows = database.queryTagsByLongIds(database, tableColumns.get(1), secondaryId);

                    percentSum = 0;
                    itemCount = 0;
                    for (NoteRecord tagRow : tagRows) {
                        if (!tagRow.key.equals("Delete")) {
                            percentSum += Double.parseDouble(tagRow.status);
                            itemCount++;
                        }
                    }

                    updateArgs.clear();
                    updateArgs.add("_id");
                    updateArgs.add(secondaryId);
                    updateArgs.add("Status");
                    if (percentSum != 0.0 || itemCount != 0) {
                        if (percentSum != 0.0 && itemCount != 0) {
                            if (percentSum != (itemCount * 100)) {
                                statusValue = percentSum / itemCount;
                            } else {
                                statusValue = 100;
                            }
                        } else {
                            statusValue = percentSum;
                        }
                    } else {
                        statusValue = 100;
                    }
                    updateArgs.add(String.valueOf(statusValue));
                    database.updateRows(database, tableColumns.get(0), 1, updateArgs);

                    //Update the adapter Here..
                    idArgs = new ArrayList<>();
                    idArgs.add("LongIds");
                    idArgs.add("_id");
                    idArgs.add("Subject");
                    idArgs.add(subjectName);
                    entries = database.queryNotes(database, tableColumns.get(2), idArgs);

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    //Set Progress here ........
                    percentSum = 0;
                    itemCount = 0;

                    // Here only entries marked Delete are excluded from the header average, so
                    // archived entries count.
                    for (NotesEntry entry : entries) {
                        if (!entry.state.equals("Delete")) {
                            percentSum += Double.parseDouble(entry.status);
                            itemCount++;
                        }
                    }

                    progressTarget = 0;
                    if (itemCount > 0) {
                        progressTarget = (int) (percentSum / itemCount);
                    }
                    // The header views are touched on the main thread only.
                    runOnUiThread(() -> {
                    progressText = findViewById(R.id.TxPrelimsProgress);

                    completedLayout = findViewById(R.id.LLCompleted);
                    if (progressTarget < 100) {
                        completedLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    } else {
                        completedLayout.setBackgroundColor(getResources().getColor(R.color.skyblue));
                    }

                    progressCounter = 0;
                    subjectsProgress.setProgress(progressCounter);

                    progressLabel = progressCounter + "%";
                    progressText.setText(progressLabel);

                    Thread progressThread = new Thread(new ProgressBarRunnable(this));
                    progressThread.start();
                    });
                    break;
                }
            }
            return sysReturn;
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            super.onProgressUpdate((Integer[]) values);
            OptionalDescription activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
            }
        }

        /**
         * Runs on the main thread. Code 200 removes the deleted entry at selectedPosition from
         * both parallel lists, so that index must still be the deleted entry. Codes 0, -1, -2, -3
         * and 201 collapse the list and reload it fully; both paths broadcast BC_OP_TT_UPDATE.
         */
        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            OptionalDescription activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                Log.d("TAG", " System Return " + result);
                // The result is unboxed from the Integer returned by doInBackground.
                if ((int) result == 100) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    idArgs = new ArrayList<>();
                    idArgs.add("LongIds");
                    idArgs.add("_id");
                    idArgs.add("Subject");
                    idArgs.add(subjectName);
                    entries = database.queryNotes(database, tableColumns.get(2), idArgs);

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    //Set Progress here ........
                    percentSum = 0;
                    itemCount = 0;

                    for (NotesEntry entry : entries) {
                        if (!entry.state.equals("Delete")) {
                            percentSum += Double.parseDouble(entry.status);
                            itemCount++;
                        }
                    }

                    progressTarget = 0;
                    if (itemCount > 0) {
                        progressTarget = (int) (percentSum / itemCount);
                    }
                    progressText = findViewById(R.id.TxPrelimsProgress);

                    completedLayout = findViewById(R.id.LLCompleted);
                    if (progressTarget < 100) {
                        completedLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    } else {
                        completedLayout.setBackgroundColor(getResources().getColor(R.color.skyblue));
                    }

                    progressCounter = 0;
                    subjectsProgress.setProgress(progressCounter);

                    progressLabel = progressCounter + "%";
                    progressText.setText(progressLabel);

                    Thread progressThread = new Thread(new ProgressBarRunnableAlt(this));
                    progressThread.start();

                    topicAdapter.notifyDataSetChanged();
                } else if ((int) result == 101) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    ToastUtils.show(OptionalDescription.this, "Restoring Sucessful");
                }

                if ((int) result == 200) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Log.d("TAG", " Update POSITION SIZZE " + entries.size());
                    // entries and expandStates are trimmed at the same index so the adapter's
                    // parallel lists keep equal length.
                    entries.remove(selectedPosition);
                    expandStates.remove(selectedPosition);
                    topicAdapter.notifyItemRemoved(selectedPosition);
                    Log.d("TAG", " Update POSITION SIZZE " + entries.size());

                    Intent intent = new Intent();
                    intent.setAction("BC_OP_TT_UPDATE");
                    sendBroadcast(intent);

                    topicAdapter.notifyDataSetChanged();
                    // Only the header progress is recomputed here; the rows were already updated
                    // by the removal above.
                    refreshTopics(0);

                } else if ((int) result == 0 || (int) result == -1 || (int) result == -2
                        || (int) result == -3 || (int) result == 201) {
                    expanded = false;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    refreshTopics(-1);

                    Intent intent = new Intent();
                    intent.setAction("BC_OP_TT_UPDATE");
                    sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Sets every sub-description row under longId to status, then recomputes the title row topicId
     * from its description rows and, if that update succeeds, the subject row longIds from its
     * title rows. It ends with refreshTopics(0), which touches views, so it must be called on the
     * main thread.
     */
    public static void updateStatus(OptionalDescription activity, String longId, int status) {
        double percentSum = 0;
        int itemCount = 0;
        double statusValue;

        ArrayList<String> idArgs = new ArrayList<>();
        idArgs.add("LongIds");
        idArgs.add(longId);

        ArrayList<DescriptionEntry> rowsFound = activity.database.queryDescriptions(activity.database, activity.tableColumns.get(3), idArgs);
        for (DescriptionEntry row : rowsFound) {
            // Reuses the activity's updateArgs list, cleared before each row so the arguments
            // never carry over between updates.
            activity.updateArgs.clear();
            activity.updateArgs.add("_id");
            activity.updateArgs.add(row.id);
            activity.updateArgs.add("Status");
            activity.updateArgs.add(String.valueOf(status));
            activity.database.updateRows(activity.database, activity.tableColumns.get(3), 1, activity.updateArgs);
        }

        percentSum = 0;
        itemCount = 0;

        idArgs = new ArrayList<>();
        idArgs.add("LongIds");
        idArgs.add(activity.topicId);
        rowsFound = activity.database.queryDescriptions(activity.database, activity.tableColumns.get(2), idArgs);
        for (DescriptionEntry row : rowsFound) {
            if (row.state.equals("Delete") || row.state.equals("Archive")) {
                continue;
            }
            percentSum += Double.parseDouble(row.percent);
            itemCount++;
        }

        activity.updateArgs.clear();
        activity.updateArgs.add("_id");
        activity.updateArgs.add(activity.topicId);
        activity.updateArgs.add("Status");
        // Same status rules as in TopicUpdateTask: no counted rows gives 100, a zero sum gives 0,
        // all rows at 100 gives exactly 100, otherwise the mean.
        if (percentSum != 0.0 || itemCount != 0) {
            if (percentSum != 0.0 && itemCount != 0) {
                if (percentSum != (itemCount * 100)) {
                    statusValue = percentSum / itemCount;
                } else {
                    statusValue = 100;
                }
            } else {
                statusValue = percentSum;
            }
        } else {
            statusValue = 100;
        }
        // The computed value is also stored in the activity field so the last average stays
        // visible there.
        activity.statusValue = statusValue;
        activity.updateArgs.add(String.valueOf(activity.statusValue));
        if (activity.database.updateRows(activity.database, activity.tableColumns.get(1), 1, activity.updateArgs)) {
            percentSum = 0;
            itemCount = 0;

            idArgs = new ArrayList<>();
            idArgs.add("LongIds");
            idArgs.add(activity.longIds);
            rowsFound = activity.database.queryDescriptions(activity.database, activity.tableColumns.get(1), idArgs);

            for (DescriptionEntry subRow : rowsFound) {
                if (subRow.state.equals("Delete") || subRow.state.equals("Archive")) {
                    continue;
                }
                percentSum += Double.parseDouble(subRow.percent);
                itemCount++;
            }

            activity.updateArgs.clear();
            activity.updateArgs.add("_id");
            activity.updateArgs.add(activity.longIds);
            activity.updateArgs.add("Status");
            if (percentSum != 0.0 || itemCount != 0) {
                if (percentSum != 0.0 && itemCount != 0) {
                    if (percentSum != (itemCount * 100)) {
                        statusValue = percentSum / itemCount;
                    } else {
                        statusValue = 100;
                    }
                } else {
                    statusValue = percentSum;
                }
            } else {
                statusValue = 100;
            }
            activity.statusValue = statusValue;
            activity.updateArgs.add(String.valueOf(statusValue));
            activity.database.updateRows(activity.database, activity.tableColumns.get(0), 1, activity.updateArgs);
        }

        Intent intent = new Intent();
        intent.setAction("BC_OP_TT_UPDATE");
        activity.sendBroadcast(intent);

        activity.refreshTopics(0);
    }

    /**
     * The picker month is zero-based, so 1 is added; month and day are padded to two digits. Month
     * index 2 and day 5 give year/03/05, and the four branches cover every combination, so
     * dateString is always replaced.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        dateString = " ";

        if (month + 1 < 10 && dayOfMonth < 10) {
            dateString = year + "/0" + (month + 1) + "/0" + dayOfMonth;
        } else if (month + 1 < 10 && dayOfMonth >= 10) {
            dateString = year + "/0" + (month + 1) + "/" + dayOfMonth;
        } else if (month + 1 >= 10 && dayOfMonth < 10) {
            dateString = year + "/" + (month + 1) + "/0" + dayOfMonth;
        } else if (month + 1 >= 10 && dayOfMonth >= 10) {
            dateString = year + "/" + (month + 1) + "/" + dayOfMonth;
        }

        // Choosing a time continues in onTimeSet through the TimePickerFragment.
        TimePickerFragment newFragment = new TimePickerFragment();
        newFragment.show(getSupportFragmentManager(), "time picker");
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Hour and minute are padded and appended to the date part: 9:30 adds /09/30.
        if (hourOfDay < 10 && minute < 10) {
            dateString = new StringBuilder().append(dateString).append("/0").append(hourOfDay).append("/0").append(minute).toString();
        } else if (hourOfDay < 10 && minute >= 10) {
            dateString = new StringBuilder().append(dateString).append("/0").append(hourOfDay).append("/").append(minute).toString();
        } else if (hourOfDay >= 10 && minute < 10) {
            dateString = new StringBuilder().append(dateString).append("/").append(hourOfDay).append("/0").append(minute).toString();
        } else if (hourOfDay >= 10 && minute >= 10) {
            dateString = new StringBuilder().append(dateString).append("/").append(hourOfDay).append("/").append(minute).toString();
        }

        // Seconds 00 and the fixed offset complete the pattern yyyy/MM/dd/HH/mm/ss/Z. A parse
        // failure only logs and leaves endDate at the current time; when no date was picked first,
        // dateString is a single space and parsing fails.
        dateString = dateString + "/00/+0530";
        endDate = new Date();
        try {
            endDate = dateTimeFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        updateArgs.clear();
        updateArgs.add("_id");
        updateArgs.add(entries.get(selectedPosition).id);
        updateArgs.add("EndDateTime");
        // parse honours the offset in the string, but format writes the instant in the formatter's
        // default time zone, so the stored text carries the device's offset.
        updateArgs.add(dateTimeFormat.format(endDate));
        // Writes the end date to the entry at selectedPosition, which must already point at the
        // row whose date was tapped; the list is updated only when the table update succeeds,
        // otherwise an error toast is shown.
        if (database.updateRows(database, tableColumns.get(2), 1, updateArgs)) {
            entries.set(selectedPosition, new NotesEntry(entries.get(selectedPosition).tag,
                    entries.get(selectedPosition).id, entries.get(selectedPosition).title,
                    entries.get(selectedPosition).notes, dateTimeFormat.format(endDate),
                    entries.get(selectedPosition).imageNotes, entries.get(selectedPosition).audioNotes,
                    entries.get(selectedPosition).longIds, entries.get(selectedPosition).subject,
                    entries.get(selectedPosition).status, entries.get(selectedPosition).state));
            topicAdapter.notifyItemChanged(selectedPosition);
            topicAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(this, getResources().getString(R.string.SomethingWentWrong));
        }
    }
}
