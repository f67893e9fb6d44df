package quavevel.beauty

/** Where the QuaveVel beauty SDK stands: only Ready lets frames and values reach it. */
enum class QuaveVelSdkState {
    Idle,
    Initializing,
    Ready,
    Failed
}
