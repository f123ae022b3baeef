/*
 * Raises a subject's revision count by one when the row's plus control is tapped, after the same
 * ads-free-or-online check the other row listeners use. The new count is the row's counter text
 * plus one. The in-memory row is replaced first, the store is updated through subjectUpdater
 * second, and then the adapter redraws.
 */
package app.home;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import model.FileItem;
import app.ui.ToastUtils;
import app.support.NetworkUtils;

public final class RevisionIncrementListener2 implements View.OnClickListener {
    public final int position;
    public final MicroSyllabusFragment.SubjectAdapter.SubjectViewHolder holder;
    public final MicroSyllabusFragment.SubjectAdapter adapter;
    public final FileItem task;

    @Override
    public void onClick(View v) {
        if (adapter.fragment.adsStatus.equals(adapter.fragment.getResources().getString(R.string.AdsFree))
                || NetworkUtils.isConnected(adapter.fragment.rootView.getContext())) {
            adapter.fragment.hasLoaded = true;
        } else {
            adapter.fragment.hasLoaded = false;
            ToastUtils.show(adapter.fragment.getActivity(), "Required Internet Connection to Use Free Service");
        }
        if (adapter.fragment.hasLoaded) {

            // No upper bound is applied, so a counter of 4 becomes 5. Counter text that is not a
            // number makes Integer.valueOf throw.
            int NoOfRevisions = Integer.valueOf(this.holder.countView.getText().toString());
            int newCount = NoOfRevisions + 1;
            int position = this.position;
            // The new FileItem copies every field except the revision count, which takes the new
            // value.
            adapter.items
                    .set(position,
                    new FileItem(task.id, task.tag, task.subject, task.title, task.percentage, task.notes,
                    task.category, newCount, task.hours, task.startDate, task.endDate, task.timestamp, task.optionsVisible,
                    task.done));
            // Uses the same argument layout as the decrement listener, so both write the count for
            // this subject to the NoOfRevisions column.
            adapter.fragment.queryArgs = new ArrayList<>();
            adapter.fragment.queryArgs.add("Tag");
            adapter.fragment.queryArgs.add("Subject");
            adapter.fragment.queryArgs.add("Subject");
            adapter.fragment.queryArgs.add(task.subject);
            adapter.fragment.queryArgs.add("NoOfRevisions");
            adapter.fragment.queryArgs.add(String.valueOf(newCount));
            adapter.fragment.subjectUpdater.update(v.getContext(), adapter.fragment.queryArgs);
            adapter.notifyDataSetChanged();
        }
    }

    public RevisionIncrementListener2(int i, MicroSyllabusFragment.SubjectAdapter.SubjectViewHolder sub, MicroSyllabusFragment.SubjectAdapter subjectadapter, FileItem fileitem) {
        adapter = subjectadapter;
        holder = sub;
        position = i;
        task = fileitem;
    }
}
