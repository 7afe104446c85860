/*
 * Gives database components default insert, delete and update methods that map each view object to
 * a persistence object and hand it to dao, returning what dao returns.
 */
package com.welronex.aifarm.component.open.base

import com.welronex.aifarm.function.db.dao.BaseDao

interface IBaseDbComponent<V, P> {

    val dao: BaseDao<P>

    /**
     * Every default write method relies on this mapping; the list variants call it once per
     * element, keeping list order.
     */
    fun VO2PO(vo: V): P

    fun insert(data: V): Long {
        return dao.insert(VO2PO(data))
    }

    fun insertAll(data: List<V>): List<Long> {
        return dao.insertAll(data.map { VO2PO(it) })
    }

    fun delete(data: V) {
        dao.delete(VO2PO(data))
    }

    fun deleteList(data: List<V>) {
        dao.deleteList(data.map { VO2PO(it) })
    }

    fun update(data: V): Int {
        return dao.update(VO2PO(data))
    }

    fun updateList(data: List<V>): Int {
        return dao.updateList(data.map { VO2PO(it) })
    }


    fun queryList(): List<V>

}
