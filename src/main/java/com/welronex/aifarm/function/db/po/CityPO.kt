/*
 * Room entity for the city table, also Parcelable so rows can travel in Android bundles; the
 * default id of 0 lets Room generate the key on insert.
 */
package com.welronex.aifarm.function.db.po

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "city")
data class CityPO(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val code: String = "",
    val name: String = "",
    val pinyin: String = "",
    val logogram: String = "",
    val letter: String = "",
) : Parcelable
