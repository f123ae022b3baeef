/*
 * Binds each OrderItem to a subject_row: the name, the progress as a whole percent in both text
 * and bar, and a click that starts TitlePage with the ads status, subject name, id and table name
 * as extras. The list is kept by reference, not copied, so each bind and count reads the caller's
 * current list, and the caller must notify the adapter after changing it.
 */
package adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.TitlePage;
import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import model.OrderItem;

/** Lists the subjects of one syllabus table with their progress; a tap opens the subject's titles. */
public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {
    public final ArrayList<OrderItem> subjects;
    /**
     * Both are passed unchanged to every TitlePage opened from a row, under TableName and
     * AdsStatus.
     */
    public final String tableName, adsStatus;

    public SubjectAdapter(ArrayList<OrderItem> subjects, String tableName, String adsStatus) {
        this.subjects = subjects;
        this.tableName = tableName;
        this.adsStatus = adsStatus;
    }

    public static class SubjectViewHolder extends RecyclerView.ViewHolder {
        public final TextView name, percent;
        public final ProgressBar progress;

        public SubjectViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.SubjectName);
            percent = view.findViewById(R.id.SubjectPercent);
            progress = view.findViewById(R.id.SubjectProgress);
        }
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row's layout params apply.
        return new SubjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SubjectViewHolder holder, int position) {
        OrderItem subject = subjects.get(position);
        // progress is text; it is parsed as a double and cast, which drops the fraction, so "72.9"
        // gives 72, shown as "72%" and as bar value 72. Text that is not a number throws
        // NumberFormatException here.
        int percent = (int) Double.parseDouble(subject.progress);
        holder.name.setText(subject.name);
        holder.percent.setText(percent + "%");
        holder.progress.setProgress(percent);
        // The listener captures this row's item, and each bind sets a new one, so a recycled
        // holder opens the subject it now shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), TitlePage.class);
            intent.putExtra("AdsStatus", adsStatus);
            intent.putExtra("Subject", subject.name);
            intent.putExtra("_id", subject.id);
            intent.putExtra("TableName", tableName);
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }
}
