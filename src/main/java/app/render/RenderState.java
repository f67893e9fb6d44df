package app.render;

import app.dispatch.StringUtils2;

import app.listeners.ModelLoadTask;

import callbacks.StateListener;

import dialog.ContactGuideDialog;

import geometry.GeometryUtils;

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
import androidx.media3.extractor.text.ttml.f_2;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.social.R;
import com.facebook.soloader.o_2;
import com.google.android.material.circularreveal.CircularRevealHelper;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * One holder reused by several unrelated roles; kind decides what each Object field holds and
 * which methods apply. Calling a method meant for another kind fails with a ClassCastException.
 */
public final class RenderState implements ViewBinding, Subtitle {
    public final int kind;
    public Object owner;
    public Object anchor;
    public Object paint;
    public Object revealInfo;
    public Object overlay;

    /**
     * Binds the common title bar as kind 22. num1 always holds the last id tried, so the exception
     * names the first required view that is missing.
     */
    public static RenderState bindCommonBar(ViewGroup root) {
        int num1 = R.id.btn_left;

        ImageView ivLeft = (ImageView) ViewFinder.findChildView(num1, root);
        if (ivLeft != null) {

            num1 = R.id.btn_right;

            ImageView ivRight = (ImageView) ViewFinder.findChildView(num1, root);
            if (ivRight != null) {

                num1 = R.id.rl_title;
                RelativeLayout rlTitle = (RelativeLayout) ViewFinder.findChildView(num1, root);
                if (rlTitle != null) {

                    // This title id comes from the common module's R, not the app's.
                    num1 = com.dalsavan.common.R.id.title;

                    TextView tvTitle = (TextView) ViewFinder.findChildView(num1, root);
                    if (tvTitle != null) {

                        num1 = R.id.title_common_bar;
                        ConstraintLayout clCommonBar = (ConstraintLayout) ViewFinder.findChildView(num1, root);
                        if (clCommonBar != null) {

                            return new RenderState(
                                    root,        // owner
                                    ivLeft,      // anchor
                                    ivRight,     // paint
                                    tvTitle,     // revealInfo
                                    clCommonBar, // overlay
                                    22
                            );
                        }
                    }
                }
            }
        }

        String missingId = root.getResources().getResourceName(num1);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Binds kind 23. Here rl_title is a ConstraintLayout, and title_num must be present for
     * binding to succeed even though only tv_right is kept.
     */
    public static RenderState bindTitleNum(ViewGroup root) {
        int num1 = R.id.btn_left;

        ImageView ivLeft = (ImageView) ViewFinder.findChildView(num1, root);
        if (ivLeft != null) {

            num1 = R.id.btn_right;

            ImageView ivRight = (ImageView) ViewFinder.findChildView(num1, root);
            if (ivRight != null) {

                num1 = R.id.rl_title;
                ConstraintLayout rlTitle = (ConstraintLayout) ViewFinder.findChildView(num1, root);
                if (rlTitle != null) {

                    num1 = com.dalsavan.common.R.id.title;

                    TextView tvTitle = (TextView) ViewFinder.findChildView(num1, root);
                    if (tvTitle != null) {

                        num1 = R.id.title_num;

                        TextView tvTitleNum = (TextView) ViewFinder.findChildView(num1, root);
                        if (tvTitleNum != null) {

                            num1 = R.id.tv_right;

                            TextView tvRight = (TextView) ViewFinder.findChildView(num1, root);
                            if (tvRight != null) {

                                return new RenderState(
                                        root,
                                        ivLeft,
                                        ivRight,
                                        tvTitle,
                                        tvRight,
                                        23
                                );
                            }
                        }
                    }
                }
            }
        }

        String missingId = root.getResources().getResourceName(num1);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public void removeListener(StateListener listener) {
        // Lock on owner, which for kinds built by RenderState(int) is a private Object. Any other
        // change to the listener list in paint should hold the same lock.
        synchronized (this.owner) {
            ((ArrayList) this.paint).remove(listener);
        }
    }

    public void drawReveal(Canvas canvas) {
        ContactGuideDialog revealInfo = (ContactGuideDialog) this.revealInfo;
        // i is 1 when no reveal is set or its radius is the Float.MAX_VALUE full-coverage marker.
        int i = revealInfo == null || revealInfo.radius == Float.MAX_VALUE ? 1 : 0;
        boolean isTransparent;
        if (i == 0) {
            isTransparent = Color.alpha(((Paint) this.paint).getColor()) == 0;

            ((CircularRevealHelper.Delegate) this.owner).c(canvas);

            if (!isTransparent) {
                canvas.drawRect(0.0f, 0.0f, ((View) this.anchor).getWidth(), ((View) this.anchor).getHeight(), (Paint) this.paint);
            }
        } else {
            ((CircularRevealHelper.Delegate) this.owner).c(canvas);
            if (Color.alpha(((Paint) this.paint).getColor()) != 0) {
                canvas.drawRect(0.0f, 0.0f, ((View) this.anchor).getWidth(), ((View) this.anchor).getHeight(), (Paint) this.paint);
            }
        }

        // Centres the overlay drawable on the reveal centre. A 40x40 drawable at centre (100, 60)
        // is drawn from (80, 40).
        if (((Drawable) this.overlay) != null && ((ContactGuideDialog) this.revealInfo) != null) {
            Rect bounds = ((Drawable) this.overlay).getBounds();
            float offsetX = ((ContactGuideDialog) this.revealInfo).centerX - (bounds.width() / 2.0f);
            float offsetY = ((ContactGuideDialog) this.revealInfo).centerY - (bounds.height() / 2.0f);

            canvas.translate(offsetX, offsetY);

            ((Drawable) this.overlay).draw(canvas);

            // Undo the translation so later drawing on this canvas is not shifted.
            canvas.translate(-offsetX, -offsetY);
        }

    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {

        long[] eventTimes = (long[]) this.anchor;

        int index = w_2.b(eventTimes, timeUs, false);

        // An index equal to the array length means no event after timeUs; Subtitle expects -1 in
        // that case.
        int result = (index < eventTimes.length) ? index : -1;

        return result;
    }

    /**
     * Returns a copy, so callers cannot change the stored reveal. The MAX_VALUE marker becomes a
     * real radius: centre (0, 0) in a 30x40 view gives 50.
     */
    public ContactGuideDialog copyRevealInfo() {
        ContactGuideDialog revealInfo = (ContactGuideDialog) this.revealInfo;
        if (revealInfo == null) {
            return null;
        }

        ContactGuideDialog copy = new ContactGuideDialog(revealInfo);
        if (copy.radius == Float.MAX_VALUE) {
            copy.radius = GeometryUtils.distanceToFurthestCorner(copy.centerX, copy.centerY, ((View) this.anchor).getWidth(), ((View) this.anchor).getHeight());
        }
        return copy;
    }

    public boolean isRevealFull() {
        boolean opaque = ((CircularRevealHelper.Delegate) this.owner).d() && (((ContactGuideDialog) this.revealInfo) == null || ((ContactGuideDialog) this.revealInfo).radius == Float.MAX_VALUE);
        return opaque;
    }



    @Override
    public View getRoot() {

        // Each kind casts owner to the layout type it was bound with. Unlisted kinds, 23 among
        // them, use the plain ViewGroup cast.
        switch (this.kind) {
            case 5:

                return (ConstraintLayout) this.owner;

            case 21:

                return (ConstraintLayout) this.owner;

            case 12:

                return (LinearLayout) this.owner;

            case 7:

                return (LinearLayout) this.owner;

            case 13:

                return (ConstraintLayout) this.owner;

            case 3:

                return (ConstraintLayout) this.owner;

            case 20:

                return (ConstraintLayout) this.owner;

            case 11:

                return (ConstraintLayout) this.owner;

            case 19:

                return (ConstraintLayout) this.owner;

            case 18:

                return (LinearLayout) this.owner;

            case 4:

                return (LinearLayout) this.owner;

            case 6:

                return (ConstraintLayout) this.owner;

            case 17:

                return (ConstraintLayout) this.owner;

            case 10:

                return (RelativeLayout) this.owner;

            case 9:

                return (LinearLayout) this.owner;

            case 16:

                return (LinearLayout) this.owner;

            case 8:

                return (ConstraintLayout) this.owner;

            case 22:

                return (ViewGroup) this.owner;

            case 15:

                return (LinearLayoutCompat) this.owner;

            case 14:

                return (LinearLayoutCompat) this.owner;
        }

        return (ViewGroup) this.owner;

    }

    public void setOverlayDrawable(Drawable drawable) {
        this.overlay = drawable;
        ((View) this.anchor).invalidate();
    }

    @Override
    public List getCues(long timeUs) {
        // Kind 26 only. owner is the TTML tree, paint the style map, revealInfo regions by id,
        // overlay base64 image data by id.
        androidx.media3.extractor.text.ttml.e_2 ttmlSubtitle = (androidx.media3.extractor.text.ttml.e_2) this.owner;
        HashMap regionMap = (HashMap) this.revealInfo;
        HashMap imageMap = (HashMap) this.overlay;
        ArrayList imageRegions = new ArrayList();
        ttmlSubtitle.g(timeUs, ttmlSubtitle.h, imageRegions);
        TreeMap textRegions = new TreeMap();
        ttmlSubtitle.i(timeUs, false, ttmlSubtitle.h, textRegions);
        ttmlSubtitle.h(timeUs, (Map) this.paint, regionMap, ttmlSubtitle.h, textRegions);
        ArrayList cues = new ArrayList();
        Iterator iterator = imageRegions.iterator();

        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            Object imageId = pair.second;
            String base64Image = (String) imageMap.get(imageId);
            // Images with no data in imageMap give no cue instead of failing.
            if (base64Image == null) {
                continue;
            }
            byte[] imageBytes = Base64.decode(base64Image, 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            f_2 region = (f_2) regionMap.get(pair.first);
            // Throws NullPointerException if the region id is not in regionMap.
            region.getClass();
            cues.add(new androidx.media3.common.text.b_2(null, null, null, bitmap, region.c, 0, region.e, region.b, 0, Integer.MIN_VALUE, -3.4028235E38f, region.f, region.g, false, -16777216, region.j, 0.0f));
        }

        for (Map.Entry entry : (Set<Map.Entry>) textRegions.entrySet()) {
            f_2 region = (f_2) regionMap.get(entry.getKey());
            region.getClass();
            androidx.media3.common.text.a_2 info = (androidx.media3.common.text.a_2) entry.getValue();
            CharSequence text = info.a;
            text.getClass();
            SpannableStringBuilder builder = (SpannableStringBuilder) text;
            // The text covered by each of these spans is cut out before whitespace is tidied.
            androidx.media3.extractor.text.ttml.a_2[] subSpans = builder.getSpans(0, builder.length(), androidx.media3.extractor.text.ttml.a_2.class);
            int spanIndex = 0;
            while (true) {
                int length = subSpans.length;
                if (spanIndex >= length) {
                    break;
                }
                androidx.media3.extractor.text.ttml.a_2 subSpan = subSpans[spanIndex];
                int spanStart = builder.getSpanStart(subSpan);
                int spanEnd = builder.getSpanEnd(subSpan);
                builder.replace(spanStart, spanEnd, "");
                spanIndex++;
            }
            // Collapse runs of spaces into a single space
            for (int i = 0; i < builder.length(); i++) {
                if (builder.charAt(i) == ' ') {
                    int next = i + 1;
                    int end = next;
                    while (end < builder.length() && builder.charAt(end) == ' ') {
                        end++;
                    }
                    int runLength = end - next;
                    if (runLength > 0) {
                        // Deletes all but the last space of the run, so one space remains at i.
                        builder.delete(i, i + runLength);
                    }
                }
            }
            // The passes below run in this order. "  a  \n b " becomes " a \n b ", then "a \n b ",
            // "a \nb ", "a \nb" and finally "a\nb".
            if (builder.length() > 0 && builder.charAt(0) == ' ') {
                builder.delete(0, 1);
            }
            // The bound stops one short of the end so charAt(next) stays in range.
            for (int i = 0; i < builder.length() - 1; i++) {
                if (builder.charAt(i) == '\n') {
                    int next = i + 1;
                    if (builder.charAt(next) == ' ') {
                        builder.delete(next, i + 2);
                    }
                }
            }
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ' ') {
                int length = builder.length();
                builder.delete(length - 1, builder.length());
            }
            for (int i = 0; i < builder.length() - 1; i++) {
                if (builder.charAt(i) == ' ') {
                    int next = i + 1;
                    if (builder.charAt(next) == '\n') {
                        builder.delete(i, next);
                    }
                }
            }
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
                int length = builder.length();
                builder.delete(length - 1, builder.length());
            }
            // Region layout values are copied onto the cue builder just before the cue is built.
            info.e = region.c;

            info.f = region.d;

            info.g = region.e;

            info.h = region.b;

            info.l = region.f;

            info.k = region.i;

            info.j = region.h;

            info.p = region.j;

            cues.add(info.a());
        }


        return cues;
    }

    public void setScrimColor(int color) {
        ((Paint) this.paint).setColor(color);
        ((View) this.anchor).invalidate();
    }

    /**
     * The first info is copied rather than kept, so later changes by the caller do not reach the
     * stored reveal.
     */
    public void setRevealInfo(ContactGuideDialog info) {
        if (info == null) {
            this.revealInfo = null;
        } else {
            ContactGuideDialog current = (ContactGuideDialog) this.revealInfo;
            if (current == null) {
                this.revealInfo = new ContactGuideDialog(info);
            } else {
                current.centerX = info.centerX;
                current.centerY = info.centerY;
                current.radius = info.radius;
            }
            float radius = info.radius;
            // A radius within 1e-4 of the distance to the furthest corner counts as full coverage.
            // In a 30x40 view with centre (0, 0) that distance is 50, so 49.99995 is stored as
            // Float.MAX_VALUE.
            if (radius + 1.0E-4f >= GeometryUtils.distanceToFurthestCorner(info.centerX, info.centerY, ((View) this.anchor).getWidth(), ((View) this.anchor).getHeight())) {
                ((ContactGuideDialog) this.revealInfo).radius = Float.MAX_VALUE;
            }
        }
        ((View) this.anchor).invalidate();
    }

    @Override
    public long getEventTime(int index) {
        // index must be in [0, getEventTimeCount()), otherwise an ArrayIndexOutOfBoundsException
        // is thrown.
        return ((long[]) this.anchor)[index];

    }

    @Override
    public String toString() {
        int i = this.kind;
        switch (i) {
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append("FontRequest {mProviderAuthority: ");
                sb.append((String) this.owner);
                sb.append(", mProviderPackage: ");
                sb.append((String) this.anchor);
                sb.append(", mQuery: ");
                sb.append((String) this.paint);
                sb.append(", mCertificates:");
                // revealInfo is a list of certificate sets, each a list of byte arrays printed as
                // Base64.
                for (int setIndex = 0; setIndex < ((List) this.revealInfo).size(); setIndex++) {
                    sb.append(" [");
                    List list = (List) ((List) this.revealInfo).get(setIndex);
                    for (int certIndex = 0; certIndex < list.size(); certIndex++) {
                        sb.append(" \"");
                        sb.append(Base64.encodeToString((byte[]) list.get(certIndex), 0));
                        sb.append("\"");
                    }
                    sb.append(" ]");
                }
                sb.append("}");
                sb.append("mCertificatesArray: 0");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public int getEventTimeCount() {
        return ((long[]) this.anchor).length;
    }

    public RenderState(Object owner, Object anchor, Object paint, Object revealInfo, Object overlay, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.anchor = anchor;
        this.paint = paint;
        this.revealInfo = revealInfo;
        this.overlay = overlay;
    }

    /**
     * Kind 25: paint and overlay start as empty lists, and anchor and revealInfo stay null.
     */
    public RenderState(MotionLayout motionLayout) {
        kind = 25;
        this.paint = new ArrayList();
        this.overlay = new ArrayList();
        this.owner = motionLayout;

    }

    /**
     * Kind 24 leaves every field null. Any other kind gets a lock object, two lists, a main-thread
     * Handler, and an overlay built with this holder.
     */
    public RenderState(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 24:
                break;
            default:
                this.owner = new Object();

                this.overlay = new ModelLoadTask(this, 18);

                this.paint = new ArrayList();

                this.revealInfo = new ArrayList();

                this.anchor = new Handler(Looper.getMainLooper());
                return;
        }
    }

    public static RenderState INSTANCE_HOLDER;

    /**
     * The TreeSet yields event times sorted ascending without duplicates, which getEventTime and
     * getNextEventTimeIndex rely on.
     */
    public RenderState(androidx.media3.extractor.text.ttml.e_2 ttmlSubtitle, HashMap styleMap, HashMap regionMap, HashMap imageMap) {
        this.kind = 26;
        this.owner = ttmlSubtitle;
        this.revealInfo = regionMap;
        this.overlay = imageMap;
        // The style map is wrapped so getCues cannot change it through this holder.
        this.paint = Collections.unmodifiableMap(styleMap);
        TreeSet eventTimeSet = new TreeSet();
        ttmlSubtitle.d(eventTimeSet, false);
        long[] eventTimes = new long[eventTimeSet.size()];
        Iterator iterator = eventTimeSet.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            eventTimes[i] = ((Long) iterator.next()).longValue();
            i++;
        }
        this.anchor = eventTimes;
    }

    /**
     * delegate must be both a ViewGroup and a View. setWillNotDraw(false) keeps the view's drawing
     * from being skipped.
     */
    public RenderState(CircularRevealHelper.Delegate delegate) {
        this.kind = 2;
        this.owner = (ViewGroup) delegate;
        View view = (View) delegate;
        this.anchor = view;
        view.setWillNotDraw(false);

        new Path();

        new Paint(7);
        // Flag 1 is ANTI_ALIAS_FLAG. Colour 0 is fully transparent, so no scrim is drawn until
        // setScrimColor sets one.
        Paint paint = new Paint(1);

        this.paint = paint;

        paint.setColor(0);
    }

    /**
     * Kind 1. authority, package and certificates must not be null; query is not checked.
     */
    public RenderState(String providerAuthority, String providerPackage, String query, List certificates) {
        this.kind = 1;
        providerAuthority.getClass();

        this.owner = providerAuthority;
        providerPackage.getClass();

        this.anchor = providerPackage;

        this.paint = query;
        certificates.getClass();

        this.revealInfo = certificates;

        String f;
        f = StringUtils2.concat(providerAuthority, "-", providerPackage, "-", query);
        this.overlay = f;
    }

    public RenderState(Drawable.Callback callback) {
        this.kind = 27;
        Object owner = new o_2(1);

        Object defaultExtension = ".ttf";
        this.owner = owner;
        this.anchor = new HashMap();

        this.paint = new HashMap();

        this.overlay = defaultExtension;
        // Without a View there is no Context, so revealInfo stays null and no AssetManager is
        // available.
        if (!(callback instanceof View)) {
            com.airbnb.lottie.utils.c_2.b("LottieDrawable must be inside of a view for images to work.");
            this.revealInfo = null;
            return;
        }
        this.revealInfo = ((View) callback).getContext().getAssets();
    }
}
