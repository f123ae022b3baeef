/*
 * Expands or collapses the panel holding a row's two paper buttons each time the row header is
 * tapped.
 */
package app.syllabus3;

import android.view.View;

public final class PapersToggleListener implements View.OnClickListener {

    public final SyllabusAdapter.SyllabusViewHolder holder;

    public PapersToggleListener(SyllabusAdapter.SyllabusViewHolder syllabusViewHolder) {
        this.holder = syllabusViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 is the value of View.VISIBLE, so a panel that is either INVISIBLE or GONE gets shown.
        if (this.holder.papersLayout.getVisibility() != 0) {
            this.holder.papersLayout.setVisibility(View.VISIBLE);
        } else {
            this.holder.papersLayout.setVisibility(View.GONE);
        }
    }
}
