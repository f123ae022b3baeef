package app.views;

import android.view.View;
import android.view.ViewGroup;

/** Finds a view by id among the children of a layout root (the root itself is not matched). */
public final class ViewFinder {
    public static <T extends View> T findChildViewById(View root, int id) {
        // A plain View has no children, so the result is null.
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // This also checks the child itself and its descendants. The first child in order that
            // holds a match wins.
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }
}
