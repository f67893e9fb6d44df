/*
 * Holds a settings map for each AutoBeautyType; typeMap must be assigned before lookup, and absent
 * types give null.
 */
package app.beauty

import com.galravan.beauty.module.beauty.AutoBeautyType
import java.util.HashMap

class BeautyTypeMap {

    lateinit var typeMap:HashMap<AutoBeautyType,HashMap<*, *>>

    fun getMapByType(autoType: AutoBeautyType):HashMap<*, *>? {
        return typeMap[autoType]
    }


}
