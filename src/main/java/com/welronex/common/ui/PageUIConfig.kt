package com.welronex.common.ui

class PageUIConfig {
    // titleBar配置
    var isSetTitleBar: Boolean = true
    var headBgId: Int = 0 // 头部背景，如果不入参，采用默认配置

    // nav
    var isSetDarkNav: Boolean = true // dark/no light
}
