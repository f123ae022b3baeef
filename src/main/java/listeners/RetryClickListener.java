package listeners;

import android.content.DialogInterface;

import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.TitlePage;

/** Retry on the buy-plan prompt of TitlePage: closes the prompt and leaves the list as it is. */
public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final TitlePage page;

    public RetryClickListener(TitlePage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // It only closes the prompt: nothing is fetched again and page is not used.
        dialog.cancel();
    }
}
