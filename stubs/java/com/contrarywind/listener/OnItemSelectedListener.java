/*
 * Stand-in for the listener of the contrarywind wheelview library (com.contrarywind:wheelview), which the
 * registry does not serve: the app's WheelView reports the item a scroll settles on through it.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
