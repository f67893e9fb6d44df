package quavevel.beauty

/**
 * The beauty filters by key (the pinyin names the store and the SDK use) and by the Chinese names
 * that older stores kept.
 */
object FilterKeyMapper {
    val entries: Set<Map.Entry<String, String>> = linkedMapOf(
        "biaozhun" to "标准",
        "chunzhen" to "纯真",
        "shuiguang" to "水光",
        "lengdan" to "冷淡",
        "nuanyang" to "暖阳",
        "fugu" to "复古",
        "guangyun" to "光晕",
        "senxi" to "森系",
        "bingcha" to "冰茶",
        "xiari" to "夏日"
    ).entries

    /** The key of a filter given by key or by Chinese name; any other name is returned as it is. */
    fun toKey(name: String): String = entries.firstOrNull { it.value == name }?.key ?: name

    /** The filter name the SDK takes. */
    fun toSdkName(name: String): String = toKey(name)
}
