/*
 * Holds one user's profile record as an immutable-by-default data class, so equality, hashing,
 * copy and toString are generated from every constructor property listed below. All properties are
 * non-null, so any code building a User must supply a value for each one. Only three properties
 * are var: is_show_phone, phone_num and area_code can be reassigned on an existing instance, while
 * everything else changes only through copy.
 */
package com.dalsavan.app.entity

/**
 * Only is_show_phone has a default (false), so every other parameter is required. Because the
 * class has many parameters, named arguments keep call sites readable and keep them correct when
 * the parameter order changes. Some times exist as both String and Int, such as created_at and
 * created_time, and some flags are Boolean while others are Int.
 */
data class User(
    val id:Int,
    val created_at:String,
    val updated_at:String,
    val username:String,
    val password:String,
    val nickname:String,//昵称
    val avatar:String,//头像
    val avatar_verify:String,
    val gender:Int,
    val birthday:String,
    val introduction:String,//简介
    val email:String,
    val state:Int,
    val country_code:String,//所在国家
    val country_name:String,
    val province:String,//省
    val city:String,//城市
    val last_login_ip:String,
    val last_login_at:String,
    val vip_expire_at:String,//vip到期时间
    val expand:String,
    val location:Location,
    val app_id:Int,
    val login_type:Int,
    val recovery:Int,
    val role:Int,
    val category:Int,
    val online:Int,//是否在线
    val offical_desc:String,
    val diamonds:Int,//砖石
    val version:String,
    val platform:Int,
    val utm_source:String,
    val avoid:Int,
    val union_id:Int,
    val join_union_at:String,
    val fcm_token:String,
    val fake:Int,
    val labels:String,
    val height:String,//身高
    val weight:String,//体重
    val levels:Int,
    val conversion:Int,
    val created_time:Int,
    val updated_time:Int,
    val working_condition:Int,
    val is_working:Int,
    val cover_video:String,
    val call_state:Int,
    val lang_tags:String,
    val auth_state:Int,
    val new_anchor_task_state:Int,
    val client_scale:String,
    val anchor_fake:Int,
    val album_video:String,
    val call_video:String,
    val constellation_video:String,
    val chat_price:Int,
    val union_managed:Int,
    val data_type:Int,
    val interactive_at:String,
    val country_icon:String,
    val last_login_time:Int,
    val price:Int,
    val free:Boolean,
    val free_video:String,
    val call_hide:Boolean,
    val distance:Int,
    val is_free:Int,
    val union_name:String,
    val is_sendhi:Boolean,
    val vip_state:Int,
    val user_levels:Int,
    val intimate_values:String,
    val remark_name:String,
    val country_img:String,
    val diamond_tip:Boolean,
    val richer_recommend_max_intimate:Int,
    val total_intimate_values:Int,
    val bonus_task:Boolean,
    val interactive_time:Int,
    val intimate_days:Int,
    val user_like:Int,
    var is_show_phone:Boolean=false,
    var phone_num:String,
    var area_code:String,
    val version_tag:Int
)
