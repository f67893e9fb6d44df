/*
 * Empty interface with no members, so implementing it needs no methods.
 */
package com.dalsavan.im.listener

interface UnReadNumListener {

}
