package com.dalsavan.app.entity

/**
 * response id                  主播id
 * response nickname       主播昵称
 * response avatar             主播头像
 * response created_at_str     绑定时间
 * response online             是否在线
 * response level              等级
 * response today_union_income     今日总养鸡收入
 * response total_union_income     累计总养鸡收入
 * response working_time     工作时长
 */
data class AnchorsBean(
    val id: Long,
    val nickname: String? = null,
    val avatar: String? = null,
    val created_at_str: String? = null,
    val online: Int,
    val level: Int,
    val today_union_income: Int,
    val total_union_income: Int,
    val working_time: String?,
)
