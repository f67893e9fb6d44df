package app.db

import com.dalsavan.common.datastore.DbConfig

// Relies entirely on the defaults declared by DbConfig.
class AppDbConfig : DbConfig
