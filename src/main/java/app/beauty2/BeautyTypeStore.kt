/*
 * Maps each SimpleBeautyType to a stored value; a type counts as enabled only when it has one and
 * GestureTriggerRegistry supports that value.
 */
package app.beauty2

import app.base.BaseBeautyStore
import beauty.render.GestureTriggerRegistry
import com.galravan.beauty.module.beauty.SimpleBeautyType

class BeautyTypeStore  : BaseBeautyStore(){


    var beautyTypeMap: HashMap<SimpleBeautyType, Any> = HashMap()


    fun isBeautyTypeEnabled(id: SimpleBeautyType): Boolean {

        val t = beautyTypeMap.get(id)
     return    t?.let {
            GestureTriggerRegistry.isTriggerSupported(
               it
            )
        } ?: false
    }
}
