package com.welronex.aifarm.view.map.func

/**
 * Formats a distance with two decimals and a metre suffix, e.g. 3.5 gives "3.50 m".
 */
internal val DistanceConvertFormatter = { value: Double -> "%.2f m".format(value) }
