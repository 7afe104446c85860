/*
 * Room DAO for the SearchHistory table, which is kept per type and listed newest first by
 * createTime. insertWithLimitCheck is the write path: it reuses the id of an existing row with the
 * same saveText and type, or else inserts a new row and trims that type to 15 rows.
 */
package com.welronex.aifarm.function.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.welronex.aifarm.bean.vo.SearchVO

@Dao
interface SearchHistoryDao : BaseDao<SearchVO> {
    @Query("select * from SearchHistory where type = :type order by createTime desc")
    fun queryList(type: Int): List<SearchVO>

    fun insertWithLimitCheck(vo: SearchVO) {
        // 查询是否已存在该文字的数据
        val existingSearch = findBySourceId(vo.saveText, vo.type)
        if (existingSearch != null) {
            // 存在则更新
            vo.id = existingSearch.id
            // Update matches by primary key, so copying the existing id overwrites that row with
            // vo's fields instead of adding a duplicate.
            update(vo)
        } else {
            // 不存在则新增
            insert(vo)
            // 检查当前type的数据量是否超过15
            val count = getCountByType(vo.type)
            // Example: 16 rows after the insert deletes the 1 oldest, leaving 15. Only inserts
            // reach this check, since an update adds no row.
            if (count > 15) {
                // 超过15个，删除最早的数据，直到剩余15个
                deleteOldestRecords(count - 15, vo.type)
            }
        }
    }

    @Query("select * from SearchHistory where saveText = :saveText and type = :type")
    fun findBySourceId(saveText: String, type: Int): SearchVO?

    @Query("select count(*) from SearchHistory where type = :type")
    fun getCountByType(type: Int): Int

    /**
     * The subquery picks the ids of the limit oldest rows of this type by createTime, and the
     * outer delete removes them.
     */
    @Query("DELETE FROM SearchHistory WHERE id IN (SELECT id FROM SearchHistory WHERE type = :type ORDER BY createTime ASC LIMIT :limit)")
    fun deleteOldestRecords(limit: Int, type: Int)

    @Query("DELETE FROM SearchHistory where type = :type")
    fun deleteByType(type: Int)

    @Query("DELETE FROM SearchHistory")
    fun deleteAll()
}
