/*
 * Stand-in for the ShapeView library's ITextColorStyleable (com.github.getActivity:ShapeView, not served by the registry).
 * Each view class of the library has its own declare-styleable; an implementation hands back, for one of them, the
 * index of each of the text colour attributes. The methods keep the short names that the implementing classes of this app override;
 * the comment on each names its attribute.
 */
package com.hjq.shape.styleable;

public interface ITextColorStyleable {

    /** shape_textFocusedColor */
    int K();

    /** shape_textDisabledColor */
    int U();

    /** shape_textCheckedColor */
    int a0();

    /** shape_textStrokeColor */
    int d();

    /** shape_textGradientOrientation */
    int d0();

    /** shape_textPressedColor */
    int f();

    /** shape_textStrokeSize */
    int i0();

    /** shape_textColor */
    int k();

    /** shape_textCenterColor */
    int k0();

    /** shape_textStartColor */
    int l0();

    /** shape_textSelectedColor */
    int o0();

    /** shape_textEndColor */
    int v();
}
