package com.welronex.aifarm.view.map.base

/**
 * TileSource ids are stored through setSourceTileId and matched in getTileSourceFromId, so
 * renumbering them changes the saved choice. brand names the cache subfolder, so renaming it
 * leaves earlier cached tiles unused.
 */
object MapEnum {
    /**
     *  地图类型 如谷歌特图，天地图卫图
     *  @param id 地图类型ID
     * @param brandName 品牌名
     * @param brand 品牌名 小写
     * @param maxZoom 最大缩放等级
     */
    enum class TileSource(val id: Int, val brandName: String, val brand: String, val maxZoom: Int) {

        //GooGle 卫星地图
        GOOGLE_SATELLITE(0, "Google", "google_satellite", 20),

        //Google 道路
        GOOGLE_STREETS(1, "Google", "google_road", 22),

        //天地图 卫星地图
        TIAN_DI_TU_SATELLITE(2, "Tianditu", "tianditu_satellite", 18),

        //天地图 道路
        TIAN_DI_TU_STREETS(3, "Tianditu", "tianditu_road", 18),

        //OpenStreet
        OPEN_STREET(4, "OpenStreetMap", "openstreet", 20),

        //Mapbox 卫星地图
        MAPBOX_SATELLITE(5, "Mapbox", "mapbox_satellite", 20),

        //Mapbox 道路
        MAPBOX_STREETS(6, "Mapbox", "mapbox_road", 21),

        //Yandex 道路
        YANDEX_STREETS(7, "Yandex", "yandex_road", 20),
    }

    enum class MarkerPosition {
        TOP, BOTTOM, LEFT, RIGHT, CENTER
        //顶部，底部，左边，右边，中间
    }

    enum class DrawType {
        WORKING, WORKED
    }

    enum class MarkerScalingModel {
        //固定大小
        FIX_SIZE,
        //跟随地图缩放
        FOLLOW_SCALING
    }

    enum class ElementType {
        //边界线
        BORDER_LINE,
        //规划線
        PLAN_LINE,
        //圓圈
        CIRCLE_OBSTACLES,
        //多边形
        POLYGON_OBSTACLES,
        //地头线线
        TURN_BORDER_LINE,
    }

    enum class LineEndType {
        //无
        NONE,
        //方形
        SQUARE,
        //圆形
        ROUND
    }


    enum class MapTowards {
        //平面模式
        FLAT,
        //3D模式
        TILT
    }


}
