/*
 * Binds each FeedItem to a feed_item row by setting three text views: title, link and publication
 * date. The list is held by reference, so the caller must notify the adapter after changing it.
 */
package feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

/** Shows each feed item's title, link and date. */
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.Holder> {
    public final ArrayList<FeedItem> items;

    public FeedAdapter(ArrayList<FeedItem> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent keeps
        // the row root's layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FeedItem item = items.get(position);
        // Each bind sets all three texts, so a recycled row never keeps the previous item's
        // values.
        holder.title.setText(item.title);
        holder.link.setText(item.link);
        holder.date.setText(item.pubDate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title, link, date;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.feed_title);
            link = view.findViewById(R.id.feed_link);
            date = view.findViewById(R.id.feed_date);
        }
    }
}
