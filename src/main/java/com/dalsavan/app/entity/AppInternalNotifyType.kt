/*
 * Lists the notification kinds carried by AppInternalNotifyData and AppMessage; Gson matches them
 * by constant name.
 */
package com.dalsavan.app.entity

enum class AppInternalNotifyType {
    MESSAGE,
    OFFICIAL_MESSAGE,
    CALL_MISS,
    SYSTEM_FRIEND_ONLINE,
    SYSTEM_ON_TIME,
}
