/*
 * Weather page view model that maps a weather icon code to one of eight screen styles and passes
 * location and weather requests to the injected components. State holds the latest WeatherVO and
 * the chosen Style, and initStyle overwrites currentStyle. localWeather and after10Weather give
 * viewModelScope and the coordinates to WeatherApiService, and results arrive through the
 * HttpResCall callback, not as return values. location and language are read afresh from their
 * components on each access.
 */
package com.welronex.aifarm.page.fragment.weather.vm

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.WeatherCurrentVO
import com.welronex.aifarm.bean.vo.WeatherVO
import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.api.WeatherApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class WeatherViewModel constructor(
    val locationComponent: LocationComponent,
    val weatherApiService: WeatherApiService,
    val configComponent: ConfigComponent
) : BaseViewModel<Any>() {

    /**
     * Mutable page state; each instance builds its own eight fixed Style values, and currentStyle
     * starts as sunny until initStyle changes it.
     */
    class State {
        // 最新天气
        var vo: WeatherVO? = null

        // 晴天
        val styleSunny = Style(
            R.mipmap.weather_bg_sunny,
            R.color.color4684CA,
            R.color.color992567B2,
            R.color.color265D9B
        )

        // 多云
        val styleCloudy = Style(
            R.mipmap.weather_bg_cloudy,
            R.color.color4684CA,
            R.color.color992567B2,
            R.color.color265D9B
        )

        //雨
        val styleRain = Style(
            R.mipmap.weather_bg_rain,
            R.color.color93A2BB,
            R.color.color99778499,
            R.color.color636F82
        )

        //雪
        val styleSnow = Style(
            R.mipmap.weather_bg_snow,
            R.color.color93A2BB,
            R.color.color99778499,
            R.color.color636F82
        )

        //雷暴
        val styleThunderstorm = Style(
            R.mipmap.weather_bg_thunderstorm,
            R.color.color93A2BB,
            R.color.color99778499,
            R.color.color636F82
        )

        //雾霾
        val styleSmog = Style(
            R.mipmap.weather_bg_smog,
            R.color.color949393,
            R.color.color996A6A6A,
            R.color.color505050
        )

        //沙尘暴
        val styleSandstorm = Style(
            R.mipmap.weather_bg_standstorm,
            R.color.color936F24,
            R.color.color996D5219,
            R.color.color505050
        )

        // 冰雹
        val styleHail = Style(
            R.mipmap.weather_bg_hail,
            R.color.color93A2BB,
            R.color.color99778499,
            R.color.color636F82
        )

        // 当前样式，默认晴天
        var currentStyle = styleSunny
    }

    val state = State()

    // Picks the page style from the weather icon code
    fun initStyle(iconId: Int) {
        // Branches are tested top to bottom and the first match wins: 314 is in the rain list, so
        // it gets rain even though it lies in the thunderstorm range, and an unlisted code such as
        // 900 falls back to sunny.
        state.currentStyle = when {
            iconId in listOf(100, 150) -> state.styleSunny
            iconId in listOf(101, 102, 103, 104, 153, 151, 152) -> state.styleCloudy
            iconId in listOf(
                300, 301, 305, 306, 309, 314, 315, 350, 351, 399
            ) -> state.styleRain

            // Both ranges are inclusive, so 400 through 410 count as snow, as do 456, 457 and 499.
            iconId in (400..410) || iconId in listOf(
                456,
                457,
                499
            ) -> state.styleSnow

            // 310 until 319 stops at 318, and 313 is excluded here so it reaches the hail branch;
            // 314 and 315 were already taken by rain.
            iconId in listOf(302, 303, 307, 308) || (iconId in (310 until 319) && iconId != 313) -> state.styleThunderstorm
            // 505 and 506 are in neither smog range, so they fall through to sunny; 507 and 508 go
            // to sandstorm below.
            iconId in (500..504) || iconId in (509..515) -> state.styleSmog
            iconId in listOf(507, 508) -> state.styleSandstorm
            iconId in listOf(304, 313) -> state.styleHail
            else -> state.styleSunny
        }
    }

    /**
     * Only starts location updates; the position is read later through the location property.
     */
    fun getCurLocation() {
        locationComponent.requestLocationUpdates()
    }

    fun localWeather(
        lat: Double,
        lon: Double,
        call: HttpResCall<WeatherVO>
    ) {
        // Returns Unit; the weather result is delivered through call.
        return weatherApiService.localWeather(viewModelScope, lat, lon, call)
    }

    fun after10Weather(
        lat: Double, lon: Double, call: HttpResCall<List<WeatherCurrentVO>>
    ) {
        return weatherApiService.after10Weather(viewModelScope, lat, lon, call)
    }

    /**
     * Null whenever the location component has no current location yet.
     */
    val location: Location? get() {
        return locationComponent.curLocation
    }

    val language: String get() {
        return configComponent.getCurLanguage()
    }

    /**
     * Resource ids: a drawable for the top background, then three color resources.
     */
    data class Style(
        val resTopBg: Int,
        val resBgColor: Int,
        val resContentColor: Int,
        val resBarBgColor: Int
    )
}
