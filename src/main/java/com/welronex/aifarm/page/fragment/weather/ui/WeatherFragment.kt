/*
 * Shows a weather page with the current conditions from a WeatherVO and a ten-day forecast list
 * that draws a temperature bar on each row. Data comes either from the arguments bundle or from
 * view-model requests made with a latitude and longitude, and replies arrive through HttpResCall
 * callbacks that write into viewModel.state or the adapter. With no known location, location
 * permissions are requested first; a LocationChangeEvent later triggers fresh current and ten-day
 * requests. minTemp and maxTemp are shared by the ten-day callback and the row binder, so the
 * callback sets them before it refills the adapter.
 */
package com.welronex.aifarm.page.fragment.weather.ui

import android.Manifest
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.WeatherCurrentVO
import com.welronex.aifarm.bean.vo.WeatherVO
import com.welronex.aifarm.databinding.FragmentWeatherBinding
import com.welronex.aifarm.livedata.event.LocationChangeEvent
import com.welronex.aifarm.page.fragment.weather.vm.WeatherViewModel
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.WeatherTemperatureView
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.activityresult.registerForRequestMultiplePermissionsResult
import com.dylanc.longan.logI
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class WeatherFragment : BaseUIFragment() {
    override val binding by FragmentViewBinding(FragmentWeatherBinding::class.java, this)

    override val viewModel: WeatherViewModel by viewModel()

    companion object {
        // Bundle key that initData reads the initial WeatherVO from.
        val PARAM_VO = "vo"
    }

    /**
     * 当地权限选择
     */
    private val locationPermissionLauncher = registerForRequestMultiplePermissionsResult(
        { viewModel.getCurLocation() },
        { },
        { }
    )


    /**
     * <pre>
     * 十天温度数据处理
     * </pre>
     */
    private fun weather10Call() = object : HttpResCall<List<WeatherCurrentVO>>() {
        // Truncates each day's tempMax and tempMin text to whole degrees through Double and keeps
        // the overall extremes, then widens them by 3 on each side to give the bar scale. Example:
        // highs 28 and 31, lows 19 and 22 give maxTemp 34 and minTemp 16. The sentinels are reset
        // on every reply so an earlier list cannot affect the range. A null list changes nothing;
        // an empty list leaves maxTemp at -997 and minTemp at 997.
        override fun success(data: List<WeatherCurrentVO>?) {
            data?.apply {
                maxTemp = -1000
                minTemp = 1000
                forEach {
                    it.maxInt = it.tempMax.toDouble().toInt()
                    it.minInt = it.tempMin.toDouble().toInt()
                    if (it.maxInt > maxTemp) maxTemp = it.maxInt
                    if (it.minInt < minTemp) minTemp = it.minInt
                }
                maxTemp += 3
                minTemp -= 3
                // This runs after the range is computed because the row binder reads minTemp and
                // maxTemp when rows bind.
                adapter.clear()
                adapter.addAll(this)

                // The first entry supplies the header's high and low.
                firstOrNull()?.apply {
                    binding.tvMaxTemperature.text =
                        String.format("%s°", UnitUtil.getTemperatureCtoSelectFormat(maxInt.toDouble()))
                    binding.tvMinTemperature.text =
                        String.format("%s°", UnitUtil.getTemperatureCtoSelectFormat(minInt.toDouble()))
                }
            }
        }
    }


    /**
     * <pre>
     * 天气当前数据回调
     * </pre>
     */
    private fun weatherCall() = object : HttpResCall<WeatherVO>() {
        override fun success(data: WeatherVO?) {
            // A null reply shows the empty state and leaves any fields already drawn unchanged.
            if (data == null) {
                binding.llStateful.showEmpty()
            } else {
                // Stored in state so that refreshPageData can draw it again when the view is
                // rebuilt.
                viewModel.state.vo = data
                initVO()
            }
        }
    }


    /**
     * Draws any WeatherVO passed in the bundle at once. With a known location, the ten-day
     * forecast is always requested, but current weather is fetched only if the bundle gave none.
     */
    override fun initData(bundle: Bundle) {
        viewModel.state.vo = bundle.getParcelable(PARAM_VO)
        initVO()
        if (viewModel.location == null) {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        } else {
            viewModel.after10Weather(
                viewModel.location!!.latitude,
                viewModel.location!!.longitude,
                weather10Call()
            )
            if (viewModel.state.vo == null)
                viewModel.localWeather(
                    viewModel.location!!.latitude,
                    viewModel.location!!.longitude,
                    weatherCall()
                )
        }
    }

    override fun getTitleId(): Int = R.string.weather_info
    override fun getClickViews(): Array<View> = with(binding) {
        return arrayOf()
    }

    override fun getLiveData(): Array<LiveData<*>> {
        // Subscribes this page to LocationChangeEvent so that refreshView receives it.
        return arrayOf(LocationChangeEvent)
    }

    override fun refreshView(any: Any) {
        with(binding) {
            viewModel.apply {
                when (any) {
                    is LocationChangeEvent -> {
                        // Events without a locationVO are ignored; otherwise both the current and
                        // the ten-day data are reloaded for the new coordinates.
                        LocationChangeEvent.locationVO?.let {
                            localWeather(it.lat, it.lon, weatherCall())
                            after10Weather(it.lat, it.lon, weather10Call())
                        }
                    }
                }
            }
        }
    }

    override fun onViewClick(view: View) = with(binding) {
        when (view) {

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // initPageView runs first; refreshPageData then attaches the adapter and draws any
        // WeatherVO already held in state.
        initPageView()
        refreshPageData()
    }

    /**
     * <pre>
     * 初始化页面View
     * </pre>
     */
    private fun initPageView() {
        with(binding) {
            viewModel.apply {

            }
        }
    }

    /**
     * <pre>
     * 刷新页面数据
     * </pre>
     */
    private fun refreshPageData() {
        with(binding) {
            viewModel.apply {
                recyclerView.adapter = adapter
                if (state.vo != null) {
                    initVO()
                }
            }
        }
    }

    /**
     * Lower and upper bounds of the shared bar scale, written by weather10Call and read by each
     * row.
     */
    var minTemp = 1000
    var maxTemp = -1000
    /**
     * Lazy, so viewModel.language is read on first use: "zh" gives the Chinese short weekday, and
     * any other value gives the US three-letter name.
     */
    private val weekFormat by lazy {
        if (viewModel.language == "zh") {
            SimpleDateFormat("E", Locale.CHINA)
        } else {
            SimpleDateFormat("EEE", Locale.US)
        }
    }


    /**
     * Binds each day's row: a date label, an icon resource found by the name "weather_icon_" plus
     * iconDay in mipmap, the min and max text, and a WeatherTemperatureView placed within the
     * shared minTemp to maxTemp range in the current style's bar colour.
     */
    val adapter by lazy {
        BaseRVAdapter<WeatherCurrentVO>(
            requireContext(),
            R.layout.item_weather_temperature,
            funCall = { holder, model, index ->
                logI(viewModel.language + ":" + TimeUtils.getChineseWeek(System.currentTimeMillis()) + ":" + TimeUtils.getUSWeek(
                    System.currentTimeMillis()
                ))
                TimeUtils.string2Date(model.fxDate, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
                    .apply {
                        // fxDate is parsed as yyyy-MM-dd; the current day shows the "today" string
                        // instead of a weekday.
                        if (TimeUtils.isToday(this)) holder.setText(R.id.tvDate, R.string.today)
                        else {
                            holder.setText(R.id.tvDate, weekFormat.format(this))
                        }
                    }

                holder.setImageResource(
                    R.id.ivWeather,
                    resources.getIdentifier(
                        "weather_icon_" + model.iconDay,
                        "mipmap",
                        requireContext().packageName
                    )
                )
                holder.setText(
                    R.id.tvMin,
                    UnitUtil.getTemperatureCtoSelectFormat(model.minInt.toDouble()) + "°"
                )
                holder.setText(
                    R.id.tvMax,
                    UnitUtil.getTemperatureCtoSelectFormat(model.maxInt.toDouble()) + "°"
                )
                (holder.getView<WeatherTemperatureView>(R.id.wTemp)).update(
                    minTemp,
                    maxTemp,
                    model.minInt,
                    model.maxInt,
                    viewModel.state.currentStyle.resBarBgColor
                )
            }
        )

    }

    /**
     * <pre>
     *    初始化数据
     * </pre>
     */
    private fun initVO() {
        // Does nothing when state.vo is null; otherwise fills every current-condition field and
        // colours the page from the style chosen by the icon code.
        with(binding) {
            viewModel.apply {
                state.vo?.apply {
                    tvCurTemperature.text = UnitUtil.getTemperatureCtoSelect(temp.toDouble())
                    // Keeps at most one decimal and drops a trailing zero, so 2.0 shows as "2mm"
                    // and 0.46 as "0.5mm".
                    val mDecimalFormat = DecimalFormat("#.#")
                    tvWindSpeedValue.text = "${windSpeed}km/h"
                    tvHumidityValue.text = "${humidity}%"
                    tvFeelingTempValue.text = UnitUtil.getTemperatureCtoSelectFormat(feelsLike.toDouble())
                    tvRainfallValue.text = mDecimalFormat.format(precip.toDouble()) + "mm"
                    tvUltravioletValue.text = uvCategory
                    tvVisibilityValue.text = "${vis}m"
                    tvPressureValue.text = "${pressure}hpa"
                    // Must run before the lines below, which read state.currentStyle for the
                    // background image and colours.
                    initStyle(icon.toInt())
                    ivTop.setImageResource(state.currentStyle.resTopBg)
                    llyContent.setBackgroundColor(ColorUtils.getColor(state.currentStyle.resBgColor))
                    llyInfoContent.backgroundTintList =
                        ColorStateList.valueOf(ColorUtils.getColor(state.currentStyle.resContentColor))
                    llyTempContent.backgroundTintList =
                        ColorStateList.valueOf(ColorUtils.getColor(state.currentStyle.resContentColor))
                    tvCity.text = cityName
                }
            }
        }
    }


}
