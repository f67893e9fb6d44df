/*
 * Click action that does nothing with the view it is given.
 */
package com.dalsavan.app.ui.mine

import android.view.View

internal object EmptyViewClickAction : Function1<View, Unit> {
    override fun invoke(view: View) {}
}
