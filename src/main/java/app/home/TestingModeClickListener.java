/*
 * Shows the TestingMode string resource as a short toast, loading it through the clicked view's
 * context.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.R;

public final class TestingModeClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        Toast.makeText(view.getContext(),view.getContext().getResources().getString(R.string.TestingMode),Toast.LENGTH_SHORT).show();
    }
}
