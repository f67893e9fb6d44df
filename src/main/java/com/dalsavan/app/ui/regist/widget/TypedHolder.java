package com.dalsavan.app.ui.regist.widget;

import com.contrarywind.listener.OnItemSelectedListener;

/**
 * The wheel listener of {@link FigureDialog}: type picks the role and target holds the object it
 * acts on, so a mismatched pair throws ClassCastException. (The roles that stood in for the image,
 * billing, gson, material and insets libraries' own classes are gone: nothing in the app creates
 * them.)
 */
public final class TypedHolder implements OnItemSelectedListener {
    public final int type;
    public final Object target;

    /**
     * Target must be the FigureDialog; the wheel index must be below heights.size() (type 0) or
     * weights.size() (type 26).
     */
    @Override // com.contrarywind.listener.OnItemSelectedListener
    public final void onItemSelected(int i) {
        if (this.type == 26) {
            ((FigureDialog) this.target).selectedWeight = (String) ((FigureDialog) this.target).weights.get(i);
            return;
        }
        ((FigureDialog) this.target).selectedHeight = (String) ((FigureDialog) this.target).heights.get(i);
    }

    /**
     * Every type code stores the argument as is; only later methods switch on type.
     */
    public TypedHolder(Object set, int v) {
        this.type = v;
        this.target = set;
    }
}
