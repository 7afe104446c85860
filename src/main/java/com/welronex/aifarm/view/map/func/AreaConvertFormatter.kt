/*
 * Formats an area with two decimals and a square-metre suffix, e.g. 12.5 gives "12.50 ㎡".
 */
package com.welronex.aifarm.view.map.func

internal val AreaConvertFormatter = { value: Double -> "%.2f ㎡".format(value) }
