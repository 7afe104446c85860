package com.welronex.aifarm.constant

/**
 * 通用使用到的常量
 */
internal object CommonConstant {

}
