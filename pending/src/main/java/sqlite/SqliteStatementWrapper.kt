package sqlite

import android.database.sqlite.SQLiteStatement
import db.SqliteStatement

/**
 * Holds the same statement twice, once as the program base for binding and once here for the
 * execute calls, so both act on one object.
 */
class SqliteStatementWrapper(val statement: SQLiteStatement) : SqliteProgramWrapper(statement), SqliteStatement {
  override fun executeInsert(): Long {
    return statement.executeInsert()
  }

  override fun executeUpdateDelete(): Int {
    return statement.executeUpdateDelete()
  }
}
