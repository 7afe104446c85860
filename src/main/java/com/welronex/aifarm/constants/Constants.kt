package com.welronex.aifarm.constants

/**
 * 通常常量类
 */
object Constants {
    const val APP_ID = "YOUR_WECHAT_APP_ID" //APP_ID 替换为你的应用从官方网站申请到的合法appId


}
