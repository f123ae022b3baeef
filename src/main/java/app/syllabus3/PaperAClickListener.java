/*
 * Opens the offline viewer with the paper A content of one syllabus row when that row's button is
 * tapped, also passing on the adapter's ads status.
 */
package app.syllabus3;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.OfflineWebview;

public final class PaperAClickListener implements View.OnClickListener {

    public final SyllabusAdapter adapter;

    public final int position;

    public PaperAClickListener(SyllabusAdapter syllabusAdapter, int position) {
        this.adapter = syllabusAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), OfflineWebview.class);
        // The row is read from the adapter's list at click time, so position must still fall
        // inside items.
        intent.putExtra("Contents", this.adapter.items.get(this.position).paperA);
        intent.putExtra("AdsStatus", this.adapter.adsStatus);
        view.getContext().startActivity(intent);
    }
}
