/*
 * Feeds a list of syllabus entries to a RecyclerView, one row per entry showing its subject name.
 * Binding attaches the click handlers: the image toasts the subject, the header toggles the papers
 * panel, and the two paper buttons open the offline viewer. The paper handlers read items and
 * adsStatus back from this adapter when clicked, so both fields are shared with them.
 */
package app.syllabus3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import model.MainsSubjectEntry;

public final class SyllabusAdapter extends RecyclerView.Adapter<SyllabusAdapter.SyllabusViewHolder> {
    /**
     * Passed unchanged to the offline viewer for every paper opened from this list.
     */
    public String adsStatus;
    public Context context;
    /**
     * The adapter keeps the list it was given rather than a copy, so changes made through another
     * reference to that list also show up here.
     */
    public ArrayList<MainsSubjectEntry> items;

    public static final class SyllabusViewHolder extends RecyclerView.ViewHolder {

        public ImageView toasterImage;
        public TextView titleText;
        public RelativeLayout header;
        public TextView paperAButton;
        public TextView paperBButton;
        public LinearLayout papersLayout;

        /**
         * A field stays null if example_item lacks the matching id, and binding then throws when
         * it uses that field.
         */
        public SyllabusViewHolder(View view) {
            super(view);
            this.toasterImage = view.findViewById(R.id.MyToaster);
            this.titleText = view.findViewById(R.id.MyTitles);
            this.header = view.findViewById(R.id.ASSS);
            this.paperAButton = view.findViewById(R.id.PaperA);
            this.paperBButton = view.findViewById(R.id.PaperB);
            this.papersLayout = view.findViewById(R.id.Papers);
        }
    }

    public SyllabusAdapter(Context context, ArrayList<MainsSubjectEntry> items, String adsStatus) {
        this.context = context;
        this.items = items;
        this.adsStatus = adsStatus;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final SyllabusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        SyllabusViewHolder syllabusItemViewHolder = new SyllabusViewHolder(inflater.inflate(R.layout.example_item, parent, false));
        return syllabusItemViewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull SyllabusViewHolder holder, int position) {
        MainsSubjectEntry item = this.items.get(position);
        holder.titleText.setText(item.subject);
        // Listeners are set again on every bind because a recycled holder may now show a different
        // entry and position.
        holder.toasterImage.setOnClickListener(new SubjectTitleClickListener(item));
        holder.header.setOnClickListener(new PapersToggleListener(holder));
        holder.paperAButton.setOnClickListener(new PaperAClickListener(this, position));
        holder.paperBButton.setOnClickListener(new PaperBClickListener(this, position));
    }
}
