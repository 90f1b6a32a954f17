/*
 * Static helpers that walk a view tree depth-first for the tests. listed and row search the
 * adapters of ListViews for a data item matching a predicate. The adapter is the one to search
 * because a ListView only holds child views for the rows on screen. text and shown find a TextView
 * whose text equals a string exactly, with shown also requiring that the view is drawn.
 */
package com.teltavia.qijiang.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.Predicate;

/** Looks through the rows the lists of a screen hold. */
public final class DetailTestViews {

    /**
     * Only static helpers, so no instances.
     */
    private DetailTestViews() {
    }

    /**
     * True when any non-null item of any ListView in the tree passes the predicate. A ListView's
     * own children are not searched, because its adapter stands for its rows; a tree with no
     * ListView gives false.
     */
    public static boolean listed(View root, Predicate<Object> row) {
        if (root instanceof ListView) {
            ListAdapter adapter = ((ListView) root).getAdapter();
            // The null check is in the loop condition, so a ListView without an adapter simply
            // counts as no match.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // Null items are skipped before the predicate runs, so predicates never see null.
                if (adapter.getItem(i) != null && row.test(adapter.getItem(i))) {
                    return true;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (listed(((ViewGroup) root).getChildAt(i), row)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A fresh view of the first list row that holds such an item, as its list would show it. */
    public static View row(View root, Predicate<Object> row) {
        if (root instanceof ListView) {
            ListAdapter adapter = ((ListView) root).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (adapter.getItem(i) != null && row.test(adapter.getItem(i))) {
                    // A null convertView makes the adapter build a new, detached view. Clicking it
                    // still runs whatever listeners the adapter attached.
                    return adapter.getView(i, null, (ListView) root);
                }
            }
        }
        // Unlike listed, this also descends into a ListView's children after its adapter found no
        // match. The instanceof check in the condition makes leaf views end the search with null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = row(((ViewGroup) root).getChildAt(i), row);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first text view of the tree with this text, shown or not (rows from getView are detached). */
    public static TextView text(View root, String text) {
        return find(root, text, false);
    }

    /** The first text view of the tree with this text that is shown and drawn (laid out with a height). */
    public static TextView shown(View root, String text) {
        return find(root, text, true);
    }

    private static TextView find(View root, String text, boolean drawn) {
        // && binds tighter than ||, so with drawn false any TextView qualifies, and with drawn
        // true it must be shown and have a non-zero height.
        if (root instanceof TextView && (!drawn || root.isShown() && root.getHeight() > 0)
                && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text, drawn);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
