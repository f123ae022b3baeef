/*
 * Handles taps on the home menu grid by dispatching on the tapped SavedItem's action string, and
 * on its title where two entries share an action. Depending on the action it toggles the
 * DarkScreen preference and restarts at the splash screen, or asks for a micro-topic reset by
 * broadcast or deletes the syllabus database after a confirmation dialog. Other actions open
 * store, Telegram or YouTube links, share a text or screenshot message, launch ChangeSyllabus, or
 * resolve the action to an activity class by name. All state is reached through the adapter's
 * fragment field, whose prefs and rootView must already be set by onCreateView.
 */
package app.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.ChangeSyllabus;
import com.brimenex.www.upscsyllabustracker.SPLASH_SCREEN;
import com.brimenex.www.upscsyllabustracker.UserProfile.Razor_advance;

import java.io.File;

import model.SavedItem;
import app.ui.ToastUtils;
import app.support.NetworkUtils;

/**
 * One instance per bound row, holding the adapter for access to the fragment and the item whose
 * action it runs.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final HomeFragment2.MenuAdapter adapter;
    public final SavedItem menuItem;

    public MenuClickListener(final HomeFragment2.MenuAdapter adapter1, final SavedItem savedItem) {
        this.adapter = adapter1;
        this.menuItem = savedItem;
    }

    @Override
    public final void onClick(View view) {
        // Flips DarkScreen between 0 and 1, with an unset value counting as 0, then restarts from
        // the splash screen; both branches build the same intent.
        if (this.menuItem.action.equals("DarkMode")) {
            Intent i;
            if (this.adapter.fragment.prefs.getString("DarkScreen", "0").equals("0")) {
                SharedPreferences.Editor editor = this.adapter.fragment.prefs.edit();
                editor.putString("DarkScreen", "1");
                // apply writes to disk in the background, but the in-memory value changes at once,
                // so later reads in this process already see the new value.
                editor.apply();
                i = new Intent(view.getContext(), SPLASH_SCREEN.class);
            } else {
                SharedPreferences.Editor editor = this.adapter.fragment.prefs.edit();
                editor.putString("DarkScreen", "0");
                editor.apply();
                i = new Intent(view.getContext(), SPLASH_SCREEN.class);
            }
            // If a splash screen instance already exists in the task, CLEAR_TOP finishes the
            // activities above it instead of stacking a new one.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.adapter.fragment.startActivity(i);
        } else if (this.menuItem.action.equals("ErrorInMicro")) {
            // Only the entry titled Change Micro Syllabus Language takes the broadcast path; any
            // other item with this action gets the database-deleting Reset dialog below.
            if (menuItem.title.equals("Change Micro Syllabus Language")) {
                this.adapter.fragment.alertBuilder = new AlertDialog.Builder(this.adapter.fragment.rootView.getContext());
                AlertDialog.Builder params = this.adapter.fragment.alertBuilder;
                params.setTitle("Information For User");
                params.setMessage("!!!!!!! \uD83E\uDD16  Would You Like to Reset   \uD83D\uDE45 All Micro Topics \uD83D\uDE4B ");
                this.adapter.fragment.alertBuilder
                        .setPositiveButton("Change", new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int which) {
                                // The work runs on the UI thread after a 100 ms delay, by which
                                // time the dialog.dismiss call below has already run.
                                MenuClickListener.this.adapter.fragment.getActivity().runOnUiThread(new Runnable() {
                                    public final void run() {
                                        new Handler().postDelayed(new Runnable() {
                                            public final void run() {

                                                // The first confirmation clears isIdle and shows the
                                                // progress dialog; later confirmations only show the
                                                // already-started toast while it stays false.
                                                if (adapter.fragment.isIdle) {
                                                    adapter.fragment.isIdle = false;
                                                    // Stored on the fragment so that its receiver can
                                                    // dismiss it when an UpdateSettingSyllabus broadcast
                                                    // arrives.
                                                    adapter.fragment.progressDialog = new ProgressDialog(adapter.fragment.rootView.getContext());
                                                    adapter.fragment.progressDialog.setMessage("Plz wait we are Adding New Syllabus");
                                                    adapter.fragment.progressDialog.show();
                                                    adapter.fragment.activityPrefs = adapter.fragment.getActivity().getSharedPreferences("Syllabus", Context.MODE_PRIVATE);
                                                    Intent intent;
                                                    // The Title extra is false when MicroLanguage is
                                                    // unset or MicroSyllabusEnglish, and true for any
                                                    // other stored value; both intents use the
                                                    // AskMicroTopics action and a false Description
                                                    // extra.
                                                    if (adapter.fragment.activityPrefs.getString("MicroLanguage", "MicroSyllabusEnglish")

                                                            .equals("MicroSyllabusEnglish")) {
                                                        intent = new Intent();
                                                        intent.setAction("AskMicroTopics");
                                                        intent.putExtra("Title", false);
                                                    } else {
                                                        intent = new Intent();
                                                        intent.setAction("AskMicroTopics");
                                                        intent.putExtra("Title", true);
                                                    }
                                                    intent.putExtra("Description", false);
                                                    // Sent as an implicit broadcast; the progress dialog
                                                    // stays up until the fragment's receiver gets
                                                    // UpdateSettingSyllabus.
                                                    adapter.fragment.getActivity().sendBroadcast(intent);
                                                } else {
                                                    // The cast requires the tapped view's context to be
                                                    // an Activity.
                                                    ToastUtils.show((Activity) view.getContext(), "Your Process already started");
                                                }
                                            }
                                        }, 100);
                                    }
                                });
                                dialog.dismiss();
                            }
                        }
                        );


                this.adapter.fragment.alertBuilder
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                        );

            } else {
                this.adapter.fragment.alertBuilder = new AlertDialog.Builder(this.adapter.fragment.rootView.getContext());
                AlertDialog.Builder params = this.adapter.fragment.alertBuilder;
                params.setTitle("Information For User");
                params.setMessage("!!!!!!! \uD83E\uDD16  Would You Like to Reset   \uD83D\uDE45 All Micro Topics \uD83D\uDE4B ");
                this.adapter.fragment.alertBuilder
                        .setPositiveButton("Reset", new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int which) {
                                // SQLiteDatabase.deleteDatabase removes SyllabusUs.db together
                                // with its journal and WAL companion files, and the app then
                                // restarts from the splash screen in a new task; if the file does
                                // not exist, the dialog just closes.
                                File database =
                                        adapter.fragment.rootView.getContext().getDatabasePath("SyllabusUs.db");
                                if (database.exists()) {
                                    SQLiteDatabase.deleteDatabase(database);
                                    Intent i = new Intent(adapter.fragment.rootView.getContext(), SPLASH_SCREEN.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    adapter.fragment.startActivity(i);
                                }
                                dialog.dismiss();
                            }
                        }
                        );


                this.adapter.fragment.alertBuilder
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                        );
            }

            // Both branches leave their builder on the fragment and it is shown here, so each tap
            // builds a fresh dialog.
            this.adapter.fragment.alertBuilder.show();
        } else if (!this.menuItem.action.equals("AdsFree")) {
            Intent intent;
            if (this.menuItem.action.equals("RateUs")) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.brimenex.www.upscsyllabustracker"));
                this.adapter.fragment.startActivity(intent);
            } else if (this.menuItem.action.equals("Telegram")) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/example_channel"));
                this.adapter.fragment.startActivity(intent);
            } else if (this.menuItem.action.equals("Youtube")) {
                // Both YouTube entries need a connection; the entry titled Youtube opens the
                // channel page, and any other title, such as How to Use App, opens the playlist.
                if (NetworkUtils.isConnected(view.getContext())) {
                    if (this.menuItem.title.equals("Youtube")) {
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/featured"));
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.addFlags(4096);
                        }
                    } else {
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/playlist?list=EXAMPLE_PLAYLIST_ID"));
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.addFlags(4096);
                        }
                    }
                    // Pinning the package restricts resolution to that app rather than any app
                    // able to view the link.
                    intent.setPackage("com.google.android.youtube");
                    this.adapter.fragment.startActivity(intent);
                } else {
                    ToastUtils.show(this.adapter.fragment.getActivity(), "Required Internet Connection ");
                }
            } else if (!this.menuItem.action.equals("Share")) {
                if (!this.menuItem.action.equals("Change")) {
                    try {
                        // The action is appended to the app's base package to name an activity;
                        // for example, UserProfile.OrderDetails resolves to the OrderDetails class
                        // in its UserProfile subpackage. If no such class exists, only a stack
                        // trace is printed and nothing opens.
                        intent = new Intent(this.adapter.fragment.rootView.getContext(), Class.forName("com.brimenex.www.upscsyllabustracker." + this.menuItem.action));
                        this.adapter.fragment.rootView.getContext().startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                } else if (this.menuItem.title.equals("Change Literature")) {
                    intent = new Intent(this.adapter.fragment.rootView.getContext(), ChangeSyllabus.class);
                    intent.putExtra("Subject", "UNKNOWN");
                    intent.putExtra("_id", "0");
                    intent.putExtra("TableName", "Mains");
                    intent.putExtra("MyOperation", "ChangeLiterature");
                    this.adapter.fragment.startActivity(intent);
                } else if (this.menuItem.title.equals("Change Optional")) {
                    intent = new Intent(this.adapter.fragment.rootView.getContext(), ChangeSyllabus.class);
                    intent.putExtra("Subject", "UNKNOWN");
                    intent.putExtra("_id", "0");
                    intent.putExtra("TableName", "Mains");
                    intent.putExtra("MyOperation", "ChangeOptional");
                    this.adapter.fragment.startActivity(intent);
                }
            } else {
                HomeFragment2 fragment = this.adapter.fragment;
                final int DEFAULT_CODE = HomeFragment2.DEFAULT_CODE;
                // The screenshot is looked up under AdminPanels/ScreenShots in the app's external
                // files directory; whether it exists decides between a text-only share and an
                // image share.
                String imagePath = (this.adapter.fragment.rootView.getContext().getExternalFilesDir(null) + "/AdminPanels" + "/ScreenShots/ShareMyImage.png");
                File imageFile = new File(imagePath);
                // Without the file, a plain-text message goes to the WhatsApp package through a
                // chooser, with the same text set as subject, title and body.
                if (!imageFile.exists()) {
                    intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.setPackage("com.whatsapp");
                    intent.putExtra("android.intent.extra.SUBJECT", "*Install Study Planner app* \n" + " Get unlimited benifites at your fingure home_tips and resources,material and *lot more then What are you waiting Download it From Playstore*.\n\n Your Link to download https://play.google.com/store/apps/details?id=com.brimenex.www.upscsyllabustracker\n\n *Try using our app for latest current  affairs and Materials* \n\n https://invite.example/InviteLink  ");
                    intent.putExtra("android.intent.extra.TITLE", "*Install Study Planner app* \n" + " Get unlimited benifites at your fingure home_tips and resources,material and *lot more then What are you waiting Download it From Playstore*.\n\n Your Link to download https://play.google.com/store/apps/details?id=com.brimenex.www.upscsyllabustracker\n\n *Try using our app for latest current  affairs and Materials* \n\n https://invite.example/InviteLink  ");
                    intent.putExtra("android.intent.extra.TEXT", "*Install Study Planner app* \n" + " Get unlimited benifites at your fingure home_tips and resources,material and *lot more then What are you waiting Download it From Playstore*.\n\n Your Link to download https://play.google.com/store/apps/details?id=com.brimenex.www.upscsyllabustracker\n\n *Try using our app for latest current  affairs and Materials* \n\n https://invite.example/InviteLink  ");
                    try {
                        fragment.startActivity(Intent.createChooser(intent, "Share Screenshot"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(fragment.rootView.getContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String RandomText;
                    // The store link is built from the running package name, so it follows the
                    // application id.
                    String packageName = fragment.getActivity().getApplicationContext().getPackageName();
                    try {
                        RandomText = "https://play.google.com/store/apps/details?id=" + packageName;
                    } catch (android.content.ActivityNotFoundException e) {
                        RandomText = "https://play.google.com/store/apps/details?id=" + packageName;
                    }
                    String Text = "Hello Friend , *Start your Preparation with Upsc Ias Syllabus Tracker with Advance feature for free* " + "\n" + " You will get Prelims ,Mains along with Micro Topics and You can make Simple Task with date and time and Many More \n" + RandomText;

                    final Uri fileCopyUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileCopyUri = androidx.core.content.FileProvider.getUriForFile(fragment.getActivity(), "com.brimenex.www.upscsyllabustracker.fileprovider", imageFile);
                    } else {
                        fileCopyUri = Uri.fromFile(imageFile);
                    }

                    if (!Text.isEmpty()) {
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.setPackage("com.whatsapp");
                        intent.putExtra("android.intent.extra.SUBJECT", "APP NAME/TITLE");
                        intent.putExtra("android.intent.extra.TITLE", Text);
                        intent.putExtra("android.intent.extra.TEXT", Text);
                        intent.putExtra("android.intent.extra.STREAM", fileCopyUri);
                        // Gives the receiving app temporary read access to the content Uri so it
                        // can open the image.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            fragment.startActivity(Intent.createChooser(intent, "Share Screenshot"));
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(fragment.getActivity().getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(fragment.getActivity(), "Went Wrong", Toast.LENGTH_SHORT).show();
                    }


                }
            }
        } else if (NetworkUtils.isConnected(view.getContext())) {
            this.adapter.fragment.startActivity(new Intent(view.getContext(), Razor_advance.class));
        } else {
            ToastUtils.show(this.adapter.fragment.getActivity(), "Required Internet Connection ");
        }
    }
}
