/*
 * Merges a downloaded syllabus into the screen's local cache and list. Each row of the response's
 * values array is appended to the activity's syllabusList and then written to the database, as an
 * update when a cached entry has the same subject type and subject, or as an insert otherwise. A
 * second pass compares cached entries with the downloaded ones, and the RecyclerView gets a fresh
 * adapter if something was inserted or differs, or if the cache was empty. The activity's
 * dataChanged and pendingValues fields carry state between these steps.
 */
package app.syllabus3;

import android.view.View;
import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.upscSyllabus.MainBlog;

import java.util.ArrayList;
import java.util.Iterator;

import model.MainsSubjectEntry;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyllabusResponseListener implements Response.Listener {

    public final MainBlog activity;

    public SyllabusResponseListener(MainBlog mainBlog) {
        this.activity = mainBlog;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        MainsSubjectEntry changedEntry;
        boolean inserted = false;
        // The response must be a JSONObject; any other type throws ClassCastException, which the
        // JSONException handler below does not catch.
        JSONObject jsonResponse = (JSONObject) response;
        try {
            // Each row holds subject type, subject, short name, paper A and paper B
            JSONArray rows = jsonResponse.getJSONArray("values");
            for (int i = 0; i < rows.length(); i++) {
                JSONArray row = rows.getJSONArray(i);
                // A row with fewer than five cells throws JSONException here, which jumps to the
                // handler and skips the rest of the response.
                String subjectType = row.get(0).toString();
                String subject = row.get(1).toString();
                String shortName = row.get(2).toString();
                String paperA = row.get(3).toString();
                String paperB = row.get(4).toString();
                // Downloaded entries get id "0" because the database id belongs only to cached
                // rows; the short name is trimmed for the list but stored untrimmed.
                this.activity.syllabusList.add(new MainsSubjectEntry("0", subjectType, subject, shortName.trim(), paperA, paperB));
                // Within the loop the flag means that no cached match has been found yet for this
                // row.
                this.activity.dataChanged = true;
                Iterator<MainsSubjectEntry> it = this.activity.categoryList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        MainsSubjectEntry cached = it.next();
                        // Every cached entry with the same key is updated, even when its values
                        // are unchanged.
                        if (cached.subjectType.equals(subjectType) && cached.subject.equals(subject)) {
                            this.activity.dataChanged = false;
                            ArrayList<String> values = new ArrayList<>();
                            this.activity.pendingValues = values;
                            values.add(cached.id);
                            this.activity.pendingValues.add(shortName);
                            this.activity.pendingValues.add(paperA);
                            this.activity.pendingValues.add(paperB);
                            this.activity.dbHelper.updateSubject(this.activity.getApplicationContext(), this.activity.pendingValues);
                        }
                    } else {
                        break;
                    }
                }
                // Example: with History cached and History plus Essay downloaded, History is
                // updated and Essay is inserted, which leaves inserted true.
                if (this.activity.dataChanged) {
                    ArrayList<String> values = new ArrayList<>();
                    this.activity.pendingValues = values;
                    values.add(subjectType);
                    this.activity.pendingValues.add(subject);
                    this.activity.pendingValues.add(shortName);
                    this.activity.pendingValues.add(paperA);
                    this.activity.pendingValues.add(paperB);
                    SyllabusDatabase.insertSubject(this.activity.getApplicationContext(), this.activity.pendingValues);
                    inserted = true;
                }
            }
            // From here the flag is reused to mean that a row was inserted or some cached row
            // differs from the downloaded data.
            this.activity.dataChanged = inserted;
            Iterator<MainsSubjectEntry> cachedIterator = this.activity.categoryList.iterator();
            while (cachedIterator.hasNext()) {
                MainsSubjectEntry cached = cachedIterator.next();
                Iterator<MainsSubjectEntry> entryIterator = this.activity.syllabusList.iterator();
                while (true) {
                    if (entryIterator.hasNext()) {
                        changedEntry = entryIterator.next();
                        // Breaking here leaves changedEntry set, marking that this cached entry
                        // has a downloaded twin with a different short name or paper.
                        if (changedEntry.subjectType.equals(cached.subjectType) && changedEntry.subject.equals(cached.subject) && (!changedEntry.shortName.equals(cached.shortName) || !changedEntry.paperA.equals(cached.paperA) || !changedEntry.paperB.equals(cached.paperB))) {
                            break;
                        }
                    } else {
                        changedEntry = null;
                        break;
                    }
                }
                if (changedEntry != null) {
                    this.activity.dataChanged = true;
                }
            }
            MainBlog mainBlog = this.activity;
            // An empty cache always rebuilds the list, even when nothing was downloaded.
            if (mainBlog.dataChanged || mainBlog.categoryList.size() <= 0) {
                Toast.makeText(this.activity, "New Data Updated", Toast.LENGTH_SHORT).show();
                mainBlog.syllabusAdapter = new SyllabusAdapter(mainBlog, mainBlog.syllabusList, mainBlog.adStatus);
                mainBlog.recyclerView.setAdapter(mainBlog.syllabusAdapter);
            }
            this.activity.loader.setVisibility(View.GONE);
            this.activity.loader.stop();
        } catch (JSONException e) {
            this.activity.loader.setVisibility(View.GONE);
            this.activity.loader.stop();
            this.activity.onBackPressed();
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.SomethingWentWrong), Toast.LENGTH_SHORT).show();
        }
    }
}
