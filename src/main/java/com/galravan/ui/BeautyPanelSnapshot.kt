/*
 * Restores persisted beauty-panel state from SettingsUtils into the tab models. applyTo first
 * checks hasStoredSnapshot, then reads each stored value once. It sends each tab, by its concrete
 * type, to a private helper that sets nowSelectPosition and, where relevant, strength values on
 * the selected item's render type. Manual beauty sliders are restored only when no active one-key
 * type is stored.
 */
package com.galravan.ui

import com.galravan.beauty.config.SettingsUtils
import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.galravan.beauty.type.beautyTypeMap
import com.galravan.beauty.type.oneKeyBeautyTypeMap
import com.galravan.ui.model.BeautyTabData
import com.galravan.ui.model.LookupTabData
import com.galravan.ui.model.LookupType
import com.galravan.ui.model.MakeupStyleTabData
import com.galravan.ui.model.MakeupStyleType
import com.galravan.ui.model.OneKeyBeautyTabData
import com.galravan.ui.model.TabData

object BeautyPanelSnapshot {

    /**
     * 是否已保存过一键美颜类型或非空的滤镜路径。
     */
    fun hasStoredSnapshot(): Boolean {
        // Only the one-key type and the filter path are checked, so a stored makeup path or stored
        // manual values alone do not count as a snapshot and applyTo does nothing.
        val hasAuto = SettingsUtils.getAutoBeautyType() != null
        if (hasAuto) {
            return true
        }
        val hasLookup = !SettingsUtils.getLookupPath().isNullOrEmpty()
        return hasLookup
    }

    /** 一键美颜未保存过，或保存的类型不是 AUTOBEAUTY_NULL 时返回 true。 */
    fun shouldLinkOneKey(): Boolean {
        val t = SettingsUtils.getAutoBeautyType()
        if (t == null) {
            return true
        }
        return t !== AutoBeautyType.AUTOBEAUTY_NULL
    }

    /**
     * 从 SP 将持久化值写入各 Tab Bean。
     */
    fun applyTo(tabs: List<TabData>) {
        if (!hasStoredSnapshot()) {
            return
        }

        // All values are read once before the loop, so every tab is filled from the same reads.
        val autoD = SettingsUtils.getAutoBeautyType()
        val lookupPath = SettingsUtils.getLookupPath()
        val lookupStrength = SettingsUtils.getLookupIntensity()
        val styleMakeupPath = SettingsUtils.getMakeupPath()
        val makeupBlend = SettingsUtils.getStyleValue()
        val makeupLook = SettingsUtils.getLutValue()

        for (tab in tabs) {
            when (tab) {
                is OneKeyBeautyTabData ->
                    applyOneKey(tab, autoD)
                is LookupTabData ->
                    applyLookup(tab, lookupPath, lookupStrength)
                is BeautyTabData -> {
                    // With an active one-key type stored, manual sliders keep their current
                    // values. A null type or AUTOBEAUTY_NULL lets each item load its own saved
                    // value.
                    if (autoD != null && autoD !== AutoBeautyType.AUTOBEAUTY_NULL) {
                        continue
                    }
                    applyManualBeauty(tab)
                }
                is MakeupStyleTabData ->
                    applyMakeupStyle(tab, styleMakeupPath, makeupBlend, makeupLook)
                else -> Unit
            }
        }
    }

    private fun applyOneKey(tab: OneKeyBeautyTabData, persisted: AutoBeautyType?) {
        if (persisted == null) {
            return
        }
        // Items are matched by identity through oneKeyBeautyTypeMap. A stored type with no
        // matching item falls back to defaultSelectPosition.
        var idx = tab.list.indexOfFirst { item ->
            oneKeyBeautyTypeMap[item.typeId] === persisted
        }
        if (idx < 0) {
            idx = tab.defaultSelectPosition
        }

        tab.nowSelectPosition = idx
    }

    private fun applyLookup(tab: LookupTabData, path: String?, strength: Float) {
        // 路径为空时选中"无"项，找不到则选第 0 项
        val idx = if (path.isNullOrEmpty()) {
            tab.list.indexOfFirst { it.isClear }.takeIf { it >= 0 } ?: 0
        } else {
            // A saved path that matches no item selects defaultSelectPosition, not index 0.
            tab.list.indexOfFirst { (it.renderType as? LookupType)?.path == path }
                .takeIf { it >= 0 } ?: tab.defaultSelectPosition
        }
        tab.nowSelectPosition = idx
        // getOrNull covers an index past the list end, such as index 0 on an empty list. If the
        // selected item has no LookupType render type, the strength is not applied.
        val lookupRc = tab.list.getOrNull(idx)?.renderType as? LookupType ?: return
        lookupRc.value = strength
    }

    private fun applyMakeupStyle(
        tab: MakeupStyleTabData,
        styleLookupPath: String?,
        makeupBlend: Float,
        lutMakeupVal: Float,
    ) {
        // 路径为空时选中"无"项，找不到则选第 0 项
        val idx = if (styleLookupPath.isNullOrEmpty()) {
            tab.list.indexOfFirst { it.isClear }.takeIf { it >= 0 } ?: 0
        } else {
            tab.list.indexOfFirst {
                (it.renderType as? MakeupStyleType)?.styleMakeupType?.path == styleLookupPath
            }.takeIf { it >= 0 } ?: tab.defaultSelectPosition
        }
        tab.nowSelectPosition = idx
        val styleRc = tab.list.getOrNull(idx)?.renderType as? MakeupStyleType ?: return
        // With no saved path, the selection still moves, but the selected item's blend values are
        // left as they are.
        if (styleLookupPath.isNullOrEmpty()) {
            return
        }

        // The two floats are independent: one goes to the beauty part of the style and the other
        // to its style lookup.
        styleRc.valuesForBeauty = makeupBlend
        styleRc.valuesForStyleLookup = lutMakeupVal
    }

    private fun applyManualBeauty(tab: BeautyTabData) {
        for (item in tab.list) {
            // An item whose typeId is missing from beautyTypeMap gets 0f. Each item's values are
            // replaced by a one-element array.
            val type = beautyTypeMap[item.typeId] as SimpleBeautyType?
            item.values = floatArrayOf(
                if (type != null) SettingsUtils.getSimpleBeautyValue(type) else 0f
            )
        }
    }
}
