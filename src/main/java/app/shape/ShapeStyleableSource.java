/*
 * Serves many unrelated callback interfaces from one base class. Its edge method draws a straight
 * line, which CutEdgeTreatment overrides to draw a point. Most methods are one-line getters that
 * each return an index into the ShapeCheckBox styleable array. The rest act as an HLS playlist
 * parser factory, a throwable filter, a list factory, an elapsed-realtime clock and a no-op long
 * consumer, while N, j0 and b0 throw UnsupportedOperationException.
 */
package app.shape;

import android.os.SystemClock;

import androidx.core.text.PrecomputedTextCompat;
import androidx.customview.widget.FocusStrategy$CollectionAdapter;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.upstream.ParsingLoadable$Parser;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import com.bumptech.glide.util.pool.FactoryPools$Factory;
import com.facebook.imagepipeline.core.DiskStorageFactory;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.gson.internal.ObjectConstructor;
import com.hjq.shape.R$styleable;
import com.hjq.shape.styleable.ICompoundButtonStyleable;
import com.hjq.shape.styleable.IShapeDrawableStyleable;
import com.hjq.shape.styleable.ITextColorStyleable;
import com.trello.rxlifecycle3.OutsideLifecycleException;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.functions.LongConsumer;

import java.util.ArrayList;

public class ShapeStyleableSource implements LongConsumer, FocusStrategy$CollectionAdapter, FactoryPools$Factory, HlsPlaylistParserFactory, ExtractorOutput, ObjectConstructor, Function, DiskStorageFactory, Clock, IShapeDrawableStyleable, ITextColorStyleable, ICompoundButtonStyleable {
    /**
     * True only for CutEdgeTreatment, which is final, so no further subclass can make this true.
     */
    public boolean isCutEdge() {
        return this instanceof CutEdgeTreatment;
    }

    /**
     * Default straight edge: appends one line to (length, 0); CutEdgeTreatment replaces it with a
     * point drawn around center.
     */
    public void addEdgePath(float length, float center, float interpolation, AnchorInfoCallback path) {
        path.lineTo(length, 0.0f);
    }

    /**
     * True only for PrecomputedTextCompat instances; a plain String or SpannableString gives
     * false, and so does null.
     */
    public boolean isSpanned(CharSequence charSequence) {
        return charSequence instanceof PrecomputedTextCompat;
    }

    /**
     * Each int getter in this class returns the position of one attribute inside the ShapeCheckBox
     * styleable array, not the attribute's value; A gives the button drawable index.
     */
    @Override
    public int A() {
        return R$styleable.ShapeCheckBox_shape_buttonDrawable;
    }

    /**
     * B and P give the shadow's X and Y offset indices; f0 and i give its color and size.
     */
    @Override
    public int B() {
        return R$styleable.ShapeCheckBox_shape_shadowOffsetX;
    }

    /**
     * Gradient fill indices: e start, p0 center and C end color, V type, D radius, r angle, and R
     * and n0 center X and Y.
     */
    @Override
    public int C() {
        return R$styleable.ShapeCheckBox_shape_endColor;
    }

    @Override
    public int D() {
        return R$styleable.ShapeCheckBox_shape_gradientRadius;
    }

    @Override
    public int E() {
        // E and m0 give the thickness and thickness-ratio indices; T and S give inner radius and
        // its ratio.
        return R$styleable.ShapeCheckBox_shape_thickness;
    }

    @Override
    public int F() {
        return R$styleable.ShapeCheckBox_shape_useLevel;
    }

    @Override
    public int G() {
        return R$styleable.ShapeCheckBox_shape_strokeFocusedColor;
    }

    /**
     * Builds a new gson internal object with true as its argument on every call.
     */
    @Override
    public Object H() {
        return new com.google.gson.internal.l_2(true);
    }

    @Override
    public int I() {
        return R$styleable.ShapeCheckBox_shape_strokeWidth;
    }

    @Override
    public int J() {
        return R$styleable.ShapeCheckBox_shape_strokePressedColor;
    }

    /**
     * Text color indices by state: k normal, f pressed, K focused, U disabled, a0 checked, o0
     * selected.
     */
    @Override
    public int K() {
        return R$styleable.ShapeCheckBox_shape_textFocusedColor;
    }

    @Override
    public int L() {
        return R$styleable.ShapeCheckBox_shape_strokeDisabledColor;
    }

    /**
     * Button drawable indices by state: A normal, u pressed, q0 focused, x disabled, M checked, g0
     * selected.
     */
    @Override
    public int M() {
        return R$styleable.ShapeCheckBox_shape_buttonCheckedDrawable;
    }

    /**
     * Rejects every seek map with UnsupportedOperationException, as j0 does for tracks, so this
     * object cannot take extractor output.
     */
    @Override
    public void N(SeekMap seekMap) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns a new HLS parser built from the multivariant playlist and the previous media
     * playlist, so each load gets its own parser; t() is the no-argument form.
     */
    @Override
    public ParsingLoadable$Parser O(HlsMultivariantPlaylist multivariantPlaylist, HlsMediaPlaylist previousMediaPlaylist) {
        return new HlsPlaylistParser(multivariantPlaylist, previousMediaPlaylist);
    }

    @Override
    public int P() {
        return R$styleable.ShapeCheckBox_shape_shadowOffsetY;
    }

    /**
     * Solid fill color indices by state: h0 normal, Z pressed, l focused, s disabled, e0 checked,
     * Q selected.
     */
    @Override
    public int Q() {
        return R$styleable.ShapeCheckBox_shape_solidSelectedColor;
    }

    @Override
    public int R() {
        return R$styleable.ShapeCheckBox_shape_centerX;
    }

    @Override
    public int S() {
        return R$styleable.ShapeCheckBox_shape_innerRadiusRatio;
    }

    @Override
    public int T() {
        return R$styleable.ShapeCheckBox_shape_innerRadius;
    }

    @Override
    public int U() {
        return R$styleable.ShapeCheckBox_shape_textDisabledColor;
    }

    @Override
    public int V() {
        return R$styleable.ShapeCheckBox_shape_gradientType;
    }

    @Override
    public int W() {
        return R$styleable.ShapeCheckBox_shape_height;
    }

    /**
     * Corner radius indices: o top-left, Y top-right, c bottom-left, X bottom-right; c0 is the
     * overall radius.
     */
    @Override
    public int X() {
        return R$styleable.ShapeCheckBox_shape_bottomRightRadius;
    }

    @Override
    public int Y() {
        return R$styleable.ShapeCheckBox_shape_topRightRadius;
    }

    @Override
    public int Z() {
        return R$styleable.ShapeCheckBox_shape_solidPressedColor;
    }

    /**
     * Dash indices: a for the gap, w for the width; q gives the line gravity index.
     */
    @Override
    public int a() {
        return R$styleable.ShapeCheckBox_shape_dashGap;
    }

    @Override
    public int a0() {
        return R$styleable.ShapeCheckBox_shape_textCheckedColor;
    }

    /**
     * Ignores every value it receives.
     */
    @Override
    public void accept(long value) {
    }

    /**
     * OutsideLifecycleException maps to TRUE. Any other throwable goes to Exceptions.propagate,
     * which rethrows it and wraps checked exceptions in a RuntimeException. A non-Throwable
     * argument fails the cast with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        Throwable throwable = (Throwable) o;
        Boolean result;
        if (throwable instanceof OutsideLifecycleException) {
            result = Boolean.TRUE;
        } else {
            Exceptions.propagate(throwable);
            result = Boolean.FALSE;
        }
        return result;
    }

    @Override
    public int b() {
        return R$styleable.ShapeCheckBox_shape_strokeSelectedColor;
    }

    @Override
    public void b0() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int c() {
        return R$styleable.ShapeCheckBox_shape_bottomLeftRadius;
    }

    @Override
    public int c0() {
        return R$styleable.ShapeCheckBox_shape_radius;
    }

    /**
     * Returns a new empty ArrayList on each call, so callers never receive a shared list.
     */
    @Override
    public Object create() {
        return new ArrayList();
    }

    @Override
    public int d() {
        return R$styleable.ShapeCheckBox_shape_textStrokeColor;
    }

    /**
     * Text gradient indices: l0 start, k0 center and v end color, d0 orientation; d and i0 give
     * the text stroke color and size.
     */
    @Override
    public int d0() {
        return R$styleable.ShapeCheckBox_shape_textGradientOrientation;
    }

    @Override
    public int e() {
        return R$styleable.ShapeCheckBox_shape_startColor;
    }

    @Override
    public int e0() {
        return R$styleable.ShapeCheckBox_shape_solidCheckedColor;
    }

    @Override
    public int f() {
        return R$styleable.ShapeCheckBox_shape_textPressedColor;
    }

    @Override
    public int f0() {
        return R$styleable.ShapeCheckBox_shape_shadowColor;
    }

    /**
     * Milliseconds since boot from SystemClock.elapsedRealtime, counting deep sleep and unaffected
     * by wall-clock changes.
     */
    @Override
    public long g() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public int g0() {
        return R$styleable.ShapeCheckBox_shape_buttonSelectedDrawable;
    }

    @Override
    public int h() {
        return R$styleable.ShapeCheckBox_shape_strokeCheckedColor;
    }

    @Override
    public int h0() {
        return R$styleable.ShapeCheckBox_shape_solidColor;
    }

    @Override
    public int i() {
        return R$styleable.ShapeCheckBox_shape_shadowSize;
    }

    @Override
    public int i0() {
        return R$styleable.ShapeCheckBox_shape_textStrokeSize;
    }

    /**
     * j gives the index of the shape attribute itself; W and n give height and width.
     */
    @Override
    public int j() {
        return R$styleable.ShapeCheckBox_shape;
    }

    /**
     * Track requests are rejected too, whatever the index or id.
     */
    @Override
    public TrackOutput j0(int i, int id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int k() {
        return R$styleable.ShapeCheckBox_shape_textColor;
    }

    @Override
    public int k0() {
        return R$styleable.ShapeCheckBox_shape_textCenterColor;
    }

    @Override
    public int l() {
        return R$styleable.ShapeCheckBox_shape_solidFocusedColor;
    }

    @Override
    public int l0() {
        return R$styleable.ShapeCheckBox_shape_textStartColor;
    }

    /**
     * Stroke gradient indices: m start, z center and p end color.
     */
    @Override
    public int m() {
        return R$styleable.ShapeCheckBox_shape_strokeStartColor;
    }

    @Override
    public int m0() {
        return R$styleable.ShapeCheckBox_shape_thicknessRatio;
    }

    @Override
    public int n() {
        return R$styleable.ShapeCheckBox_shape_width;
    }

    @Override
    public int n0() {
        return R$styleable.ShapeCheckBox_shape_centerY;
    }

    @Override
    public int o() {
        return R$styleable.ShapeCheckBox_shape_topLeftRadius;
    }

    @Override
    public int o0() {
        return R$styleable.ShapeCheckBox_shape_textSelectedColor;
    }

    @Override
    public int p() {
        return R$styleable.ShapeCheckBox_shape_strokeEndColor;
    }

    @Override
    public int p0() {
        return R$styleable.ShapeCheckBox_shape_centerColor;
    }

    @Override
    public int q() {
        return R$styleable.ShapeCheckBox_shape_lineGravity;
    }

    @Override
    public int q0() {
        return R$styleable.ShapeCheckBox_shape_buttonFocusedDrawable;
    }

    @Override
    public int r() {
        return R$styleable.ShapeCheckBox_shape_angle;
    }

    @Override
    public int s() {
        return R$styleable.ShapeCheckBox_shape_solidDisabledColor;
    }

    @Override
    public ParsingLoadable$Parser t() {
        return new HlsPlaylistParser();
    }

    @Override
    public int u() {
        return R$styleable.ShapeCheckBox_shape_buttonPressedDrawable;
    }

    @Override
    public int v() {
        return R$styleable.ShapeCheckBox_shape_textEndColor;
    }

    @Override
    public int w() {
        return R$styleable.ShapeCheckBox_shape_dashWidth;
    }

    @Override
    public int x() {
        return R$styleable.ShapeCheckBox_shape_buttonDisabledDrawable;
    }

    @Override
    public int y() {
        return R$styleable.ShapeCheckBox_shape_strokeColor;
    }

    @Override
    public int z() {
        return R$styleable.ShapeCheckBox_shape_strokeCenterColor;
    }
}
