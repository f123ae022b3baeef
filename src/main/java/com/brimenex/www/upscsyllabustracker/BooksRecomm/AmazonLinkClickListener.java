/*
 * Click handler for a book row that builds a store product URL from the record's asin and linkId,
 * stores it in the owning activity's status field, then opens it. With a network available, it
 * targets the first of two shopping app packages that is installed. If neither is installed, it
 * offers a browser chooser. Without a network it shows a short toast and opens nothing.
 */
package com.brimenex.www.upscsyllabustracker.BooksRecomm;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import model.NoteRecord;

import app.support.NetworkUtils;

public final class AmazonLinkClickListener implements View.OnClickListener {
    public final BooksFinals.BookAdapter owner;
    public final NoteRecord product;

    public AmazonLinkClickListener(BooksFinals.BookAdapter owner, NoteRecord product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        // Both ids are trimmed so that stray whitespace in the record does not end up inside the
        // URL. The asin appears twice, once as the path segment and once as the creativeASIN query
        // value.
        this.owner.activity.status = "https://www.amazon.in/gp/product/" +
                this.product.asin.trim() +
                "/ref=as_li_tl?ie=UTF8" +
                "&tag=YOUR_ASSOCIATE_TAG&camp=3638&creative=24630&linkCode=as2&creativeASIN=" +
                this.product.asin.trim() +
                "&linkId=" + this.product.linkId.trim();

        if (NetworkUtils.isNetworkAvailable(this.owner.activity.getApplicationContext())) {
            // The first package check is kept in the activity's amazonInstalled field; the second
            // package is checked on the spot and not stored.
            this.owner.activity.amazonInstalled = NetworkUtils.isAppInstalled(v.getContext().getPackageManager(), "in.amazon.mShop.android.shopping");
            Intent amazonIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.owner.activity.status));
            amazonIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (this.owner.activity.amazonInstalled) {
                amazonIntent.setPackage("in.amazon.mShop.android.shopping");
                this.owner.activity.startActivity(amazonIntent);
            } else if (NetworkUtils.isAppInstalled(v.getContext().getPackageManager(), "com.amazon.windowshop")) {
                amazonIntent.setPackage("com.amazon.windowshop");
                this.owner.activity.startActivity(amazonIntent);
            } else {
                try {

                    // A fresh intent with no package set, so the chooser can offer any app that
                    // handles the URL.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.owner.activity.status));
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Show a dialog to ask the user to select a browser
                    this.owner.activity.startActivity(Intent.createChooser(browserIntent, "Browse with"));
                } catch (ActivityNotFoundException e) {
                    // No browser found
                    Toast.makeText(v.getContext(), "No Browser is Installed", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(this.owner.context, "Plz Check Your Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }
}
