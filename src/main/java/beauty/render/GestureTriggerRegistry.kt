/*
 * Registry object that maps thirteen gesture names to trigger types and answers support checks
 * through a lazily created FileUtils. The map is filled in init, the first time the object is
 * used. Every check first requires a() to return true. It then asks a different FileUtils member
 * depending on the argument's runtime type, passing g and, for all but PlainFeature, the feature's
 * value.
 */
package beauty.render

import app.miverel.ProcessorFactory
import com.galravan.beauty.auth.FileUtils

internal object GestureTriggerRegistry {
    private val fileUtils: FileUtils by lazy(ProcessorFactory.FILE_UTILS)
    private val supportGestureMap: HashMap<String, GestureTriggerType> by lazy(ProcessorFactory.HASH_MAP_PRIMARY)

    /**
     * Runs once, when the object is first accessed, so the map is complete before either method
     * can run.
     */
    init {
        supportGestureMap["heart"] = GestureTriggerType.FEATURE_TRIGGER_HEART
        supportGestureMap["fingerheart"] = GestureTriggerType.FEATURE_TRIGGER_FINGERHEART
        supportGestureMap["five"] = GestureTriggerType.FEATURE_TRIGGER_FIVE
        supportGestureMap["yeah"] = GestureTriggerType.FEATURE_TRIGGER_YEAH
        supportGestureMap["one"] = GestureTriggerType.FEATURE_TRIGGER_ONE
        supportGestureMap["baoquan"] = GestureTriggerType.FEATURE_TRIGGER_BAOQUAN
        supportGestureMap["bainian"] = GestureTriggerType.FEATURE_TRIGGER_BAINIAN
        supportGestureMap["eight"] = GestureTriggerType.FEATURE_TRIGGER_EIGHT
        supportGestureMap["zan"] = GestureTriggerType.FEATURE_TRIGGER_ZAN
        supportGestureMap["fist"] = GestureTriggerType.FEATURE_TRIGGER_FIST
        supportGestureMap["ok"] = GestureTriggerType.FEATURE_TRIGGER_OK
        supportGestureMap["call"] = GestureTriggerType.FEATURE_TRIGGER_CALL
        supportGestureMap["rock"] = GestureTriggerType.FEATURE_TRIGGER_ROCK
    }

    /**
     * Types are tested in this order, so the first matching branch decides. Null or any other type
     * returns false, and so does a() returning false. For example, a SecondaryFeature is answered
     * by d(g, value) only when a() is true.
     */
    fun isTriggerSupported(gestureName: Any?): Boolean {
        var result = false
        if (gestureName is PrimaryFeature) {
            val utils = fileUtils
            if (utils.a()) {
                result = utils.b(utils.g, gestureName.value)
            }
        } else if (gestureName is SecondaryFeature) {
            val utils = fileUtils
            if (utils.a()) {
                result = utils.d(utils.g, gestureName.value)
            }
        } else if (gestureName is TertiaryFeature) {
            val utils = fileUtils
            if (utils.a()) {
                result = utils.e(utils.g, gestureName.value)
            }
        } else if (gestureName is PlainFeature) {
            val utils = fileUtils
            if (utils.a()) {
                result = utils.m(utils.g)
            }
        }
        return result
    }

    fun isFeatureEnabled(): Boolean {
        val utils = fileUtils
        return if (!utils.a()) false else utils.f(utils.g)
    }
}
