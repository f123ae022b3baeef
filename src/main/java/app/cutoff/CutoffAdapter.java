/*
 * Binds each CutoffEntry to a second_cutoff_item row: the label as given, and the scores joined
 * into one text of "score / span" lines. The list is held by reference in a public field, so a
 * caller that swaps or changes it must notify the adapter.
 */
package app.cutoff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

/** Lists cut off rows: the label, then each score over its marks. */
public class CutoffAdapter extends RecyclerView.Adapter<CutoffAdapter.Holder> {
    public ArrayList<CutoffEntry> items;

    public CutoffAdapter(ArrayList<CutoffEntry> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.second_cutoff_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CutoffEntry entry = items.get(position);
        holder.label.setText(entry.label);
        StringBuilder text = new StringBuilder();
        // Each score pairs with the span at the same index, so spans must be at least as long as
        // scores. For scores {"98", "105"} and spans {"200", "200"} the text is "98 / 200\n105 /
        // 200", with no newline after the last line.
        for (int i = 0; i < entry.scores.length; i++) {
            text.append(entry.scores[i]).append(" / ").append(entry.spans[i]).append(i < entry.scores.length - 1 ? "\n" : "");
        }
        holder.scores.setText(text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView label, scores;

        public Holder(View view) {
            super(view);
            label = view.findViewById(R.id.second_cutoff_label);
            scores = view.findViewById(R.id.second_cutoff_scores);
        }
    }
}
