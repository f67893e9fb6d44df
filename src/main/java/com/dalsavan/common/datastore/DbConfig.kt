package com.dalsavan.common.datastore

/**
 * 数据库键配置接口
 */
interface DbConfig {
}
