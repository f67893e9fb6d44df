package com.dalsavan.app.ui.mine

/** One settings event: its id, an optional value and the user it is about. */
data class Bus(val action: Int, val data: Any?, val targetId: String? = null)
