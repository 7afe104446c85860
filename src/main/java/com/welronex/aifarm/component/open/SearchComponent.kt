/*
 * Stores and reads search history per numeric type through the Room-style SearchHistoryDao, which
 * DbHelper provides lazily. Inserts stamp the current time before delegating to the DAO's
 * limit-checked insert.
 */
package com.welronex.aifarm.component.open

import com.welronex.aifarm.bean.vo.SearchVO
import com.welronex.aifarm.function.db.DbHelper
import com.welronex.aifarm.function.db.dao.SearchHistoryDao
import com.welronex.common.base.BaseComponent
import org.koin.core.annotation.Single

// 外部组件
// 负责管理查询相关逻辑
@Single
class SearchComponent : BaseComponent() {
    /**
     * Lazy, so the database is not touched until the first history call.
     */
    private val dao: SearchHistoryDao by lazy {
        DbHelper.getInstance().getDb().getSearchHistoryDao()
    }

    // 查询历史记录
    fun getHistory(type: Int): List<SearchVO> {
        return dao.queryList(type)
    }

    // 新增历史
    fun insertHistory(vo: SearchVO) {
        // Overwrites any timestamp the caller set, so the stored time is always the moment of
        // insertion.
        vo.createdAt = System.currentTimeMillis()
        dao.insertWithLimitCheck(vo)
    }

    // 清空该类型历史
    fun deleteHistory(type: Int) {
        dao.deleteByType(type)
    }

    // 清空所有历史
    fun deleteAllHistory() {
        dao.deleteAll()
    }

}
