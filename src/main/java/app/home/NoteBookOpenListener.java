/*
 * Opens the NoteBookTitle activity for a notebook row on a tap, after the access check the other
 * notebook listeners also use: ad-free status or a network connection.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.SimpleTasks.NoteBookTitle;

import app.support.NetworkUtils;
import model.TaskItem2;
import app.ui.ToastUtils;

public final class NoteBookOpenListener implements View.OnClickListener {

    public final NotebookFragment.NotebookAdapter owner;
    public final TaskItem2 item;

    public NoteBookOpenListener(NotebookFragment.NotebookAdapter owner, TaskItem2 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NotebookFragment fragment = this.owner.fragment;
        // canToggle is a fragment-wide flag overwritten on every check, so it reflects only the
        // latest tap.
        if (fragment.adsStatus.equals(fragment.getResources().getString(R.string.AdsFree)) || NetworkUtils.isOnline(owner.fragment.rootView.getContext())) {
            owner.fragment.canToggle = true;
        } else {
            owner.fragment.canToggle = false;
            ToastUtils.show(fragment.getActivity(), "Required Internet Connection to Use Free Service");
        }
        if (owner.fragment.canToggle) {
            Intent intent = new Intent(v.getContext(), NoteBookTitle.class);
            // Extras are keyed by plain strings, so the receiving activity must read these same
            // keys to get the title, the start and end dates and the ads status.
            intent.putExtra("NoteBookName", item.title);
            intent.putExtra("Started", item.startDate);
            intent.putExtra("Ended", item.endDate);
            intent.putExtra("AdsStatus", owner.fragment.adsStatus);
            v.getContext().startActivity(intent);
        }
    }
}
