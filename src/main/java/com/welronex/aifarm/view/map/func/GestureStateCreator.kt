package com.welronex.aifarm.view.map.func

/**
 * Builds a new GeoEditFun.GestureState on each call, rather than sharing one instance.
 */
internal val GestureStateCreator: () -> GeoEditFun.GestureState = { GeoEditFun.GestureState() }
