/*
 * A single view-binding holder that stores up to four views as plain Object fields and reports the
 * layout's root view on request. Each constructor fills the fields, and layoutKind then tells
 * getRoot which field holds the root and which layout class to cast it to.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class serves several layouts. What each field holds depends on the constructor, and
 * layoutKind records which constructor ran. (The kinds that stood for the emoji metadata table, the
 * media player's base-URL picker and track flags, and a root container are gone: nothing in the
 * app creates them.)
 */
public final class ItemPicker implements ViewBinding {

    /**
     * Holds the root view for every kind except 23, where it holds the LinearLayout child instead.
     */
    final public Object blockedIds;
    /**
     * Selects the cast in getRoot, so a caller must pass a root whose class matches its kind, or
     * the cast throws ClassCastException.
     */
    public final int layoutKind;

    public Object blockedGroups;
    public Object subsetCache;
    public Object random;

    public ItemPicker(ViewGroup blockedIds, View blockedGroups, View subsetCache, View random, int layoutKind) {
        this.layoutKind = layoutKind;
        this.blockedIds = blockedIds;
        this.blockedGroups = blockedGroups;
        this.subsetCache = subsetCache;
        this.random = random;
    }

    /**
     * Overload resolution tells this apart from the first constructor by the RecyclerView in
     * fourth place.
     */
    public ItemPicker(ViewGroup blockedIds, View blockedGroups, View random, RecyclerView subsetCache, int layoutKind) {
        this.layoutKind = layoutKind;
        this.blockedIds = blockedIds;
        this.blockedGroups = blockedGroups;
        this.random = random;
        this.subsetCache = subsetCache;
    }

    public ItemPicker(RelativeLayout blockedIds, RecyclerView subsetCache, View blockedGroups, View random, int layoutKind) {
        this.layoutKind = layoutKind;
        this.blockedIds = blockedIds;
        this.subsetCache = subsetCache;
        this.blockedGroups = blockedGroups;
        this.random = random;
    }

    /**
     * Fixes the kind at 23 and stores the arguments in different fields from their parameter
     * names, so the ConstraintLayout root ends up in blockedGroups.
     */
    public ItemPicker(ConstraintLayout blockedIds, ImageView blockedGroups, ImageView subsetCache, LinearLayout random) {
        this.layoutKind = 23;
        this.blockedGroups = blockedIds;
        this.subsetCache = blockedGroups;
        this.random = subsetCache;
        this.blockedIds = random;
    }

    @Override
    public View getRoot() {
        // For example, kind 6 built with a RelativeLayout root returns that RelativeLayout, while
        // kind 4 casts the same field to LinearLayout.
        switch (this.layoutKind) {
            case 15:
                return (LinearLayoutCompat)this.blockedIds;
            case 14:
            case 18:
            case 19:
            case 24:
                return (LinearLayout)this.blockedIds;
            case 13:
            case 11:
            case 16:
            case 22:
            case 8:
            case 7:
            case 3:
                return (ConstraintLayout)this.blockedIds;
            case 17:
                return (ConstraintLayout)this.blockedIds;
            case 12:
            case 20:
            case 9:
            case 10:
            case 6:
            case 1:
                return (RelativeLayout)this.blockedIds;
            case 5:
            case 4:
            case 2:
            case 0:
                return (LinearLayout)this.blockedIds;
            // Reads blockedGroups because the kind-23 constructor stores its ConstraintLayout root
            // there.
            case 23:
                return (ConstraintLayout)this.blockedGroups;
            case 21:
                return (LinearLayoutCompat) this.blockedIds;
            // Any kind not listed, including negative values, is treated as a LinearLayout root.
            default:
                return (LinearLayout)this.blockedIds;
        }
    }
}
