/*
 * Routes a tap on a home tile by its exact title. Three titles launch a companion app when it is
 * installed and otherwise open its store page. A fixed set of titles opens the tile's target as a
 * link, using the YouTube or Telegram app when installed. Every other title loads the activity
 * class named by the target under the app package and passes the share value as the MyShareValue
 * extra.
 */
package app.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import model.HomeItem;
import app.ui.ToastUtils;
import app.support.NetworkUtils;

public final class HomeItemClickListener implements View.OnClickListener {
    public final HomeFragment.HomeAdapter adapter;
    public final HomeItem item;

    @Override
    public void onClick(View v) {
        HomeFragment fragment = adapter.fragment;
        // The offline check only shows a toast and does not return, so the tap is still routed.
        if (!fragment.adsStatus.equals(fragment.getResources().getString(R.string.AdsFree))) {
            if (!NetworkUtils.isConnected(v.getContext())) {
                ToastUtils.show(fragment.getActivity(), "Plz Check Your Internet Connection");
            }
        }

        // Titles are matched exactly. A title that differs in case or spacing falls through to the
        // class-loading branch.
        if (item.title.equals("Marks Cal")) {
            if (NetworkUtils.isAppInstalled(v.getContext().getPackageManager(), "com.brimenex.upscmarks")) {
                Intent intent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.brimenex.upscmarks");
                fragment.context.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The store intent gets NEW_TASK and is started from the fragment, while an
                // installed app is launched through the fragment's context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.brimenex.upscmarks"));
                fragment.startActivity(intent);
            }
        } else if (item.title.equals("Eligibility")) {
            if (NetworkUtils.isAppInstalled(v.getContext().getPackageManager(), "com.brimenex.www.upsciaseligibility")) {
                Intent intent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.brimenex.www.upsciaseligibility");
                fragment.context.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.brimenex.www.upsciaseligibility"));
                fragment.startActivity(intent);
            }
        } else if (item.title.equals("brimenex")) {
            // For this title, the app counts as installed only if its ApplicationInfo exists and
            // is enabled. A missing package raises NameNotFoundException, which becomes false.
            boolean packageInstalled;
            PackageManager pm = fragment.context.getPackageManager();
            try {
                packageInstalled = pm.getApplicationInfo("com.blogspot.examplementor.www.brimenex", 0).enabled;
            } catch (PackageManager.NameNotFoundException e) {
                packageInstalled = false;
            }

            // This launch intent is used only when the package counts as installed; otherwise it
            // is replaced by a store link.
            Intent intent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.blogspot.examplementor.www.brimenex");
            if (packageInstalled) {
                fragment.context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.blogspot.examplementor.www.brimenex"));
                v.getContext().startActivity(intent);
            }
        } else if (item.title.equals("Join Now") || item.title.equals("Google Book") || item.title.equals("Rating") || item.title.equals("Lok Sabha") || item.title.equals("Rajya") || item.title.equals("Youtube") || item.title.equals("My Toppers") || item.title.equals("Tips")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.target));

            // contains matches anywhere in the target, and the youtube test runs first.
            if (item.target.contains("youtube")) {
                if (NetworkUtils.isAppInstalled(v.getContext().getPackageManager(), "com.google.android.youtube")) {
                    // Pinning the package sends the link straight to the installed app. If the app
                    // is absent, the intent stays open to any handler that can view the link.
                    intent.setPackage("com.google.android.youtube");
                }
            } else if (item.target.contains("https://t.me/")) {
                if (NetworkUtils.isAppInstalled(v.getContext().getPackageManager(), "org.telegram.messenger")) {
                    intent.setPackage("org.telegram.messenger");
                }
            }
            v.getContext().startActivity(intent);
        } else {
            Class<?> intentClass = null;
            try {
                // The target is a class name relative to the app package. For example, target
                // "SecondPage" resolves to the package name followed by ".SecondPage".
                intentClass = Class.forName("com.brimenex.www.upscsyllabustracker." + item.target);
                Intent intent = new Intent(v.getContext(), intentClass);
                String MyShareValue = "";

                MyShareValue = item.shareValue;
                intent.putExtra("MyShareValue", MyShareValue);
                v.getContext().startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public HomeItemClickListener(HomeFragment.HomeAdapter adapter, HomeItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }
}
