package com.brimenex.www.upscsyllabustracker;

import android.content.Intent;
import android.view.View;

import model.HomeItem;

/**
 * Opens the activity a SecondPage tile names by target (a class name under the app package) and
 * hands it the tile's shareValue as "MyShareValue".
 */
public final class HomeItemClickListener implements View.OnClickListener {
    public final SecondPage.CategoryAdapter adapter;
    public final HomeItem item;

    public HomeItemClickListener(SecondPage.CategoryAdapter adapter, HomeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(v.getContext(), Class.forName("com.brimenex.www.upscsyllabustracker." + item.target));
            intent.putExtra("MyShareValue", item.shareValue);
            v.getContext().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
