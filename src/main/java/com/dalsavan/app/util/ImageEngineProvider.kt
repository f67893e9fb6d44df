package com.dalsavan.app.util

import com.luck.picture.lib.engine.ImageEngine

object ImageEngineProvider {
    /**
     * The image loader the picture selector and its preview use, shared app-wide.
     */
    fun getImageEngine(): ImageEngine = ShapeRadioImageEngine.getInstance()
}
