/*
 * Room DAO for the city table. It reads whole CityPO rows or projects the six columns into CityVO,
 * looking rows up by a code, a list of codes, or a substring search.
 */
package com.welronex.aifarm.function.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.welronex.aifarm.bean.vo.CityVO
import com.welronex.aifarm.function.db.po.CityPO

@Dao
interface CityDao : BaseDao<CityPO> {

    @Query("select * from city")
    fun queryList(): List<CityPO>

    /**
     * Returns null when no row has the code; if several rows match, Room returns the first.
     */
    @Query("select ci.id as id,ci.name as name,ci.code as code,ci.pinyin as pinyin,ci.logogram as logogram,ci.letter as letter from city ci  where ci.code =:code ")
    fun queryByCode(code: String): CityVO?

    @Query("select ci.id as id,ci.name as name,ci.code as code,ci.pinyin as pinyin,ci.logogram as logogram,ci.letter as letter from city ci  where ci.code in (:hotCityIdList)")
    fun queryListByCode(hotCityIdList: List<String>): List<CityVO>

    /**
     * The key is wrapped in % on both sides, so it matches anywhere in name or pinyin. A % or _
     * inside the key also acts as a LIKE wildcard.
     */
    @Query("select ci.id as id,ci.name as name,ci.code as code,ci.pinyin as pinyin,ci.logogram as logogram,ci.letter as letter from city ci  where ci.name like '%' || :searchKey  || '%' or ci.pinyin like '%' || :searchKey  || '%'")
    fun queryListBySearchKey(searchKey: String): List<CityVO>
}
