/*
 * Stand-in for the ShapeView library's ICompoundButtonStyleable (com.github.getActivity:ShapeView, not served by the registry).
 * Each view class of the library has its own declare-styleable; an implementation hands back, for one of them, the
 * index of each of the button drawable attributes of a compound button. The methods keep the short names that the implementing classes of this app override;
 * the comment on each names its attribute.
 */
package com.hjq.shape.styleable;

public interface ICompoundButtonStyleable {

    /** shape_buttonDrawable */
    int A();

    /** shape_buttonCheckedDrawable */
    int M();

    /** shape_buttonSelectedDrawable */
    int g0();

    /** shape_buttonFocusedDrawable */
    int q0();

    /** shape_buttonPressedDrawable */
    int u();

    /** shape_buttonDisabledDrawable */
    int x();
}
