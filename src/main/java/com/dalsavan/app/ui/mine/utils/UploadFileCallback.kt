/*
 * Declares an empty interface, so implementers take on no methods through it.
 */
package com.dalsavan.app.ui.mine.utils

interface UploadFileCallback
