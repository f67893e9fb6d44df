/*
 * Interface with no methods, named as the confirm callback for FigureDialog.
 */
package com.dalsavan.app.ui.regist.widget;

public interface FigureDialog$OnConfirmListener {
    }
