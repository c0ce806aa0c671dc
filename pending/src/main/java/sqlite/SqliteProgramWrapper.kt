package sqlite

import android.database.sqlite.SQLiteProgram
import db.SqliteProgram

/**
 * Adapts the platform SQLiteProgram to the db.SqliteProgram interface; every bind and close call
 * passes straight through with its index and value unchanged.
 */
open class SqliteProgramWrapper(val program: SQLiteProgram) : SqliteProgram {
  override fun bindBlob(index: Int, value: ByteArray?) {
    program.bindBlob(index, value)
  }

  override fun bindDouble(index: Int, value: Double) {
    program.bindDouble(index, value)
  }

  override fun bindLong(index: Int, value: Long) {
    program.bindLong(index, value)
  }

  override fun bindNull(index: Int) {
    program.bindNull(index)
  }

  override fun bindString(index: Int, value: String) {
    program.bindString(index, value)
  }

  override fun close() {
    program.close()
  }
}
