/*
 * Sends each event to ThinkingData, Firebase Analytics and a secondary AnalyticsLogger. Each one
 * is held in a nullable field and skipped while it is null. Parameters are copied into a
 * JSONObject for ThinkingData and into a string-valued Bundle for the other two. The logEvent,
 * onEvent and trackEvent overloads copy their map and delegate to trackEventWithParams. logRecord
 * instead sends a ThinkingData updatable event keyed by an event id.
 */
package com.evlato.event

import android.os.Bundle
import cn.thinkingdata.android.TDUpdatableEvent
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.dalsavan.app.presenter.MainIdentityStatus
import com.dalsavan.app.presenter.MainPresenter
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AnalyticsLogger
import org.json.JSONArray
import org.json.JSONObject

object Analytics {
    var presenter: MainIdentityStatus? = null

    var thinkingSdk: ThinkingAnalyticsSDK? = null

    var firebaseAnalytics: FirebaseAnalytics? = null

    var secondaryAnalytics: AnalyticsLogger? = null

    interface AnalyticIdentityStatus {
    }

    fun enableCrashlytics() {
        EnableCrashlyticsAction.instance.invoke()
    }

    fun setUserId(userId: String) {
        SetUserIdAction(userId).invoke()
    }

    @JvmStatic
    fun trackEvent(eventName: String) {
        // Before tracking, syncs the analytics user through the main presenter whenever the
        // ThinkingData distinct id is null or empty, which can happen on every call.
        if (thinkingSdk?.getDistinctId().isNullOrEmpty()) {
            // A null thinkingSdk also counts as empty here. The sync runs only when presenter and
            // its mainPresenter are both set, and it calls the static
            // MainPresenter.syncAnalyticsUser.
            presenter?.mainPresenter?.let { MainPresenter.syncAnalyticsUser() }
        }
        thinkingSdk?.track(eventName, null)
        firebaseAnalytics?.logEvent(eventName, null)
        secondaryAnalytics?.let { it.logger.logEvent(eventName, null) }
    }

    @JvmStatic
    fun trackEventWithParams(eventName: String, params: Map<*, *>) {
        try {
            val json = JSONObject()
            val bundle = Bundle()
            // A collection value becomes a JSONArray for ThinkingData but its toString text in the
            // Bundle, so [1, 2] gives a JSON array and the string "[1, 2]". A null value is
            // dropped from the JSON and stored as "null" in the Bundle.
            for (entry in params.entries) {
                if (entry.value is Collection<*>) {
                    val array = JSONArray()
                    for (value in entry.value as Collection<*>) {
                        array.put(value)
                    }
                    json.put(entry.key as String, array)
                } else {
                    json.put(entry.key as String, entry.value)
                }
                bundle.putString(entry.key as String, entry.value.toString())
            }
            // Nothing is sent until the whole map is converted, so a non-String key throws
            // ClassCastException inside the try and no sink receives the event.
            thinkingSdk?.track(eventName, json)
            firebaseAnalytics?.logEvent(eventName, bundle)
            secondaryAnalytics?.let { it.logger.logEvent(eventName, bundle) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackUpdatableEvent(eventId: String, eventName: String, params: HashMap<*, *>) {
        try {
            val json = JSONObject()
            val bundle = Bundle()
            // Values go into the JSON unchanged, with no conversion for collections.
            for (entry in params.entries) {
                json.put(entry.key as String, entry.value)
                bundle.putString(entry.key as String, entry.value.toString())
            }
            firebaseAnalytics?.logEvent(eventName, bundle)
            secondaryAnalytics?.let { it.logger.logEvent(eventName, bundle) }
            thinkingSdk?.track(TDUpdatableEvent(eventName, json, eventId))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val instance: Analytics
        /**
         * Gives Java callers an instance() getter that returns the object itself.
         */
        @JvmName("instance") get() = this

    fun getInstance(): Analytics = this

    fun trackEvent(eventName: String, params: Map<*, *>) = trackEventWithParams(eventName, HashMap(params))

    fun logEvent(eventName: String) = trackEvent(eventName)

    fun logEvent(eventName: String, params: Map<*, *>) = trackEventWithParams(eventName, HashMap(params))

    fun onEvent(eventName: String) = trackEvent(eventName)

    fun onEvent(eventName: String, params: Map<*, *>) = trackEventWithParams(eventName, HashMap(params))

    fun onEventWithParams(eventName: String, params: Map<*, *>) = trackEventWithParams(eventName, HashMap(params))

    fun logEventWithParams(eventName: String, params: Map<*, *>) = trackEventWithParams(eventName, HashMap(params))

    fun d(eventName: String, params: Map<*, *>) = trackEventWithParams(eventName, HashMap(params))

    /** An event that a later one with the same id replaces. */
    fun logRecord(eventId: String, eventName: String, params: Map<*, *>) =
        trackUpdatableEvent(eventId, eventName, HashMap(params))
}
