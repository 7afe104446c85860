/*
 * Builds and holds one Room AppDatabase stored in AIFARM.db by filling in the hooks of
 * WelroNexDbHelper. onConfig swaps in a WCDB open-helper factory, so the file is opened through
 * WCDB's cipher with write-ahead logging, and migrations come from SqlVersionUpdate. getInstance
 * creates the helper lazily from the app's Application, and close releases it.
 */
package com.welronex.aifarm.function.db

import android.app.Application
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welronex.flatgroundsystem.db.migration.SqlVersionUpdate
import com.welronex.model.lslib.db.WelroNexDbHelper
import com.blankj.utilcode.util.Utils
import com.tencent.wcdb.database.SQLiteCipherSpec
import com.tencent.wcdb.room.db.WCDBOpenHelperFactory
import java.io.IOException

class DbHelper private constructor(application: Application) :
    WelroNexDbHelper<AppDatabase>(application) {

    private val application: Application = application
    override fun onConfig(builder: RoomDatabase.Builder<AppDatabase>) {
        super.onConfig(builder)
        // Cipher spec with 4096-byte pages and 64000 key-derivation iterations; reading an
        // existing file needs the same settings.
        val cipherSpec = SQLiteCipherSpec().setPageSize(4096).setKDFIteration(64000)
        val factory = WCDBOpenHelperFactory().passphrase("passphrase".toByteArray())
            .cipherSpec(cipherSpec)
            // 设置数据库记录日志
            .writeAheadLoggingEnabled(true)
            .asyncCheckpointEnabled(true)
        // Replaces Room's default open helper, so every connection goes through the WCDB factory
        // above.
        builder.openHelperFactory(factory)
    }

    override fun getMigrations(): Array<Migration> {
        return SqlVersionUpdate.getAllMigration()
    }

    override fun onDbCreate(db: SupportSQLiteDatabase) {

    }

    override fun getDataBaseClass(): Class<AppDatabase> {
        return AppDatabase::class.java
    }

    override fun getDataBaseFileName(): String {
        return "AIFARM.db"
    }

    override fun isAllowRoomRunningOnMainThread(): Boolean {
        return true
    }

    companion object {

        @Volatile
        private var instance: DbHelper? = null

        fun getInstance(): DbHelper {
            // The first read skips locking once an instance exists. The second check inside
            // synchronized stops two racing threads from each building a helper.
            return instance ?: synchronized(this) {
                instance ?: DbHelper(Utils.getApp()).also {
                    instance = it
                }
            }
        }

        @Throws(IOException::class)
        fun close() {
            if (instance != null) {
                instance!!.closeDB()
                // Clearing the field makes a later getInstance build a fresh helper instead of
                // returning the closed one.
                instance = null
            }
        }
    }
}
