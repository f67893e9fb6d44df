package app.ui.binding;

import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.k_2;
import androidx.emoji2.text.n;
import androidx.media3.exoplayer.dash.manifest.BaseUrl;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.dispatch.CandidateComparator;
import app.util.Checks;
import app.widget.RootContainer;

import com.google.common.collect.Iterables;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * One binding class serves several layouts. What each field holds depends on the constructor, and
 * layoutKind records which constructor ran.
 */
public final class ItemPicker implements ViewBinding {

    final public Object blockedIds;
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
     * In this layout the root is the ConstraintLayout, stored in blockedGroups rather than
     * blockedIds. getRoot case 23 reads it from there.
     */
    public ItemPicker(ConstraintLayout blockedIds, ImageView blockedGroups, ImageView subsetCache, LinearLayout random) {
        this.layoutKind = 23;
        this.blockedGroups = blockedIds;
        this.subsetCache = blockedGroups;
        this.random = subsetCache;
        this.blockedIds = random;
    }

    public ItemPicker(RootContainer root) {
        this.layoutKind = 26;
        this.blockedIds = root;
    }

    /**
     * Selection state for pick: blockedIds maps serviceLocation to expiry time, blockedGroups maps
     * priority to expiry time, and subsetCache maps a key list to the entry chosen for it.
     */
    public ItemPicker() {
        this.layoutKind = 28;
        Random random1 = new Random();
        this.subsetCache = new HashMap();
        this.random = random1;
        this.blockedIds = new HashMap();
        this.blockedGroups = new HashMap();

    }

    // Builds the codepoint table and the lookup tree from the metadata list.
    public ItemPicker(Typeface typeface, androidx.emoji2.text.flatbuffer.b_2 metadata) {
        this.layoutKind = 27;
        this.random = typeface;
        this.blockedIds = metadata;
        this.subsetCache = new n(1024);
        // An offset of 0 means the vector is absent, so the table gets no entries.
        int offset = metadata.a(6);
        int length;
        if (offset != 0) {
            int vectorOffset = offset + metadata.a;
            int start = ((ByteBuffer) metadata.d).getInt(vectorOffset) + vectorOffset;
            length = ((ByteBuffer) metadata.d).getInt(start);
        } else {
            length = 0;
        }
        // Each codepoint gets two char slots, because Character.toChars writes one char in the BMP
        // and a surrogate pair above it.
        this.blockedGroups = new char[length * 2];
        int offset2 = metadata.a(6);
        int count;
        if (offset2 != 0) {
            int vectorOffset = offset2 + metadata.a;
            int start = ((ByteBuffer) metadata.d).getInt(vectorOffset) + vectorOffset;
            count = ((ByteBuffer) metadata.d).getInt(start);
        } else {
            count = 0;
        }
        for (int i3 = 0; i3 < count; i3++) {
            k_2 item = new k_2(this, i3);
            androidx.core.view.D_2 entry = item.c();
            int codepointOffset = entry.a(4);
            int codepoint = codepointOffset != 0 ? ((ByteBuffer) entry.d).getInt(codepointOffset + entry.a) : 0;
            char[] cArr = (char[]) this.blockedGroups;
            int i = i3 * 2;
            Character.toChars(codepoint, cArr, i);
            // A length of at least 1 keeps end from going negative in the add call below.
            Checks.checkArgument(item.b() > 0, "invalid metadata codepoint length");
            n nVar = (n) this.subsetCache;
            int end = item.b() - 1;
            nVar.a(item, 0, end);
        }
    }

    public ItemPicker(androidx.media3.exoplayer.source.F_2 tracks, boolean[] flags) {
        this.layoutKind = 29;
        this.blockedIds = tracks;
        this.blockedGroups = flags;
        int length = tracks.a;
        this.subsetCache = new boolean[length];
        this.random = new boolean[length];
    }

    // Drops every entry whose expiry time is not after now.
    public static void removeExpired(long now, HashMap map) {
        // Keys are gathered first and removed afterwards, because removing from the map while
        // iterating its entrySet would throw ConcurrentModificationException.
        ArrayList removable = new ArrayList();
        for (Map.Entry entry : ((Map<Object,Object>)map).entrySet()) {
            // Values must be Long expiry times on the same clock as now. An entry expiring exactly
            // at now is dropped.
            if ((Long)entry.getValue() <= now) {
                removable.add(entry.getKey());
            }
        }
        for (int i = 0; i < removable.size(); ++i) {
            map.remove(removable.get(i));
        }
    }

    public ArrayList filterAvailable(List candidates) {
        // elapsedRealtime does not jump when the wall clock changes, so stored expiries must come
        // from this clock too.
        long now = SystemClock.elapsedRealtime();
        HashMap blocked = (HashMap)this.blockedIds;
        removeExpired(now, blocked);
        HashMap blockedGroup = (HashMap)this.blockedGroups;
        removeExpired(now, blockedGroup);
        // Returns a new list. The caller's list is not modified.
        ArrayList candidates2 = new ArrayList();
        for (int i = 0; i < candidates.size(); ++i) {
            BaseUrl candidate = (BaseUrl)candidates.get(i);
            if (!blocked.containsKey(candidate.serviceLocation) && !blockedGroup.containsKey(candidate.priority)) {
                candidates2.add(candidate);
            }
        }
        return candidates2;
    }

    // Weighted random choice among the leading entries that share the first priority; the choice is cached per entry set.
    public BaseUrl pick(List candidates) {
        List list = this.filterAvailable(candidates);
        // An empty result returns null, and a single survivor is returned without a draw.
        if (list.size() < 2) {
            return (BaseUrl)Iterables.getFirst(list, null);
        } else {
            Collections.sort(list, new CandidateComparator(3));
            int priority = ((BaseUrl)list.get(0)).priority;
            ArrayList time = new ArrayList();
            int index = 0;
            // Only the leading run of entries whose priority equals the first entry's priority
            // competes.
            while (index < list.size() && priority == ((BaseUrl)list.get(index)).priority) {
                BaseUrl candidate = (BaseUrl)list.get(index);
                Integer integer = candidate.weight;
                String s = candidate.serviceLocation;
                time.add(new Pair(s,integer));
                ++index;
            }
            if (time.size() == 1) {
                return (BaseUrl)list.get(0);
            } else {
                // The key is the list of (serviceLocation, weight) pairs, compared by content. The
                // same leading run in the same order always gets the cached choice again, so there
                // is no new draw.
                BaseUrl selected = (BaseUrl)((HashMap)this.subsetCache).get(time);
                if (selected == null) {
                    List list2 = list.subList(0, time.size());
                    int sum = 0;
                    for (int i = 0; i < list2.size(); ++i) {
                        sum += ((BaseUrl)list2.get(i)).weight;
                    }
                    // nextInt throws unless the weights sum to more than 0. For weights 1 and 3,
                    // sum is 4: a draw of 0 picks the first entry, and 1 to 3 pick the second.
                    int nextInt = ((Random)this.random).nextInt(sum);
                    sum = 0;
                    int j = 0;
                    while (true) {
                        if (j >= list2.size()) {
                            // This is a fallback used only if the running sum never exceeds the
                            // draw.
                            selected = (BaseUrl)Iterables.getLast(list2);
                            break;
                        }
                        selected = (BaseUrl)list2.get(j);
                        sum += selected.weight;
                        if (nextInt < sum) {
                            break;
                        }
                        ++j;
                    }
                    ((HashMap)this.subsetCache).put(time, selected);
                }
                return selected;
            }
        }
    }

    @Override
    public View getRoot() {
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
            case 23:
                return (ConstraintLayout)this.blockedGroups;
            case 21:
                return (LinearLayoutCompat) this.blockedIds;
            default:
                return (LinearLayout)this.blockedIds;
        }
    }
}
