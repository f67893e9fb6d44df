/*
 * Ties DynamicPostPhotoAdapter's item click interface to a DynamicPostActivity; the class body
 * declares no overrides.
 */
package app.dynamic.listeners

import com.dalsavan.app.ui.adapter.DynamicPostPhotoAdapter
import com.dalsavan.app.ui.dynamic.DynamicPostActivity

class PostPhotoClickListener(val activity: DynamicPostActivity) :
    DynamicPostPhotoAdapter.OnItemClickListener
