/*
 * Wraps a fixed SQL string as a SupportSQLiteQuery; bindTo binds no arguments, so the SQL must
 * contain no placeholders.
 */
package app.db.sqlite

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class SimpleSqlQuery(@JvmField val query: String) : SupportSQLiteQuery {
    override val sql: String
        get() = query

    override val argCount: Int
        get() = 0

    override fun bindTo(statement: SupportSQLiteProgram) {}

    companion object {
    }
}
