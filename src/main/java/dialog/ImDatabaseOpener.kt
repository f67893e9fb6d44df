package dialog

import android.content.Context
import com.dalsavan.common.datastore.DbConfig
import storage.DatabaseHolder

/**
 * Opens the IM database at process start (called by IMInitializer). It runs before the
 * Application's onCreate, so it opens the database with the context it is given. DbConfig
 * declares nothing, so the database keeps DatabaseHolder's defaults.
 */
object ImDatabaseOpener {
    @JvmStatic
    fun init(context: Context, config: DbConfig) {
        DatabaseHolder.getInstance().open(context.applicationContext ?: context)
    }
}
