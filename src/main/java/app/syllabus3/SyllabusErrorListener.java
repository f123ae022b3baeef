/*
 * Handles a failed network request for the syllabus screen: it hides and stops the screen's
 * loading indicator and shows a short generic error toast.
 */
package app.syllabus3;

import android.view.View;
import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.upscSyllabus.MainBlog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SyllabusErrorListener implements Response.ErrorListener {

    public final MainBlog activity;

    public SyllabusErrorListener(MainBlog mainBlog) {
        this.activity = mainBlog;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        // The loader is hidden here because no success response will arrive to hide it.
        this.activity.loader.setVisibility(View.GONE);
        this.activity.loader.stop();
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.SomethingWentWrong), Toast.LENGTH_SHORT).show();
    }
}
