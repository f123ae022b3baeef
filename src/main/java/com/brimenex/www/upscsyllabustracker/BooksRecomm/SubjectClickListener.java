/*
 * Row click handler for the subject list. It opens BooksFinals with the tapped label as the
 * "Subject" extra, started from the adapter's enclosing BooksMiddle activity.
 */
package com.brimenex.www.upscsyllabustracker.BooksRecomm;

import android.content.Intent;
import android.view.View;

public final class SubjectClickListener implements View.OnClickListener {

    public final BooksMiddle.SubjectAdapter owner;
    public final String subject;

    public SubjectClickListener(BooksMiddle.SubjectAdapter owner, String currentList) {
        this.owner = owner;
        this.subject = currentList;
    }

    @Override
    public final void onClick(View v) {
        Intent myIntent = new Intent(v.getContext(), BooksFinals.class);
        myIntent.putExtra("Subject", this.subject);
        this.owner.activity.startActivity(myIntent);
    }
}
