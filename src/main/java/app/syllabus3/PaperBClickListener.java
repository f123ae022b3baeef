/*
 * Tap handler for a row's paper B button, which launches the offline viewer activity with that
 * row's paper B text and the adapter's ads status as extras.
 */
package app.syllabus3;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.OfflineWebview;

public final class PaperBClickListener implements View.OnClickListener {

    public final SyllabusAdapter entries;
    public final int item;

    public PaperBClickListener(SyllabusAdapter syllabusAdapter, int position) {
        this.entries = syllabusAdapter;
        this.item = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), OfflineWebview.class);
        // The extra keys match those used for paper A; only the field read from the row differs.
        intent.putExtra("Contents", this.entries.items.get(this.item).paperB);
        intent.putExtra("AdsStatus", this.entries.adsStatus);
        view.getContext().startActivity(intent);
    }
}
