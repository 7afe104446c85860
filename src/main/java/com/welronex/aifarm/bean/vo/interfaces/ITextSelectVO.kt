/*
 * Contract for a selectable text item, exposing its display content and selection id.
 */
package com.welronex.aifarm.bean.vo.interfaces

interface ITextSelectVO {
    fun getContent(): String

    fun getSelectId(): String
}
