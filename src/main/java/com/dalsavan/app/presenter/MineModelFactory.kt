/*
 * Lambda that builds an ActivityModel with a null argument; MinePresenter passes it to lazy.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.model.ActivityModel

val MineModelFactory =
        { ActivityModel(null) }
