/*
 * String keys for passing a page's name, type, parameters and finish result between pages.
 */
package com.welronex.common.constant

/**
 * [PageConstant]页面常量
 */
object PageConstant {
    const val PAGE_NAME = "page_name" //页面名字需要的话
    const val PAGE_TYPE = "page_type" //页面类型
    const val PAGE_PARAMS = "page_params" //页面参数
    const val RESULT_FINISH = "result_finish" //页面返回的处理
}
