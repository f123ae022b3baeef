/*
 * Lists the seven day names in a one-column list, each with a letter avatar. Each row's card gets
 * a DayClickListener holding that row's day name.
 */
package com.brimenex.www.upscsyllabustracker.TimeTable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;

import compat.BaseActivity;

import java.util.ArrayList;

import util.ColorUtils;
import util.LetterAvatarDrawable;

public class TimeTables extends BaseActivity {

  /**
   * Filled in onCreate in a fixed order starting with Sunday; the adapter reads it by reference.
   */
  public ArrayList<String> dayNames=new ArrayList<>();
    public RecyclerView dayList;
  /**
   * Scratch value overwritten on every bind.
   */
  public String initial="U";
    public final class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {
        public final class DayViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public ImageView iconView;
            public CardView card;
            public DayViewHolder(View f)
            {
                super(f);
                iconView=itemView.findViewById(R.id.MyImages);
                titleView=itemView.findViewById(R.id.MyTitles);
                card=itemView.findViewById(R.id.RRS);
            }
        }
        public ArrayList<String> days;
        /**
         * Keeps the list by reference; changes to dayNames show after a notify call.
         */
        public DayAdapter(ArrayList<String> fruit) {
            days=fruit;
        }

        @NonNull
        @Override
        public DayViewHolder onCreateViewHolder(@NonNull ViewGroup vg, int i) {
            //create new view
            View L= LayoutInflater.from(vg.getContext())
                    .inflate(R.layout.simpletimetable_001,vg,false)   ;
            return new DayViewHolder(L);
        }

        @Override
        public void onBindViewHolder(@NonNull final DayViewHolder myViewHolder, final int i) {
            //bind data to views
            final String aa=days.get(i);

            // Takes the day name's first letter in upper case, e.g. "MONDAY" gives "M"; a name
            // must be non-empty.
            initial=aa.substring(0,1).toUpperCase();
            // A new color is requested on every bind and used only for the avatar here.
            int color1 = ColorUtils.generator.nextColor();
            LetterAvatarDrawable avatarDrawable = new LetterAvatarDrawable.LetterDrawableBuilder()
                    .build(initial, color1);
            myViewHolder.iconView.setImageDrawable(avatarDrawable);

            myViewHolder.titleView.setText(aa) ;
            // The listener gets the day name string exactly as it appears in the list.
            myViewHolder.card.setOnClickListener(new DayClickListener(aa));

        }

        @Override
        public int getItemCount() {
            return days.size(); }//return arraylist size


    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.recycle_toolbar);
        Toolbar toolbar= findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.skyblue));

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionbar=getSupportActionBar();
        if(actionbar!=null) {
            actionbar.setTitle("Time Table");
        }
        // Replaces the field's list, then adds seven names in order, so position 0 is SUNDAY and
        // position 6 is SATURDAY.
        dayNames=new ArrayList<>();
        dayNames.add("SUNDAY");
        dayNames.add("MONDAY");
        dayNames.add("TUESDAY");
        dayNames.add("WEDNESDAY");
        dayNames.add("THRUSDAY");
        dayNames.add("FRIDAY");
        dayNames.add("SATURDAY");

        dayList= findViewById(R.id.Recycler);
        // A grid with span count 1 gives a single-column list.
        RecyclerView.LayoutManager l=new GridLayoutManager(this,1);
        dayList.setLayoutManager(l);
        DayAdapter dayAdapter=new DayAdapter(dayNames);
        dayList.setAdapter(dayAdapter);

    }
}
