/*
 * Generic Room DAO base that typed DAOs extend to inherit insert, update and delete for their
 * entity; Room generates the implementation for each subtype.
 */
package com.welronex.aifarm.function.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {
    /**
     * With REPLACE, a row whose key clashes is deleted and the new one is inserted; the returned
     * Long is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: List<T>): List<Long>

    /**
     * Rows are matched by primary key; the Int is the number of rows changed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(data: T): Int;

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateList(data: List<T>): Int;

    @Delete
    fun delete(data: T)

    @Delete
    fun deleteList(data: List<T>)
}
