/*
 * Wraps a nullable list of NoticeBean items, null until assigned.
 */
package com.dalsavan.app.entity

class NoticeData {
    var list: List<NoticeBean>? = null
}
