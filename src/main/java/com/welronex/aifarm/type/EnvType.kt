/*
 * Names three environments, DEV, TEST and RELEASE, with no attached data.
 */
package com.welronex.aifarm.type

enum class EnvType {
    DEV, TEST, RELEASE
}
