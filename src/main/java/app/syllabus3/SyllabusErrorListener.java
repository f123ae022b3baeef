package app.syllabus3;

import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.upscSyllabus.MainBlog;

import network.RequestError;
import network.ServerResponse;

/**
 * Stops the loading spinner and shows a generic error toast when the request fails.
 */
public final class SyllabusErrorListener implements ServerResponse.ErrorListener {

    public final MainBlog activity;

    public SyllabusErrorListener(MainBlog mainBlog) {
        this.activity = mainBlog;
    }

    @Override // network.ServerResponse.ErrorListener
    public final void onErrorResponse(RequestError error) {
        // 8 is View.GONE.
        this.activity.progressBar.setVisibility(8);
        this.activity.progressBar.stop();
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.SomethingWentWrong), 0).show();
    }
}
