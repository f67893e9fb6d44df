/*
 * Parses per-event restriction rules from fetched app settings JSON and reports which rule type
 * applies to an event name and parameter key. loadRules must run first: it clears and rebuilds
 * both the rules list and processEventNames, and getMatchedRuleType only reads a copy of that
 * list. Each top-level JSON key is an event name. Its restrictive_param object becomes a
 * key-to-type map, and a process_event_name field adds the event to processEventNames. Both public
 * methods return early when a_2.b(this) is true, and hand any Throwable that is not an Exception
 * to a_2.a.
 */
package app.events

import android.util.Log
import androidx.annotation.RestrictTo
import B3.a_2
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

/**
 * 事件规则注册表，从应用程序设置中获取和缓存规则。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object EventRuleRegistry {
    private val TAG = EventRuleRegistry::class.java.canonicalName
    /**
     * Filled only by loadRules, and only with events whose rule object carried a restrictive_param
     * object.
     */
    private val rules = ArrayList<RestrictiveRule>()
    /**
     * Holds event names whose rule object has a process_event_name field, whatever its value;
     * being copy-on-write, an iteration sees a snapshot while loadRules clears and refills it.
     */
    val processEventNames: MutableSet<String> = CopyOnWriteArraySet()
    var enabled = false

    /**
     * 返回与事件名和参数 key 匹配的规则类型
     */
    fun getMatchedRuleType(eventName: String?, params: String?): String? {
        if (a_2.b(this)) {
            return null
        }
        return try {
            // Walks a copy taken at call time. For example, if the rule for purchase maps key
            // email to type 1, then (purchase, email) returns 1, while (purchase, name) or a null
            // eventName returns null.
            for (rule in ArrayList(rules)) {
                if (rule === null || eventName != rule.eventName) continue
                for (key in rule.restrictiveParams.keys) {
                    if (params == key) {
                        return rule.restrictiveParams[key]
                    }
                }
            }
            null
        } catch (e: Exception) {
            Log.w(TAG, "getMatchedRuleType failed", e)
            null
        } catch (t: Throwable) {
            a_2.a(t, this)
            null
        }
    }

    /**
     * 从服务器应用设置中加载规则
     */
    fun loadRules() {
        if (a_2.b(this)) {
            return
        }
        try {
            // When no settings are available, the rules already loaded are kept.
            val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.c(), false)
                ?: return
            val jsonString = settings.n
            // A null or empty rules string leaves the previous rules and names untouched; only a
            // non-empty string replaces them.
            if (!jsonString.isNullOrEmpty()) {
                val jsonObject = JSONObject(jsonString)
                // Both collections are cleared after the JSON has parsed, so a failure on a later
                // key leaves only the entries added before it.
                rules.clear()
                processEventNames.clear()
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // A value that is not a JSON object makes getJSONObject throw, which ends the
                    // whole load through the catch below.
                    val ruleObject = jsonObject.getJSONObject(key) ?: continue
                    val restrictiveParams = ruleObject.optJSONObject("restrictive_param")
                    var restrictiveParamsMap: HashMap<String, String> = HashMap()
                    val rule = RestrictiveRule()
                    rule.eventName = key
                    rule.restrictiveParams = restrictiveParamsMap
                    // An event without restrictive_param is left out of rules but can still enter
                    // processEventNames.
                    if (restrictiveParams != null) {
                        restrictiveParamsMap = Utility.i(restrictiveParams)
                        rule.restrictiveParams = restrictiveParamsMap
                        rules.add(rule)
                    }
                    if (ruleObject.has("process_event_name")) {
                        processEventNames.add(key)
                    }
                }
            }
        } catch (e: Exception) {
            // 设置无法解析时忽略
        } catch (t: Throwable) {
            a_2.a(t, this)
        }
    }

    private class RestrictiveRule {
        lateinit var eventName: String
        lateinit var restrictiveParams: HashMap<String, String>
    }
}
