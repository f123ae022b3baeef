/*
 * Click handler that reads the TestingMode string through the clicked view's context and shows it
 * as a short toast.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.R;

// Shows the testing-mode message
 public final class TestingModeClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        String message = v.getContext().getResources().getString(R.string.TestingMode);
        Toast.makeText(v.getContext(), message, Toast.LENGTH_SHORT).show();}
}
