/*
 * Holds only a nested OnItemClickListener interface that declares no methods.
 */
package com.dalsavan.app.ui.regist.adapter

interface LanLabelAdapter {

    interface OnItemClickListener {
    }
}
