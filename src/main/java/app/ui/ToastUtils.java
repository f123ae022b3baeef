package app.ui;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.support.NetworkUtils;

/** Short messages shown to the user, and the network check that screens make before they show one. */
public final class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * showToast and showMessage are aliases of show.
     */
    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    /**
     * All three network checks delegate to the same NetworkUtils call.
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean hasInternet(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /** A new list with the same items in the same order, each kept once. */
    public static <T> ArrayList<T> removeDuplicates(ArrayList<T> list) {
        // Keeps first occurrences by equals and hashCode, so [3, 1, 3, 2] becomes [3, 1, 2]. An
        // empty list gives an empty list.
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /**
     * filterList and copy also drop duplicates, as both delegate to removeDuplicates.
     */
    public static <T> ArrayList<T> filterList(ArrayList<T> list) {
        return removeDuplicates(list);
    }

    public static <T> ArrayList<T> copy(ArrayList<T> list) {
        return removeDuplicates(list);
    }
}
