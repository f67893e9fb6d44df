/*
 * Wraps raw Base64 data in a data URI and sets it as the image.
 */
package com.dalsavan.imageloader

internal suspend fun AppImageView.setImageUri(base64Data:String){
    setImageURI("data:mime/type;base64,$base64Data")
}
