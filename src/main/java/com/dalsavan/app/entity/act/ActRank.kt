package com.dalsavan.app.entity.act

/**
 * Every field is text, including rank, income and both colours.
 */
data class ActRank (
    val rank:String,//排名
    val avatar:String,//头像
    val name:String,//昵称
    val income:String,//收入
    val text_color:String,//排名颜色
    val income_color:String,//用户收入颜色
    val award_img_url:String,//奖励图标
)
