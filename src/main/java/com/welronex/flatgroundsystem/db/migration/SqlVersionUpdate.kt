/*
 * Groups Room `Migration` objects for schema upgrades; `getAllMigration` supplies them as an
 * array, which is currently empty.
 */
package com.welronex.flatgroundsystem.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object SqlVersionUpdate {

  fun getAllMigration(): Array<Migration> {
    return arrayOf()
  }

  private val migration1To2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
  }
}
