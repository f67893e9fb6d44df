/*
 * Stand-in for the ShapeView library's IShapeDrawableStyleable (com.github.getActivity:ShapeView, not served by the registry).
 * Each view class of the library has its own declare-styleable; an implementation hands back, for one of them, the
 * index of each of the shape drawable attributes (fill, gradient, stroke, corners, shadow). The methods keep the short names that the implementing classes of this app override;
 * the comment on each names its attribute.
 */
package com.hjq.shape.styleable;

public interface IShapeDrawableStyleable {

    /** shape_shadowOffsetX */
    int B();

    /** shape_endColor */
    int C();

    /** shape_gradientRadius */
    int D();

    /** shape_thickness */
    int E();

    /** shape_useLevel */
    int F();

    /** shape_strokeFocusedColor */
    int G();

    /** shape_strokeWidth */
    int I();

    /** shape_strokePressedColor */
    int J();

    /** shape_strokeDisabledColor */
    int L();

    /** shape_shadowOffsetY */
    int P();

    /** shape_solidSelectedColor */
    int Q();

    /** shape_centerX */
    int R();

    /** shape_innerRadiusRatio */
    int S();

    /** shape_innerRadius */
    int T();

    /** shape_gradientType */
    int V();

    /** shape_height */
    int W();

    /** shape_bottomRightRadius */
    int X();

    /** shape_topRightRadius */
    int Y();

    /** shape_solidPressedColor */
    int Z();

    /** shape_dashGap */
    int a();

    /** shape_strokeSelectedColor */
    int b();

    /** shape_bottomLeftRadius */
    int c();

    /** shape_radius */
    int c0();

    /** shape_startColor */
    int e();

    /** shape_solidCheckedColor */
    int e0();

    /** shape_shadowColor */
    int f0();

    /** shape_strokeCheckedColor */
    int h();

    /** shape_solidColor */
    int h0();

    /** shape_shadowSize */
    int i();

    /** shape */
    int j();

    /** shape_solidFocusedColor */
    int l();

    /** shape_strokeStartColor */
    int m();

    /** shape_thicknessRatio */
    int m0();

    /** shape_width */
    int n();

    /** shape_centerY */
    int n0();

    /** shape_topLeftRadius */
    int o();

    /** shape_strokeEndColor */
    int p();

    /** shape_centerColor */
    int p0();

    /** shape_lineGravity */
    int q();

    /** shape_angle */
    int r();

    /** shape_solidDisabledColor */
    int s();

    /** shape_dashWidth */
    int w();

    /** shape_strokeColor */
    int y();

    /** shape_strokeCenterColor */
    int z();
}
