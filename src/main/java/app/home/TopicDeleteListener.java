/*
 * Deletes a user-created syllabus topic on a tap, after the ad-free-or-online access check. It
 * looks up the topic's row ids in two tables by its subject and deletes each of those rows. It
 * then reloads every subject from the database and installs a fresh adapter, so the list shows the
 * result. Topics whose kind is not "Users" are refused with a toast.
 */
package app.home;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import app.syllabus2.SyllabusDbHelper;
import app.support.NetworkUtils;
import model.FileItem;
import model.FileRow;
import app.ui.ToastUtils;

public final class TopicDeleteListener implements View.OnClickListener {

    public final MicroSyllabusFragment.SubjectAdapter owner;
    public final FileItem topic;

    public TopicDeleteListener(MicroSyllabusFragment.SubjectAdapter owner, FileItem topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        MicroSyllabusFragment fragment = this.owner.fragment;
        if (fragment.adsStatus.equals(fragment.getResources().getString(R.string.AdsFree)) || NetworkUtils.isOnline(owner.fragment.rootView.getContext())) {
            // The access result is stored in the fragment's hasLoaded field, which the rename
            // listener also sets and reads.
            owner.fragment.hasLoaded = true;
        } else {
            owner.fragment.hasLoaded = false;
            ToastUtils.show(owner.fragment.getActivity(), "Required Internet Connection to Use Free Service");
        }
        if (owner.fragment.hasLoaded) {
            // Only rows of kind "Users" may be deleted; any other kind only gets a toast.
            if (this.topic.kind.equals("Users")) {
                owner.fragment.queryArgs = new ArrayList<>();
                owner.fragment.queryArgs.add(this.topic.subject);
                // These are the ids of rows in UpscSyllabusShow that match the subject; each is
                // removed with an _id equality clause built from the numeric id.
                ArrayList<Long> showIds = owner.fragment.dbHelper.queryIds(v.getContext(), owner.fragment.queryArgs);
                if (showIds.size() > 0) {
                    for (long id : showIds) {
                        SyllabusDbHelper helper = new SyllabusDbHelper(v.getContext());
                        SQLiteDatabase db = helper.getWritableDatabase();
                        db.delete("UpscSyllabusShow",
                                "_id=" + id
                                , null);
                    }
                }
                owner.fragment.queryArgs = new ArrayList<>();
                owner.fragment.queryArgs.add(this.topic.subject);
                boolean flag = showIds.size() >= 0;
                ArrayList<Long> SyllabusIds = new ArrayList<>();
                // Ids found by title in UpscSyllabussa are deleted the same way, so the topic
                // leaves both tables.
                SyllabusIds = owner.fragment.dbHelper.queryIdsByTitle(v.getContext(), owner.fragment.queryArgs);
                if (SyllabusIds.size() > 0) {
                    for (long id : SyllabusIds) {
                        SyllabusDbHelper helper = new SyllabusDbHelper(v.getContext());
                        SQLiteDatabase db = helper.getWritableDatabase();
                        db.delete("UpscSyllabussa",
                                "_id=" + id
                                , null);
                    }
                }
                if (!flag) {
                    ToastUtils.show(fragment.getActivity(), "Topic Cant Delete Admin Topics / Topic No Longer Exist");
                } else {
                    owner.fragment.queryArgs = new ArrayList<>(); // No Filter to Refresh The List
                    // Reloads every subject row and maps each to a FileItem with its two trailing
                    // flags set to false, so starred and note states from the old list are not
                    // carried over.
                    owner.fragment.subjects = owner.fragment.dbHelper.querySubjects(v.getContext(), owner.fragment.queryArgs);
                    owner.fragment.items = new ArrayList<>();
                    for (FileRow row : owner.fragment.subjects) {
                        owner.fragment.items.add(new FileItem(row.kind, row.id, row.subject, row.path, row.createdAt, row.modifiedAt, row.size, row.parentId, row.sortOrder, row.hours, row.pinned, row.locked, false, false));
                    }
                    // A new SubjectAdapter is created and set on the RecyclerView, replacing the
                    // adapter whose listener is running now.
                    owner.fragment.adapter = owner.fragment.new SubjectAdapter(owner.fragment.items);
                    owner.fragment.recyclerView.setAdapter(owner.fragment.adapter);
                    owner.fragment.adapter.notifyDataSetChanged();
                    ToastUtils.show(owner.fragment.getActivity(), "Sucessfully Deleted Topic");

                }
            } else {
                ToastUtils.show(owner.fragment.getActivity(), "Admin Topic Cant be Delete");
            }
        }
    }
}
