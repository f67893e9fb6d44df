package listener

import android.content.Context

/**
 * Receiver of the album grid's row taps; the grid only needs its context to open the preview.
 */
interface ItemClickHandler {
    val context: Context
}
