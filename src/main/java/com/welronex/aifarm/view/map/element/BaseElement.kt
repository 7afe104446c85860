/*
 * Abstract base for map wrappers that hand their vector elements to a map layer.
 */
package com.welronex.aifarm.view.map.element

import com.carto.vectorelements.VectorElement

abstract class BaseElement {

    /**
     *
     *@describe 获取地图元素
     */
    abstract fun getVectorElements(): List<VectorElement>
}
