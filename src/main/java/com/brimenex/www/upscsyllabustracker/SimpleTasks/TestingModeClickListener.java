/*
 * Shows the localized testing-mode message as a short toast on every click, whatever view it is
 * attached to.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

public final class TestingModeClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    android.widget.Toast.makeText(view.getContext(),view.getContext().getResources().getString(R.string.TestingMode),android.widget.Toast.LENGTH_SHORT).show();
  }
}
