package com.dalsavan.download.listener

/**
 * Declares no members, so implementing it requires no methods.
 */
interface DownLoadManagerListener {

}
