/*
 * Toggles one SubDescription title between complete and not complete. It parses the row's progress
 * and writes a Status of "0" when progress is already 100 or more, and "100" otherwise. Only when
 * the database update succeeds does it rebuild the row as a new AdRecord in both the adapter's
 * list and the activity's titles list, refresh the adapter and recompute overall progress through
 * SubDescription.updateProgressStatus. The shared values list is rebuilt on every click as "_id",
 * the row id, "Status" and the new value, in that order.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;
import android.widget.Toast;

import model.AdRecord;

public final class StatusUpdateClickListener implements View.OnClickListener {
    public final SubDescription.TitleAdapter adapter;
    public final AdRecord row;
    public final int position;

    public StatusUpdateClickListener(int pos, SubDescription.TitleAdapter adapterRef, AdRecord title){
        this.adapter = adapterRef;
        this.row = title;
        this.position = pos;
    }
    @Override
    public void onClick(View view) {
        // progress must be numeric text: Double.parseDouble throws NumberFormatException for other
        // text and NullPointerException for null.
        double progress = Double.parseDouble(row.progress);
        // values is shared on the activity, so it is cleared first. Afterwards it holds, for
        // example, "_id", "7", "Status", "0" for a finished row with id 7.
        adapter.subDescription.values.clear();
        adapter.subDescription.values.add("_id");
        // Any progress of 100 or more counts as done, so 100 or 150 switches to "0", while 99.5
        // switches to "100".
        if(progress >= 100){
            adapter.subDescription.values.add(row.id);
            adapter.subDescription.values.add("Status");
            adapter.subDescription.values.add("0");
            // Index 3 of tableNames names the target table, so tableNames needs at least four
            // entries.
            if(!adapter.subDescription.database.updateRows(adapter.subDescription.database,
                    adapter.subDescription.tableNames.get(3),
                    1,
                    adapter.subDescription.values)
            ){
                // When the update fails, the in-memory rows stay as they were, and the same "0"
                // toast is shown as on success.
                Toast.makeText(adapter.subDescription,"0",Toast.LENGTH_SHORT).show();
            }
            else{
                adapter.subDescription.deletePosition = position;
                // Every field is copied from titles at this position except the sixth constructor
                // argument, so the new record differs from the old one only in that value.
                adapter.titles.set(adapter.subDescription.deletePosition,
                        new AdRecord(adapter.subDescription.titles.get(adapter.subDescription.deletePosition).id,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).label,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).level,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).parentId,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).order,
                                "0",
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).extra
                        )
                );
                // updateProgressStatus below is given titles, so that list must hold the new value
                // as well as the adapter's list.
                adapter.subDescription.titles.set(adapter.subDescription.deletePosition,
                        new AdRecord(adapter.subDescription.titles.get(adapter.subDescription.deletePosition).id,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).label,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).level,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).parentId,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).order,
                                "0",
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).extra
                        )
                );
                // notifyItemChanged redraws the single row, and notifyDataSetChanged then rebinds
                // every row.
                adapter.notifyItemChanged(adapter.subDescription.deletePosition);
                adapter.notifyDataSetChanged();
                SubDescription.updateProgressStatus(adapter.subDescription,adapter.subDescription.titles);
                Toast.makeText(adapter.subDescription,"0",Toast.LENGTH_SHORT).show();
            }
        }
        else{
            // This branch mirrors the one above but writes "100", so a row under 100 becomes
            // complete.
            adapter.subDescription.values.add(row.id);
            adapter.subDescription.values.add("Status");
            adapter.subDescription.values.add("100");
            if(!adapter.subDescription.database.updateRows(adapter.subDescription.database,
                    adapter.subDescription.tableNames.get(3),
                    1,
                    adapter.subDescription.values)
            ){
                Toast.makeText(adapter.subDescription,"100",Toast.LENGTH_SHORT).show();
            }
            else{
                adapter.subDescription.deletePosition = position;
                adapter.titles.set(adapter.subDescription.deletePosition,
                        new AdRecord(adapter.subDescription.titles.get(adapter.subDescription.deletePosition).id,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).label,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).level,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).parentId,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).order,
                                "100",
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).extra
                        )
                );
                adapter.subDescription.titles.set(adapter.subDescription.deletePosition,
                        new AdRecord(adapter.subDescription.titles.get(adapter.subDescription.deletePosition).id,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).label,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).level,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).parentId,
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).order,
                                "100",
                                adapter.subDescription.titles.get(adapter.subDescription.deletePosition).extra
                        )
                );
                adapter.notifyItemChanged(adapter.subDescription.deletePosition);
                adapter.notifyDataSetChanged();
                SubDescription.updateProgressStatus(adapter.subDescription,adapter.subDescription.titles);
                Toast.makeText(adapter.subDescription,"100",Toast.LENGTH_SHORT).show();
            }
        }

    }
}
