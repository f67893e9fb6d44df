package com.dalsavan.app.ui.mine

/**
 * What a screen hands to ActionUtil.startFaceVerificationAction for the photo wall that the face
 * verification sets.
 */
class PhotoWallSetResult
