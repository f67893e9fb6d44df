package guide.ui

/**
 * 描述当前在哪一步 + 对应那一页的 layout
 */
data class GuideStep(
    val stepIndex: Int,
    val totalSteps: Int,
    val layoutResId: Int
)
