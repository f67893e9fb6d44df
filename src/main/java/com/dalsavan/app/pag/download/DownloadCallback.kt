/*
 * An interface with no members, so implementing it requires nothing.
 */
package com.dalsavan.app.pag.download

interface DownloadCallback
