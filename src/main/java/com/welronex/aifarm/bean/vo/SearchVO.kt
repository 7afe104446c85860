/*
 * Room entity for the SearchHistory table, also Parcelable; each row keeps saved text, a source
 * id, type code and creation time.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "SearchHistory")
data class SearchVO(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    val sourceId: Long = 0L,
    val saveText: String = "",
    val type: Int = TYPE_MACHINE,//1-农机,2-地块
    @ColumnInfo(name = "createTime") var createdAt: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * Values for type; an id of 0 lets Room generate one on insert.
     */
    companion object {
        val TYPE_MACHINE = 1
        val TYPE_PLOT = 2
        val TYPE_LINE = 3
    }
}
