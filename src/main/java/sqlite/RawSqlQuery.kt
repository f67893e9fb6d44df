/*
 * Wraps a fixed SQL string as a SupportSQLiteQuery that reports zero arguments, so binding does
 * nothing and the text runs exactly as given.
 */
package sqlite

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

internal class RawSqlQuery(val query: String) : SupportSQLiteQuery {
    override val sql: String
        get() = query

    override val argCount: Int
        get() = 0

    override fun bindTo(statement: SupportSQLiteProgram) {
        // the query carries no arguments to bind
    }
}
