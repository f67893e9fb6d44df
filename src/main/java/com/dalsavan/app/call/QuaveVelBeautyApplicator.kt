/*
 * Pushes stored beauty values into the QuaveVel SDK. applyAllFrom builds a snapshot, and
 * applySnapshot sends each present slider value and then the filter. Every value passes through
 * toSdkProgress before it reaches sdkDelegate.
 */
package com.dalsavan.app.call

import app.repository.BeautyFaceSnapshot
import app.repository.BeautyFaceStore
import quavevel.beauty.BeautyFaceSettings
import quavevel.beauty.QuaveVelSdkState
import quavevel.beauty.FilterKeyMapper

/**
 * Applies stored beauty settings to the QuaveVel SDK. All methods are safe to call at any time;
 * they no-op while beauty is disabled or the SDK is not ready.
 */
object QuaveVelBeautyApplicator {

    /** Apply a single beauty slider value. */
    fun applyBeautyFaceParam(index: Int, value: Double) {
        if (!BeautyFaceSettings.isEnabled()) return
        // Slider indices 0..14 map directly to SDK parameter types; other indices are ignored.
        val sdkType: Int? = if (index in 0..14) index else null
        if (sdkType != null) {
            // toSdkValue ignores the index, so all sliders share one scale: 0.35 becomes 35, 1.2
            // is clamped to 100 and -0.1 to 0.
            val sdkValue = toSdkValue(index, value)
            // A value that arrives while the SDK is not Ready is dropped; nothing here stores it
            // to send later.
            if (BeautyFaceSettings.state == QuaveVelSdkState.Ready) {
                BeautyFaceSettings.sdkDelegate.value.onSizeChanged(sdkValue, sdkType)
            }
        }
    }

    /** Apply a filter with the given intensity. */
    fun applyFilter(filterName: String, intensity: Double) {
        if (!BeautyFaceSettings.isEnabled()) return
        val sdkFilter = FilterKeyMapper.toSdkName(filterName)
        val progress = toSdkProgress(intensity)
        if (BeautyFaceSettings.state == QuaveVelSdkState.Ready) {
            BeautyFaceSettings.sdkDelegate.value.onStatusValue(sdkFilter, progress)
        }
    }

    /** Apply all slider values plus filter and filter intensity from a snapshot. */
    fun applySnapshot(snapshot: BeautyFaceSnapshot) {
        if (!BeautyFaceSettings.isEnabled()) return
        // Indices 0 to 14 match the range applyBeautyFaceParam accepts. A null value from valueAt
        // is skipped, so that slider is not sent.
        for (i in 0 until 15) {
            snapshot.valueAt(i)?.let { value ->
                applyBeautyFaceParam(i, value)
            }
        }
        // An empty filter name skips the filter, and filterIntensity is then not applied either.
        if (snapshot.filter.isNotEmpty()) {
            applyFilter(snapshot.filter, snapshot.filterIntensity)
        }
    }

    /** Apply all stored slider values from the store. */
    fun applyAllFrom(attrInfo: BeautyFaceStore) {
        applySnapshot(attrInfo.buildSnapshot())
    }

    // ── Internal ─────────────────────────────────────────────────────────────

    /** Scales by 100 and clamps to [0, 100] for the QuaveVel SDK. */
    private fun toSdkProgress(value: Double): Float = (value * 100.0).toFloat().coerceIn(0f, 100f)

    /** Converts a slider value to the value the QuaveVel SDK expects. */
    fun toSdkValue(index: Int, value: Double): Float = toSdkProgress(value)
}
