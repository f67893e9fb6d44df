/*
 * Bundles unrelated callbacks into one object whose only instance state is the kind field that
 * test reads. It loads images through Glide for the ImageEngine interface and builds media3
 * metadata decoders for five MIME types, with supportsFormat reporting the same five. The
 * letter-named int methods return ShapeRadioButton styleable indices for the style interfaces, and
 * the rest answer small factory, clock, predicate and pool-reset calls. getInstance lazily builds
 * one shared kind-0 object, and no method depends on another having been called first.
 */
package com.dalsavan.app.util;

import android.content.Context;
import android.graphics.Path;
import android.widget.ImageView;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.metadata.MetadataDecoderFactory;
import androidx.media3.extractor.metadata.MetadataDecoder;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder;
import androidx.media3.extractor.metadata.emsg.EventMessageDecoder;
import androidx.media3.extractor.metadata.icy.IcyDecoder;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.pool.FactoryPools;
import com.facebook.common.internal.Supplier;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.gson.internal.ObjectConstructor;
import com.hjq.shape.R;
import com.hjq.shape.styleable.ICompoundButtonStyleable;
import com.hjq.shape.styleable.IShapeDrawableStyleable;
import com.hjq.shape.styleable.ITextColorStyleable;
import com.luck.picture.lib.engine.ImageEngine;

import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.TreeSet;

import app.dispatch.StringUtils2;

public final class ShapeRadioImageEngine implements ImageEngine, Predicate, FactoryPools.Resetter, MetadataDecoderFactory, ObjectConstructor, Supplier, Clock, IShapeDrawableStyleable, ITextColorStyleable, ICompoundButtonStyleable {

    /**
     * Set by getInstance on its first call and returned on every later one; it always holds kind
     * 0, so its test passes the Boolean through.
     */
    public static ShapeRadioImageEngine instance = null;
    public static ShapeRadioImageEngine fallbackInstance = null;
    // 1 makes test() reject everything; any other value passes the tested Boolean through
    public final int kind;

    /**
     * kind is final, so the predicate behaviour of an object is fixed when it is built; only test
     * reads it.
     */
    public ShapeRadioImageEngine(int kind) {
        this.kind = kind;
    }

    /**
     * The outer null check skips the class lock once the instance exists, and the second check
     * inside the lock keeps two threads that both saw null from each building one.
     */
    public static ShapeRadioImageEngine getInstance() {
        if (instance == null) {
            synchronized (ShapeRadioImageEngine.class) {
                if (instance == null) {
                    instance = new ShapeRadioImageEngine(0);
                }
            }
        }
        return instance;
    }

    /**
     * Each call returns a new Path holding one segment from the start point to the stop point,
     * owned by the caller; a lone line encloses no area, so it shows only when drawn with a
     * stroke-style paint.
     */
    public static Path createLinePath(float startX, float startY, float stopX, float stopY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        return path;
    }

    /**
     * Each int method named by letters returns an index for reading one attribute from a
     * TypedArray obtained with the ShapeRadioButton styleable array, so the index and the array
     * must come from the same R class.
     */
    @Override
    public int A() {
        return R.styleable.ShapeRadioButton_shape_buttonDrawable;
    }

    @Override
    public int B() {
        return R.styleable.ShapeRadioButton_shape_shadowOffsetX;
    }

    @Override
    public int C() {
        return R.styleable.ShapeRadioButton_shape_endColor;
    }

    @Override
    public int D() {
        return R.styleable.ShapeRadioButton_shape_gradientRadius;
    }

    @Override
    public int E() {
        return R.styleable.ShapeRadioButton_shape_thickness;
    }

    @Override
    public int F() {
        return R.styleable.ShapeRadioButton_shape_useLevel;
    }

    @Override
    public int G() {
        return R.styleable.ShapeRadioButton_shape_strokeFocusedColor;
    }

    /**
     * Gives Gson an empty TreeSet to fill. Elements are kept in natural order, so they must be
     * mutually Comparable, and an element that compares equal to one already present is dropped;
     * for example, adding 3, 1, 3 leaves [1, 3].
     */
    @Override
    public Object construct() {
        return new TreeSet();
    }

    @Override
    public int I() {
        return R.styleable.ShapeRadioButton_shape_strokeWidth;
    }

    @Override
    public int J() {
        return R.styleable.ShapeRadioButton_shape_strokePressedColor;
    }

    @Override
    public int K() {
        return R.styleable.ShapeRadioButton_shape_textFocusedColor;
    }

    @Override
    public int L() {
        return R.styleable.ShapeRadioButton_shape_strokeDisabledColor;
    }

    @Override
    public int M() {
        return R.styleable.ShapeRadioButton_shape_buttonCheckedDrawable;
    }

    /**
     * Maps the format's MIME type to a newly built decoder. A null type is switched as "" because
     * a string switch on null throws NullPointerException, and it then falls to the default throw.
     * Every type that supportsFormat accepts needs a case here, or a format that passes
     * supportsFormat fails here.
     */
    @Override
    public MetadataDecoder createDecoder(Format format) {
        // Example: sampleMimeType "application/x-icy" returns a new IcyDecoder, while "video/avc"
        // reaches the default branch and throws IllegalArgumentException.
        switch (format.sampleMimeType != null ? format.sampleMimeType : "") {
            case "application/id3":
                // A null frame predicate makes the ID3 decoder keep every frame instead of
                // filtering by frame id.
                return new Id3Decoder(null);
            case "application/x-emsg":
                return new EventMessageDecoder();
            case "application/x-icy":
                return new IcyDecoder();
            case "application/vnd.dvb.ait":
                return new AppInfoTableDecoder();
            case "application/x-scte35":
                return new SpliceInfoDecoder();
            default:
                String mimeType = format.sampleMimeType;
                throw new IllegalArgumentException(StringUtils2.concat("Attempted to create decoder for unsupported MIME type: ", mimeType));
        }
    }

    @Override
    public int P() {
        return R.styleable.ShapeRadioButton_shape_shadowOffsetY;
    }

    @Override
    public int Q() {
        return R.styleable.ShapeRadioButton_shape_solidSelectedColor;
    }

    @Override
    public int R() {
        return R.styleable.ShapeRadioButton_shape_centerX;
    }

    @Override
    public int S() {
        return R.styleable.ShapeRadioButton_shape_innerRadiusRatio;
    }

    @Override
    public int T() {
        return R.styleable.ShapeRadioButton_shape_innerRadius;
    }

    @Override
    public int U() {
        return R.styleable.ShapeRadioButton_shape_textDisabledColor;
    }

    @Override
    public int V() {
        return R.styleable.ShapeRadioButton_shape_gradientType;
    }

    @Override
    public int W() {
        return R.styleable.ShapeRadioButton_shape_height;
    }

    @Override
    public int X() {
        return R.styleable.ShapeRadioButton_shape_bottomRightRadius;
    }

    @Override
    public int Y() {
        return R.styleable.ShapeRadioButton_shape_topRightRadius;
    }

    @Override
    public int Z() {
        return R.styleable.ShapeRadioButton_shape_solidPressedColor;
    }

    @Override
    public int a() {
        return R.styleable.ShapeRadioButton_shape_dashGap;
    }

    @Override
    public int a0() {
        return R.styleable.ShapeRadioButton_shape_textCheckedColor;
    }

    @Override
    public int b() {
        return R.styleable.ShapeRadioButton_shape_strokeSelectedColor;
    }

    @Override
    public int c() {
        return R.styleable.ShapeRadioButton_shape_bottomLeftRadius;
    }

    @Override
    public int c0() {
        return R.styleable.ShapeRadioButton_shape_radius;
    }

    @Override
    public int d() {
        return R.styleable.ShapeRadioButton_shape_textStrokeColor;
    }

    @Override
    public int d0() {
        return R.styleable.ShapeRadioButton_shape_textGradientOrientation;
    }

    @Override
    public int e() {
        return R.styleable.ShapeRadioButton_shape_startColor;
    }

    @Override
    public int e0() {
        return R.styleable.ShapeRadioButton_shape_solidCheckedColor;
    }

    @Override
    public int f() {
        return R.styleable.ShapeRadioButton_shape_textPressedColor;
    }

    @Override
    public int f0() {
        return R.styleable.ShapeRadioButton_shape_shadowColor;
    }

    /**
     * Wall-clock milliseconds since the epoch, so successive readings can jump backwards or
     * forwards when the device time is changed.
     */
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }

    @Override
    public int g0() {
        return R.styleable.ShapeRadioButton_shape_buttonSelectedDrawable;
    }

    /**
     * true autoboxes to Boolean.TRUE, so every call returns that same Boolean object.
     */
    @Override
    public Object get() {
        return true;
    }

    @Override
    public int h() {
        return R.styleable.ShapeRadioButton_shape_strokeCheckedColor;
    }

    @Override
    public int h0() {
        return R.styleable.ShapeRadioButton_shape_solidColor;
    }

    @Override
    public int i() {
        return R.styleable.ShapeRadioButton_shape_shadowSize;
    }

    @Override
    public int i0() {
        return R.styleable.ShapeRadioButton_shape_textStrokeSize;
    }

    @Override
    public int j() {
        // Index of the shape attribute itself within ShapeRadioButton, not of the styleable array.
        return R.styleable.ShapeRadioButton_shape;
    }

    /**
     * True only for the five types that createDecoder builds decoders for; a null MIME type gives false.
     */
    @Override
    public boolean supportsFormat(Format format) {
        switch (format.sampleMimeType != null ? format.sampleMimeType : "") {
            case "application/id3":
            case "application/x-emsg":
            case "application/x-scte35":
            case "application/x-icy":
            case "application/vnd.dvb.ait":
                return true;
            default:
                return false;
        }
    }

    @Override
    public int k() {
        return R.styleable.ShapeRadioButton_shape_textColor;
    }

    @Override
    public int k0() {
        return R.styleable.ShapeRadioButton_shape_textCenterColor;
    }

    @Override
    public int l() {
        return R.styleable.ShapeRadioButton_shape_solidFocusedColor;
    }

    @Override
    public int l0() {
        return R.styleable.ShapeRadioButton_shape_textStartColor;
    }

    /**
     * Glide.with(context) ties the load to that context's lifecycle, so the request stops when
     * that context is destroyed; no resizing or cropping is applied.
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells request 200 by 200 pixels whatever the view's size, then center-crop before the
        // result is set into imageView.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * override replaces the view's measured size with maxWidth by maxHeight pixels as the target
     * Glide decodes to; unlike loadGridImage, no crop is applied, so the default fit decides the
     * final shape.
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public int m() {
        return R.styleable.ShapeRadioButton_shape_strokeStartColor;
    }

    @Override
    public int m0() {
        return R.styleable.ShapeRadioButton_shape_thicknessRatio;
    }

    @Override
    public int n() {
        return R.styleable.ShapeRadioButton_shape_width;
    }

    @Override
    public int n0() {
        return R.styleable.ShapeRadioButton_shape_centerY;
    }

    @Override
    public int o() {
        return R.styleable.ShapeRadioButton_shape_topLeftRadius;
    }

    @Override
    public int o0() {
        return R.styleable.ShapeRadioButton_shape_textSelectedColor;
    }

    @Override
    public int p() {
        return R.styleable.ShapeRadioButton_shape_strokeEndColor;
    }

    @Override
    public int p0() {
        return R.styleable.ShapeRadioButton_shape_centerColor;
    }

    /**
     * Stops Glide requests for that context's request manager that have not finished; they stay
     * paused until resumeRequests is called with a context mapping to the same manager.
     */
    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public int q() {
        return R.styleable.ShapeRadioButton_shape_lineGravity;
    }

    @Override
    public int q0() {
        return R.styleable.ShapeRadioButton_shape_buttonFocusedDrawable;
    }

    @Override
    public int r() {
        return R.styleable.ShapeRadioButton_shape_angle;
    }

    /**
     * Restarts requests that pauseRequests left unfinished for this context's request manager.
     */
    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public int s() {
        return R.styleable.ShapeRadioButton_shape_solidDisabledColor;
    }

    /**
     * Empties the list in place so the same object can be handed out again; an argument that is
     * not a List throws ClassCastException.
     */
    @Override
    public void reset(Object obj) {
        ((List) obj).clear();
    }

    @Override
    public boolean test(Object obj) {
        // With kind 0, as from getInstance, the result is the argument itself: TRUE passes and
        // FALSE fails, null throws NullPointerException on unboxing, and a non-Boolean throws
        // ClassCastException.
        switch (kind) {
            case 1:
                return false;
            default:
                return ((Boolean) obj).booleanValue();
        }
    }

    @Override
    public int u() {
        return R.styleable.ShapeRadioButton_shape_buttonPressedDrawable;
    }

    @Override
    public int v() {
        return R.styleable.ShapeRadioButton_shape_textEndColor;
    }

    @Override
    public int w() {
        return R.styleable.ShapeRadioButton_shape_dashWidth;
    }

    @Override
    public int x() {
        return R.styleable.ShapeRadioButton_shape_buttonDisabledDrawable;
    }

    @Override
    public int y() {
        return R.styleable.ShapeRadioButton_shape_strokeColor;
    }

    @Override
    public int z() {
        return R.styleable.ShapeRadioButton_shape_strokeCenterColor;
    }
}
