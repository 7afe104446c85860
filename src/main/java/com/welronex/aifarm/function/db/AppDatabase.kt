/*
 * Room database holding the city and SearchHistory tables, reached through getCityDao and
 * getSearchHistoryDao; DbHelper builds it and supplies migrations.
 */
package com.welronex.aifarm.function.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welronex.aifarm.bean.vo.SearchVO
import com.welronex.aifarm.function.db.dao.CityDao
import com.welronex.aifarm.function.db.dao.SearchHistoryDao
import com.welronex.aifarm.function.db.po.CityPO

/**
 * Raising version needs a matching Migration from SqlVersionUpdate.getAllMigration.
 */
@Database(
    entities = [CityPO::class, SearchVO::class],
    version = 3,
    exportSchema = true
)
abstract class AppDatabase  : RoomDatabase() {
    abstract fun getCityDao(): CityDao
    abstract fun getSearchHistoryDao(): SearchHistoryDao
}
