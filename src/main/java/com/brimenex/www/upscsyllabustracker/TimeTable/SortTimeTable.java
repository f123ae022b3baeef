/*
 * Shows the tasks stored for one day, chosen by the "MYDAY" intent extra, as a one-column list
 * with letter avatars, and handles edits to them. A swipe deletes a row from TaskDatabase and from
 * the list. Row buttons set sortPos and the flags EditApplied and StartTimeEdit before a dialog or
 * time picker opens. onTimeSet reads those flags to decide where a picked time goes. It either
 * validates and saves a new start or end time for row sortPos, or fills a field of the add-task
 * dialog. Each save passes database.update a list of row id, column name and new value, then
 * replaces the item in tasks and refreshes that row.
 */
package com.brimenex.www.upscsyllabustracker.TimeTable;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;

import compat.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import model.AdRecord;
import model.TaskItem;

import timetable.TaskDatabase;

import listeners.CloseDialogListener;
import listeners.EndValueListener;
import listeners.StartValueListener;
import listeners.SubmitTimeListener;

import util.ColorUtils;
import util.LetterAvatarDrawable;

public class SortTimeTable extends BaseActivity implements TimePickerDialog.OnTimeSetListener
{

    /**
     * Backs the adapter by reference; listeners replace items by index with set and then notify
     * the adapter, so list and screen stay in step.
     */
    public ArrayList<TaskItem> tasks=new ArrayList<>();
    /**
     * Records read from the database, each converted into a TaskItem in onCreate.
     */
    List<AdRecord> problems= new ArrayList<>();
    public TaskDatabase database;
    SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    /**
     * Day name from the intent; it is the toolbar title and the key passed to ReadTable.
     */
    public String day=" ";
    public RecyclerView taskList;
    public TaskAdapter taskAdapter;
    /**
     * Always rebuilt before an update as exactly three strings in this order: row id, column name,
     * new value.
     */
    public ArrayList<String> updateArgs=new ArrayList<>();
    /**
     * Add-task dialog; onTimeSet writes into its FirstValue or SecondValue field when no row edit
     * is active.
     */
    public Dialog timeDialog;
    /**
     * EditApplied true sends the next picked time to row sortPos, and StartTimeEdit picks start or
     * end; only the AddMe click sets EditApplied back to false. PeakStart picks which add-dialog
     * field gets the time.
     */
    public boolean PeakStart=false,EditApplied=false,StartTimeEdit=false;
    public String initial="U",TimeTaskName=" "; public String pickedTime=" ";
    /**
     * sortPos is the row index a pending dialog or picker acts on; startParts and EndParts hold
     * hour and minute strings for the time comparison.
     */
    public String[] startParts,EndParts; public int sortPos=0;
    public boolean ValidTime=false;
    public androidx.appcompat.app.AlertDialog alertDialog;
    /**
     * Shared builder that TaskEditListener fills and shows for the rename dialog.
     */
    public androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    public static final int DEFAULT_INDEX=0;
    /**
     * Binds TaskItem rows and attaches new listeners on every bind, each carrying the row index
     * and the item as they are at that bind.
     */
    public final class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {
        /**
         * Caches a row's views; SetTT00, SetTT01 and SetTT02 are the three action buttons wired in
         * onBindViewHolder.
         */
        public final class TaskViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView,timeView,SetTT00,SetTT01,SetTT02;
            public ImageView iconView;
            public LinearLayout statusLayout;
            public CardView toggleCard;
            public TaskViewHolder(View f)
            {
                super(f);
                iconView=itemView.findViewById(R.id.MyImages);
                titleView=itemView.findViewById(R.id.MyTitles);
                timeView=itemView.findViewById(R.id.MyTitles001);
                toggleCard=itemView.findViewById(R.id.RRS);
                statusLayout=itemView.findViewById(R.id.LLSS);
                SetTT00=itemView.findViewById(R.id.SetTT00);
                SetTT01=itemView.findViewById(R.id.SetTT01);
                SetTT02=itemView.findViewById(R.id.SetTT02);
            }
        }
        // the owning activity, used by the row click listeners
        final SortTimeTable sortTimeTable=SortTimeTable.this;
        public ArrayList<TaskItem > items;
        /**
         * Keeps the list by reference, so changes the activity makes to tasks show after a notify
         * call.
         */
        public TaskAdapter(ArrayList<TaskItem > fruit) {
            items=fruit;
        }

        @NonNull
        @Override
        public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup vg, int i) {
            //create new view
            View L= LayoutInflater.from(vg.getContext())
                    .inflate(R.layout.simpletimetable_002,vg,false)   ;
            TaskViewHolder tk=new TaskViewHolder(L);

            return tk;
        }

        @Override
        public void onBindViewHolder(@NonNull final TaskViewHolder myViewHolder, final int i) {
            //bind data to views
            final TaskItem aa=items.get(i);

            // Uses the title's first letter, so a title must be non-empty or substring throws;
            // rename only accepts non-blank trimmed text.
            initial=aa.title.substring(0,1).toUpperCase();
            // A new color is requested on every bind and tints the avatar, title and time
            // together.
            int color1 = ColorUtils.generator.nextColor();
            LetterAvatarDrawable avatarDrawable = new LetterAvatarDrawable.LetterDrawableBuilder()
                    .build(initial, color1);
            myViewHolder.iconView.setImageDrawable(avatarDrawable);

            myViewHolder.titleView.setText(aa.title) ;
            myViewHolder.titleView.setTextColor(color1);
            // Shows the span as start and end, e.g. "12:45 - 1:45" for the sample task.
            TimeTaskName=aa.startTime+" - "+aa.endTime;
            myViewHolder.timeView.setText(TimeTaskName);
            myViewHolder.timeView.setTextColor(color1);
            // enabled is a string: exactly "false" hides statusLayout and any other value shows
            // it.
            if(aa.enabled.equals("false"))
            {
                myViewHolder.statusLayout.setVisibility(View.GONE);
            }
            else{
                myViewHolder.statusLayout.setVisibility(View.VISIBLE);
            }
            // Listeners hold the index i from this bind; after a swipe the range-change call
            // rebinds later rows so their stored indices match again.
            myViewHolder.toggleCard.setOnClickListener(new TaskToggleListener(i,aa,TaskAdapter.this));
            myViewHolder.SetTT00.setOnClickListener(new TaskEditListener(i,aa,TaskAdapter.this));

            myViewHolder.SetTT01.setOnClickListener(new TimePickerOpenListener(SortTimeTable.TaskAdapter.this,i));

            myViewHolder.SetTT02.setOnClickListener(new SlotTimePickerListener(SortTimeTable.TaskAdapter.this,i));
        }

        @Override
        public int getItemCount() {
            return items.size(); }//return arraylist size


    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Content is set only after the window feature requests, which Android requires to come
        // before content is added.
        setContentView(R.layout.activity_sort_time_table);
        Intent GetData=getIntent();
        // If the extra is absent, day is null and is passed on to the title and ReadTable as it
        // is.
        day=GetData.getStringExtra("MYDAY");

        Toolbar toolbar= findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.skyblue));
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionbar=getSupportActionBar();
        if(actionbar!=null) {
            actionbar.setTitle(day);
        }


        database= new TaskDatabase(getApplicationContext());
        tasks = new ArrayList<> ();
        problems=new ArrayList<AdRecord>();
        // Replaces the empty list made on the line above with the stored records for this day.
        problems=database.ReadTable(day);
        for (AdRecord a:problems) {
            // Every loaded item starts with enabled "false", so all status layouts start hidden.
            tasks.add(new TaskItem(a.id,a.day,a.title,a.startTime,a.endTime,a.startedOn
            ,a.endedOn,String.valueOf(false)));
        }

        // An empty day gets a placeholder with id "0"; it lives only in the list and is not
        // written to the database here.
        if(tasks.size()==0)
        {tasks.add(new TaskItem ("0",(day),"Sample Task Only For Representation","12:45","1:45","UN"
                ,"UN",String.valueOf(false)));}
        taskList= findViewById(R.id.recyclerView);
        // A grid with span count 1 gives a single-column list.
        RecyclerView.LayoutManager l=new GridLayoutManager(this,1);
        taskList.setLayoutManager(l);
        taskAdapter=new TaskAdapter(tasks);
        taskList.setAdapter(taskAdapter);

        // Allows swipes left or right only; drag flags are 0 and onMove returns false, so rows
        // cannot be reordered.
        ItemTouchHelper.Callback converter=new ItemTouchHelper.Callback(){
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            // A swiped row is deleted from the store and the list.
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The row is deleted from the store by its id before the local removal, while
                // tasks.get(pos) still names it.
                int pos = viewHolder.getAdapterPosition();
                database.deleteRow(tasks.get(pos).id);
                tasks.remove(pos);
                taskAdapter.notifyItemRemoved(pos);
                // Rebinds the rows after pos so their listeners get new indices, e.g. deleting
                // index 1 of 4 leaves 3 items and rebinds 3 - 1 = 2 rows.
                taskAdapter.notifyItemRangeChanged(pos, tasks.size() - pos);
            }
        };

        new ItemTouchHelper(converter).attachToRecyclerView(taskList);

        findViewById(R.id.AddMe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(),"Adding Me",Toast.LENGTH_SHORT).show();
                // Dismisses any earlier dialog so only one add dialog is open at a time.
                if (timeDialog != null) {
                    timeDialog.dismiss();
                }
                // Clearing EditApplied makes the next picked time fill this dialog instead of
                // editing a row.
                EditApplied=false;
                timeDialog=new Dialog(SortTimeTable.this);
                Window window = timeDialog .getWindow();
                if (window != null) {
                    window.setGravity(Gravity.CENTER);
                    window.getAttributes().windowAnimations = R.anim.zoom_in;
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                timeDialog.setContentView(R.layout.simpletimeinput);
                // Back presses and outside taps do not close it; the Closing button's listener
                // handles that.
                timeDialog.setCancelable(false);
                final EditText InputText=timeDialog.findViewById(R.id.InputText);
                // The text is one space and selection 1 puts the cursor after it.
                InputText.setText(" ");
                InputText.requestFocus();
                InputText.setSelection(1);
                timeDialog.findViewById(R.id.FirstValue).setOnClickListener(new StartValueListener(SortTimeTable.this));

                timeDialog.findViewById(R.id.SecondValue).setOnClickListener(new EndValueListener(SortTimeTable.this));

                // The submit listener gets the activity and the EditText so it can read the typed
                // name.
                timeDialog.findViewById(R.id.submit).setOnClickListener(new SubmitTimeListener(SortTimeTable.this,InputText));
                timeDialog.findViewById(R.id.Closing).setOnClickListener(new CloseDialogListener(SortTimeTable.this));
                timeDialog.show();
            }
        });

    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // Builds hour:minute with no zero padding: 9 and 5 give "9:5", 14 and 30 give "14:30"; all
        // four branches produce the same form.
        pickedTime = " ";
        if(hour<10 && minute <10){
            pickedTime = ""+hour+":"+minute;
        }
        else if(hour>=10 && minute <10){
            pickedTime = ""+hour+":"+minute;
        }
        else if(hour<10 && minute >=10){
            pickedTime = ""+hour+":"+minute;
        }
        else if(hour>=10 && minute >=10){
            pickedTime = ""+hour+":"+minute;
        }
        // EditApplied stays true after an edit, so later picks keep editing rows until the AddMe
        // click clears it.
        if(EditApplied) {
            if (StartTimeEdit)
            {
                startParts=new String[2];
                EndParts=new String[2];
                // Both times must be in "h:m" form, since each part goes through Integer.parseInt.
                startParts=pickedTime.split(":");
                EndParts=tasks.get(sortPos).endTime.split(":");
                ValidTime=false;
                // New start is valid only if its hour is earlier than the end hour, or equal with
                // an earlier minute: with end "13:45", "13:30" passes but "13:45" and "14:0" fail
                // with a toast.
                if (Integer.parseInt(startParts[0]) < Integer.parseInt(EndParts[0])) {
                    ValidTime=true;
                }
                else if (Integer.parseInt(startParts[0]) == Integer.parseInt(EndParts[0]) ) {
                    if(Integer.parseInt(startParts[1]) < Integer.parseInt(EndParts[1])) {
                        ValidTime=true;
                    }else{ValidTime=false; Toast.makeText(SortTimeTable.this,"PLz Enter Value Below End Time",Toast.LENGTH_SHORT).show();
                    }
                }else{Toast.makeText(SortTimeTable.this,"PLz Enter Value Below End Time",Toast.LENGTH_SHORT).show();}

                if(ValidTime) {
                    updateArgs = new ArrayList<>();
                    // Writes the value to the "StartedOn" column; on success the item is rebuilt
                    // with pickedTime as startTime and all other fields copied.
                    updateArgs.add(tasks.get(sortPos).id);
                    updateArgs.add("StartedOn");
                    updateArgs.add(pickedTime);
                    if (database.update(database, updateArgs)) {
                        tasks.set(sortPos, new TaskItem(tasks.get(sortPos).id, tasks.get(sortPos).day, tasks.get(sortPos).title, (pickedTime), tasks.get(sortPos).endTime, tasks.get(sortPos).startedOn, tasks.get(sortPos).endedOn, tasks.get(sortPos).enabled));
                        taskAdapter.notifyItemChanged(sortPos);
                    } else {
                        // On a failed update the list is left as it was.
                        Toast.makeText(SortTimeTable.this, "SomeThing Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                }

            }else{
                startParts=new String[2];
                EndParts=new String[2];
                // End-time edit compares the row's stored start with the new end: start "12:45"
                // with "12:50" passes, with "12:45" fails.
                startParts=tasks.get(sortPos).startTime.split(":");
                EndParts=pickedTime.split(":");
                ValidTime=false;
                if (Integer.parseInt(startParts[0]) < Integer.parseInt(EndParts[0])) {
                    ValidTime=true;
                }
                else if (Integer.parseInt(startParts[0]) == Integer.parseInt(EndParts[0])) {
                    if(Integer.parseInt(startParts[1]) < Integer.parseInt(EndParts[1])) {
                        ValidTime=true;
                    }else{ValidTime=false; Toast.makeText(SortTimeTable.this,"PLz Enter Value Above Start Time",Toast.LENGTH_SHORT).show();
                    }
                }else{Toast.makeText(SortTimeTable.this,"PLz Enter Value Above Start Time",Toast.LENGTH_SHORT).show();}

                if(ValidTime) {
                    updateArgs = new ArrayList<>();
                    updateArgs.add(tasks.get(sortPos).id);
                    // Saves to the "Ended" column, then rebuilds the item with pickedTime as
                    // endTime.
                    updateArgs.add("Ended");
                    updateArgs.add(pickedTime);
                    if(database.update(database,updateArgs)) {
                        tasks.set(sortPos,new TaskItem(tasks.get(sortPos).id,(tasks.get(sortPos).day), tasks.get(sortPos).title,(tasks.get(sortPos).startTime),
                                pickedTime,tasks.get(sortPos).startedOn,tasks.get(sortPos).endedOn,tasks.get(sortPos).enabled));
                        taskAdapter.notifyItemChanged(sortPos);
                    }else{Toast.makeText(SortTimeTable.this,"SomeThing Went Wrong",Toast.LENGTH_SHORT).show();}
                }
            }
        }else {
            // Relies on timeDialog having been created by the AddMe click, since it looks up the
            // dialog's fields directly.
            if (PeakStart) {
                if (pickedTime.isEmpty()) {
                    return;
                }
                ((TextView) timeDialog.findViewById(R.id.FirstValue)).setText(pickedTime);
            } else {
                if (pickedTime.isEmpty()) {
                    return;
                }
                ((TextView) timeDialog.findViewById(R.id.SecondValue)).setText(pickedTime);
            }
        }
    }
}
