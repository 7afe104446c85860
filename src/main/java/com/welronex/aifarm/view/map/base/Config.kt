/*
 * Holds the tile-map settings: the zoom range, the cache folder under the app's files directory,
 * the language read from ConfigStore, and the selected tile source id, which is stored in
 * BusConfigStore. It also builds database paths and resolves ids to tile sources.
 */
package com.welronex.aifarm.view.map.base

import com.welronex.aifarm.base.BaseApp
import com.welronex.aifarm.function.store.ConfigStore
import com.welronex.aifarm.utils.mmkv.BusConfigStore

import java.io.File

/**
 * 瓦片地图配置项
 */
object Config {
    val maxZoom = 25.0f
    var minZoom = 1.0f
    val mapCacheDirPath = BaseApp.appContext.filesDir.absolutePath + "/map_cache";

    fun language() = ConfigStore.language;

    /**
     *  得到本地db文件名
     */
    fun getDbNameAndCreatePath(tileType: MapEnum.TileSource, language: String = Config.language(), tag: String = ""): String {
        //根据地图商的名字,创建文件夹
        val file = File("$mapCacheDirPath/${tileType.brand.lowercase()}")
        //这里判断了这个文件是否存在
        if (!file.exists()) {
            file.mkdirs()
        }
        // Example: brand google_satellite with language "en" gives
        // map_cache/google_satellite/mapDataSource_en.db, and tag "x" gives mapDataSource_en_x.db.
        if (tag.isEmpty()) {
            return "$file/mapDataSource_$language.db"
        } else {
            return "$file/mapDataSource_${language}_${tag}.db"
        }
    }


    /**
     * Reads and writes go straight to BusConfigStore; nothing is cached here.
     */
    var sourceTileId: Int
        get() = BusConfigStore.sourceTileId
        set(id) {
            BusConfigStore.sourceTileId = id
        }


    /**
     * 通过地图类型ID 或取地图类型
     */
    fun getTileSourceFromId(id: Int): MapEnum.TileSource {
        val t = MapEnum.TileSource.values().firstOrNull { it.id == id }
        // An unknown id, such as 99, falls back to Tianditu satellite when the language is "zh"
        // and to Google satellite otherwise.
        if (t == null) {
            return if (language() == "zh") {
                MapEnum.TileSource.TIAN_DI_TU_SATELLITE
            } else {
                MapEnum.TileSource.GOOGLE_SATELLITE
            }
        }
        return t
    }


}
