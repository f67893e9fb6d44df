/*
 * Supplies the do-nothing callback that PrivateMediaAdapter uses as its default emptyCallback.
 */
package app.media.adapter

import com.dalsavan.app.entity.AnchorPrivateMedia

internal val NoOpMediaCallback: (AnchorPrivateMedia) -> Unit = {}
