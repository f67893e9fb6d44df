/*
 * Serves as a multi-role holder whose final int picks the role and decides what the five Object
 * slots hold. The roles are a lock-guarded pair of release lists (0), a font request (1), thread
 * pools (2), view bindings (4–24), a circular-reveal drawer (25), a MotionLayout's list pair (26),
 * a TTML subtitle (27) and a font asset cache (28). The six-argument constructor also feeds the
 * EventScheduler factory. Each constructor fills the slots for one role and the methods cast them
 * back, so a method called on the wrong role throws ClassCastException.
 */
package app.databinding.title;

import threading.CountdownCallback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.util.w_2;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.ttml.e_2;
import androidx.media3.extractor.text.ttml.f_2;
import androidx.viewbinding.ViewBinding;

import app.tasks.StringUtils;

import com.dalsavan.social.R;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.soloader.o_2;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.circularreveal.CircularRevealHelper;

import config.WorkSchedulerProvider;
import controller.ReleasableController;
import math.MathUtils;
import reveal.RevealInfo;
import scheduler.EventScheduler;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Provider;

public final class TaggedHolder implements ExecutorSupplier, Factory, ViewBinding, Subtitle {
    public static TaggedHolder instance;
    /**
     * Role selector that each constructor sets. getRoot and toString branch on it, and it decides
     * how the untyped slots below must be cast.
     */
    public final int delayedTime;
    public Object extensionPointer;
    public Object originContext;
    public Object rootRegistry;
    public final Object topLevelContext;
    public Object urlMatcher;

    /**
     * Used by the view-binding factories and by the EventScheduler factory. The arguments go
     * unchanged into topLevelContext, originContext, urlMatcher, rootRegistry and
     * extensionPointer, in that order.
     */
    public TaggedHolder(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.delayedTime = i;
        this.topLevelContext = obj;
        this.originContext = obj2;
        this.urlMatcher = obj3;
        this.rootRegistry = obj4;
        this.extensionPointer = obj5;
    }

    @Override // androidx.media3.extractor.text.Subtitle
    public int e(long j) {
        long[] jArr = (long[]) this.originContext;
        // originContext holds the ascending, duplicate-free event times built by the subtitle
        // constructor. An index from w_2.b equal to the array length is reported as -1 instead of
        // being returned.
        int b = w_2.b(jArr, j, false);
        if (b < jArr.length) {
            return b;
        }
        return -1;
    }

    /**
     * f, h and d all hand out the same two-thread pool made by the int constructor. a gives the
     * decode pool, b the single-thread pool and c the background pool.
     */
    @Override
    public Executor f() {
        return (ExecutorService) this.topLevelContext;
    }
    @Override
    public Executor h() {
        return (ExecutorService) this.topLevelContext;
    }

    @Override
    public Executor d() {
        return (ExecutorService) this.topLevelContext;
    }

    @Override
    public Executor a() {
        return (ExecutorService) this.originContext;
    }

    @Override
    public Executor b() {
        return (ExecutorService) this.rootRegistry;
    }

    @Override
    public Executor c() {
        return (ExecutorService) this.urlMatcher;
    }

    @Override // androidx.media3.extractor.text.Subtitle
    public long g(int i) {
        return ((long[]) this.originContext)[i];
    }

    /**
     * Each call pulls a fresh value from all five slots and builds a new EventScheduler.
     * urlMatcher must be a WorkSchedulerProvider and the other four slots Provider instances.
     */
    @Override // com.google.android.datatransport.runtime.dagger.internal.Factory, javax.inject.Provider
    public Object get() {
        Executor executor = (Executor) ((Provider) this.topLevelContext).get();
        BackendRegistry backendRegistry = (BackendRegistry) ((Provider) this.originContext).get();
        WorkScheduler workScheduler = (WorkScheduler) ((WorkSchedulerProvider) this.urlMatcher).get();
        return new EventScheduler(executor, backendRegistry, workScheduler, (EventStore) ((Provider) this.rootRegistry).get(), (SynchronizationGuard) ((Provider) this.extensionPointer).get());
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Every branch returns the same root slot; the case only fixes the cast, so a root of
        // another layout type throws ClassCastException. Roles 23 and 24 from the bind factories
        // fall to the default ViewGroup cast.
        switch (this.delayedTime) {
            case 4:
                return (ConstraintLayout) this.topLevelContext;
            case 5:
                return (LinearLayout) this.topLevelContext;
            case 6:
                return (ConstraintLayout) this.topLevelContext;
            case 7:
                return (ConstraintLayout) this.topLevelContext;
            case 8:
                return (LinearLayout) this.topLevelContext;
            case 9:
                return (ConstraintLayout) this.topLevelContext;
            case 10:
                return (LinearLayout) this.topLevelContext;
            case 11:
                return (RelativeLayout) this.topLevelContext;
            case 12:
                return (ConstraintLayout) this.topLevelContext;
            case 13:
                return (LinearLayout) this.topLevelContext;
            case 14:
                return (ConstraintLayout) this.topLevelContext;
            case 15:
                return (LinearLayoutCompat) this.topLevelContext;
            case 16:
                return (LinearLayoutCompat) this.topLevelContext;
            case 17:
                return (LinearLayout) this.topLevelContext;
            case 18:
                return (ConstraintLayout) this.topLevelContext;
            case 19:
                return (LinearLayout) this.topLevelContext;
            case 20:
                return (ConstraintLayout) this.topLevelContext;
            case 21:
                return (ConstraintLayout) this.topLevelContext;
            case 22:
                return (ConstraintLayout) this.topLevelContext;
            case 23:
                return (ViewGroup) this.topLevelContext;
            default:
                return (ViewGroup) this.topLevelContext;
        }
    }

    @Override // androidx.media3.extractor.text.Subtitle
    public List j(long j) {
        // Builds the cues for time j. node.g gathers image pairs, and node.i gathers per-region
        // text builders into a TreeMap, so text cues come out in key order. node.h is then handed
        // the unmodifiable map in urlMatcher, the region map in rootRegistry and the same TreeMap.
        e_2 node = (e_2) this.topLevelContext;
        ArrayList arrayList = new ArrayList();
        node.g(j, node.h, arrayList);
        TreeMap treeMap = new TreeMap<>();
        node.i(j, false, node.h, treeMap);
        HashMap hashMap = (HashMap) this.rootRegistry;
        node.h(j, (Map) this.urlMatcher, hashMap, node.h, treeMap);
        ArrayList arrayList2 = new ArrayList();
        // Each pair's second value keys a Base64 image string in extensionPointer, and pairs with
        // no string are skipped. A missing region for the first value makes region.getClass()
        // throw NullPointerException.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            String str = (String) ((HashMap) this.extensionPointer).get(pair.second);
            if (str != null) {
                byte[] decode = Base64.decode(str, 0);
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                f_2 region = (f_2) hashMap.get(pair.first);
                region.getClass();
                arrayList2.add(new androidx.media3.common.text.b_2(null, null, null, decodeByteArray, region.c, 0, region.e, region.b, 0, Integer.MIN_VALUE, -3.4028235E38f, region.f, region.g, false, -16777216, region.j, 0.0f));
            }
        }
        // Text cues are added after all image cues, one per TreeMap entry. A key with no region,
        // or a builder whose text is null, throws NullPointerException at getClass.
        Iterator it2 = treeMap.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it2.next();
            f_2 textRegion = (f_2) hashMap.get(entry.getKey());
            textRegion.getClass();
            androidx.media3.common.text.a_2 cueBuilder = (androidx.media3.common.text.a_2) entry.getValue();
            CharSequence charSequence = cueBuilder.a;
            charSequence.getClass();
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) charSequence;
            // Text covered by the ttml a_2 spans is deleted before whitespace is normalised, so
            // the cleanup below sees the remaining text only.
            for (androidx.media3.extractor.text.ttml.a_2 span : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), androidx.media3.extractor.text.ttml.a_2.class)) {
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(span), spannableStringBuilder.getSpanEnd(span), "");
            }
            // Collapse runs of spaces into a single space.
            for (int i = 0; i < spannableStringBuilder.length(); i++) {
                if (spannableStringBuilder.charAt(i) == ' ') {
                    int i2 = i + 1;
                    int i3 = i2;
                    while (i3 < spannableStringBuilder.length() && spannableStringBuilder.charAt(i3) == ' ') {
                        i3++;
                    }
                    // i4 counts the spaces after the one at i, and deleting i4 characters from i
                    // keeps a single space. For example, "a   b" has i=1 and i4=2, and delete(1,3)
                    // leaves "a b".
                    int i4 = i3 - i2;
                    if (i4 > 0) {
                        spannableStringBuilder.delete(i, i4 + i);
                    }
                }
            }
            // Together the steps turn " a  b \n c " into "a b\nc": collapse runs, then drop the
            // leading space, the space after each newline, the trailing space, each space before a
            // newline and finally one trailing newline.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            for (int i5 = 0; i5 < spannableStringBuilder.length() - 1; i5++) {
                if (spannableStringBuilder.charAt(i5) == '\n' && spannableStringBuilder.charAt(i5 + 1) == ' ') {
                    spannableStringBuilder.delete(i5 + 1, i5 + 2);
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            for (int i6 = 0; i6 < spannableStringBuilder.length() - 1; i6++) {
                if (spannableStringBuilder.charAt(i6) == ' ' && spannableStringBuilder.charAt(i6 + 1) == '\n') {
                    spannableStringBuilder.delete(i6, i6 + 1);
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // The region's fields are copied onto the builder before cueBuilder.a() builds the
            // cue, so layout always comes from the region map, not from the builder's earlier
            // values.
            cueBuilder.e = textRegion.c;
            cueBuilder.f = textRegion.d;
            cueBuilder.g = textRegion.e;
            cueBuilder.h = textRegion.b;
            cueBuilder.l = textRegion.f;
            cueBuilder.k = textRegion.i;
            cueBuilder.j = textRegion.h;
            cueBuilder.p = textRegion.j;
            arrayList2.add(cueBuilder.a());
        }
        return arrayList2;
    }

    /**
     * Font asset role. It takes an AssetManager from the callback's view context and uses ".ttf"
     * as the stored extension. A callback that is not a View only logs a warning and leaves
     * rootRegistry null.
     */
    public TaggedHolder(Drawable.Callback callback) {
        this.delayedTime = 28;
        this.topLevelContext = new o_2();
        this.originContext = new HashMap();
        this.urlMatcher = new HashMap();
        this.extensionPointer = ".ttf";
        if (callback instanceof View) {
            this.rootRegistry = ((View) callback).getContext().getAssets();
        } else {
            com.airbnb.lottie.utils.c_2.b("LottieDrawable must be inside of a view for images to work.");
            this.rootRegistry = null;
        }
    }

    /**
     * Takes the same lock that DeferredTask uses for its swap, and removes only from the pending
     * urlMatcher list. An entry already swapped into rootRegistry is still released.
     */
    public void removeListener(ReleasableController releasable) {
        synchronized (this.topLevelContext) {
            ((ArrayList) this.urlMatcher).remove(releasable);
        }
    }

    /**
     * Thread-pool role. i sets the size of the decode, background and scheduled pools, while the
     * IO pool is fixed at two threads and rootRegistry at one. An i of zero or less makes
     * newFixedThreadPool throw IllegalArgumentException.
     */
    public TaggedHolder(int i) {
        this.delayedTime = 2;
        this.topLevelContext = Executors.newFixedThreadPool(2, new CountdownCallback("FrescoIoBoundExecutor"));
        this.originContext = Executors.newFixedThreadPool(i, new CountdownCallback("FrescoDecodeExecutor"));
        this.urlMatcher = Executors.newFixedThreadPool(i, new CountdownCallback("FrescoBackgroundExecutor"));
        this.extensionPointer = Executors.newScheduledThreadPool(i, new CountdownCallback("FrescoBackgroundExecutor"));
        this.rootRegistry = Executors.newFixedThreadPool(1, new CountdownCallback("FrescoLightWeightBackgroundExecutor"));
    }

    /**
     * rootRegistry being null, or holding the Float.MAX_VALUE radius, marks a reveal with nothing
     * to clip. In both paths the delegate's c draws first and the scrim goes over the whole view.
     */
    public void drawRevealOverlay(Canvas canvas) {
        boolean noRevealInfo = this.rootRegistry == null || ((RevealInfo) this.rootRegistry).radius == Float.MAX_VALUE;
        View view = (View) this.originContext;
        if (noRevealInfo) {
            ((CircularRevealHelper.Delegate) this.topLevelContext).c(canvas);
            // The scrim is painted only when its colour has non-zero alpha, so the colour 0 set by
            // the reveal constructor draws nothing until setScrimColor changes it.
            if (Color.alpha(((Paint) this.urlMatcher).getColor()) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.getWidth(), view.getHeight(), (Paint) this.urlMatcher);
            }
        } else {
            ((CircularRevealHelper.Delegate) this.topLevelContext).c(canvas);
            if (Color.alpha(((Paint) this.urlMatcher).getColor()) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.getWidth(), view.getHeight(), (Paint) this.urlMatcher);
            }
        }
        Drawable drawable = (Drawable) this.extensionPointer;
        if (!(drawable == null || this.rootRegistry == null)) {
            Rect bounds = drawable.getBounds();
            // Centres the drawable's bounds on the reveal centre. For example, 40x40 bounds with
            // centre (100,200) translate by (80,180), and the opposite translate restores the
            // canvas for later drawing.
            float width = ((RevealInfo) this.rootRegistry).centerX - (((float) bounds.width()) / 2.0f);
            float height = ((RevealInfo) this.rootRegistry).centerY - (((float) bounds.height()) / 2.0f);
            canvas.translate(width, height);
            ((Drawable) this.extensionPointer).draw(canvas);
            canvas.translate(-width, -height);
        }
    }

    @Override // androidx.media3.extractor.text.Subtitle
    public int n() {
        return ((long[]) this.originContext).length;
    }

    /**
     * Returns a copy, so callers cannot change the held state. The Float.MAX_VALUE sentinel is
     * replaced by the real distance to the furthest corner of the view.
     */
    public RevealInfo getRevealInfo() {
        RevealInfo revealInfo = (RevealInfo) this.rootRegistry;
        if (revealInfo == null) {
            return null;
        }
        RevealInfo copy = new RevealInfo(revealInfo);
        if (copy.radius == Float.MAX_VALUE) {
            copy.radius = MathUtils.distanceToFurthestCorner(copy.centerX, copy.centerY, ((View) this.originContext).getWidth(), ((View) this.originContext).getHeight());
        }
        return copy;
    }

    /**
     * Requires the delegate's d to be true and the reveal to be absent or marked full-coverage.
     */
    public boolean isRevealComplete() {
        return ((CircularRevealHelper.Delegate) this.topLevelContext).d() && (this.rootRegistry == null || ((RevealInfo) this.rootRegistry).radius == Float.MAX_VALUE);
    }

    /**
     * Invalidating the view makes drawRevealOverlay run again with the new drawable.
     */
    public void setCenterDrawable(Drawable drawable) {
        this.extensionPointer = drawable;
        ((View) this.originContext).invalidate();
    }

    /**
     * Changes the scrim paint in place and redraws; a colour with zero alpha turns the scrim off.
     */
    public void setScrimColor(int i) {
        ((Paint) this.urlMatcher).setColor(i);
        ((View) this.originContext).invalidate();
    }

    /**
     * Subtitle role. node.d fills a TreeSet, which sorts and de-duplicates the times, and they are
     * unboxed into originContext. For example, {1200, 0, 500, 500} becomes [0, 500, 1200], the
     * array that n, g and e read.
     */
    public TaggedHolder(e_2 node, HashMap hashMap, HashMap hashMap2, HashMap hashMap3) {
        this.delayedTime = 27;
        this.topLevelContext = node;
        this.rootRegistry = hashMap2;
        this.extensionPointer = hashMap3;
        this.urlMatcher = Collections.unmodifiableMap(hashMap);
        TreeSet treeSet = new TreeSet();
        node.d(treeSet, false);
        long[] jArr = new long[treeSet.size()];
        Iterator it = treeSet.iterator();
        int i = 0;
        while (it.hasNext()) {
            jArr[i] = ((Long) it.next()).longValue();
            i++;
        }
        this.originContext = jArr;
    }

    public void setRevealInfo(RevealInfo revealInfo) {
        // A null argument clears the reveal. Otherwise the caller's object is copied on first use,
        // and later its values are copied into the held instance, so the caller's object is never
        // stored. If distanceToFurthestCorner returns 500, a radius of 499.9999 or more is stored
        // as the Float.MAX_VALUE sentinel.
        View view = (View) this.originContext;
        if (revealInfo == null) {
            this.rootRegistry = null;
        } else {
            RevealInfo current = (RevealInfo) this.rootRegistry;
            if (current == null) {
                this.rootRegistry = new RevealInfo(revealInfo);
            } else {
                current.centerX = revealInfo.centerX;
                current.centerY = revealInfo.centerY;
                current.radius = revealInfo.radius;
            }
            // A radius reaching the furthest corner covers the whole view.
            if (revealInfo.radius + 1.0E-4f >= MathUtils.distanceToFurthestCorner(revealInfo.centerX, revealInfo.centerY, view.getWidth(), view.getHeight())) {
                ((RevealInfo) this.rootRegistry).radius = Float.MAX_VALUE;
            }
        }
        // Invalidate runs in every case, including a cleared reveal, so the view always redraws
        // with the new state.
        view.invalidate();
    }

    /**
     * Font request role. Authority, package and certificate list are null-checked through
     * getClass, but the query is not. extensionPointer holds the three strings joined with "-" by
     * StringUtils.concat.
     */
    public TaggedHolder(String str, String str2, String str3, List<List<byte[]>> list) {
        this.delayedTime = 1;
        str.getClass();
        this.topLevelContext = str;
        str2.getClass();
        this.originContext = str2;
        this.urlMatcher = str3;
        list.getClass();
        this.rootRegistry = list;
        this.extensionPointer = StringUtils.concat(str, "-", str2, "-", str3);
    }

    /**
     * MotionLayout role. It starts with two empty lists in urlMatcher and extensionPointer.
     */
    public TaggedHolder(MotionLayout motionLayout) {
        this.delayedTime = 26;
        this.urlMatcher = new ArrayList();
        this.extensionPointer = new ArrayList();
        this.topLevelContext = motionLayout;
    }

    /**
     * Release-queue role. topLevelContext is the private lock object, urlMatcher takes pending
     * releasables and rootRegistry is the list being released. The mode-0 DeferredTask and a
     * main-looper Handler are held alongside.
     */
    public TaggedHolder() {
        this.delayedTime = 0;
        this.topLevelContext = new Object();
        this.extensionPointer = new DeferredTask(this, 0);
        this.urlMatcher = new ArrayList();
        this.rootRegistry = new ArrayList();
        this.originContext = new Handler(Looper.getMainLooper());
    }

    /**
     * Looks up the children in a fixed order and updates id before each lookup, so the exception
     * names the first view that is missing. rl_title is only checked for presence and is not
     * stored.
     */
    public static TaggedHolder bindTitleBar(ViewGroup viewGroup) {
        int id = R.id.btn_left;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.btn_left, viewGroup);
        if (imageView != null) {
            id = R.id.btn_right;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.btn_right, viewGroup);
            if (imageView2 != null) {
                id = R.id.rl_title;
                if ((RelativeLayout) ViewFinder.findChildViewById(R.id.rl_title, viewGroup) != null) {
                    id = com.dalsavan.common.R.id.title;
                    TextView textView = (TextView) ViewFinder.findChildViewById(com.dalsavan.common.R.id.title, viewGroup);
                    if (textView != null) {
                        id = R.id.title_common_bar;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.title_common_bar, viewGroup);
                        if (constraintLayout != null) {
                            return new TaggedHolder(viewGroup, imageView, imageView2, textView, constraintLayout, 23);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(id)));
    }

    /**
     * Same order-tracking lookup as bindTitleBar, with rl_title checked as a ConstraintLayout.
     * title_num is only checked for presence, and tv_right is stored in extensionPointer under
     * role 24.
     */
    public static TaggedHolder bindTitleNum(ViewGroup viewGroup) {
        int id = R.id.btn_left;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.btn_left, viewGroup);
        if (imageView != null) {
            id = R.id.btn_right;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.btn_right, viewGroup);
            if (imageView2 != null) {
                id = R.id.rl_title;
                if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.rl_title, viewGroup) != null) {
                    id = com.dalsavan.common.R.id.title;
                    TextView textView = (TextView) ViewFinder.findChildViewById(com.dalsavan.common.R.id.title, viewGroup);
                    if (textView != null) {
                        id = R.id.title_num;
                        if ((TextView) ViewFinder.findChildViewById(R.id.title_num, viewGroup) != null) {
                            id = R.id.tv_right;
                            TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.tv_right, viewGroup);
                            if (textView3 != null) {
                                return new TaggedHolder(viewGroup, imageView, imageView2, textView, textView3, 24);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(id)));
    }

    @Override // java.lang.Object
    public String toString() {
        // Only the font request role overrides toString. It prints each certificate list in
        // brackets with every certificate Base64-encoded and quoted.
        switch (this.delayedTime) {
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append("FontRequest {mProviderAuthority: " + ((String) this.topLevelContext) + ", mProviderPackage: " + ((String) this.originContext) + ", mQuery: " + ((String) this.urlMatcher) + ", mCertificates:");
                for (int i = 0; i < ((List) this.rootRegistry).size(); i++) {
                    sb.append(" [");
                    List list = (List) ((List) this.rootRegistry).get(i);
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        sb.append(" \"");
                        sb.append(Base64.encodeToString((byte[]) list.get(i2), 0));
                        sb.append("\"");
                    }
                    sb.append(" ]");
                }
                sb.append("}");
                // The array part is always written as 0, whatever the certificate list holds.
                sb.append("mCertificatesArray: " + 0);
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Reveal role. The delegate must be both a ViewGroup and a View or a cast throws.
     * setWillNotDraw(false) lets the view draw, and the anti-aliased scrim paint starts fully
     * transparent.
     */
    public TaggedHolder(CircularRevealHelper.Delegate delegate) {
        this.delayedTime = 25;
        this.topLevelContext = (ViewGroup) delegate;
        View view = (View) delegate;
        this.originContext = view;
        view.setWillNotDraw(false);
        new Path();
        new Paint(7);
        Paint paint = new Paint(1);
        this.urlMatcher = paint;
        paint.setColor(0);
    }
}
