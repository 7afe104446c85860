/*
 * Home screen fragment that shows a grid of menu entries, a theme toggle and a weather summary for
 * the current location. On becoming visible it either requests weather for the view model's last
 * known location or asks for location permissions; a location event then triggers a weather
 * request whose callback stores the result in the view model state and redraws the header.
 * setRegion is the single place that renders temperature and city from that state, so weather
 * results and unit changes both go through it. Theme switching writes BusConfigStore.darkMode, and
 * onConfigurationChanged recolours views by hand.
 */
package com.welronex.aifarm.page.fragment.home.ui

import android.Manifest
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData

import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.WeatherVO
import com.welronex.aifarm.databinding.FragmentHomeFunctionBinding
import com.welronex.aifarm.event.UnitChangeEvent
import com.welronex.aifarm.ex.getIconId
import com.welronex.aifarm.ex.getTitleId
import com.welronex.aifarm.livedata.event.LocationChangeEvent
import com.welronex.aifarm.page.fragment.baseline.ui.BaselineFragment
import com.welronex.aifarm.page.fragment.home.vm.HomeFunctionViewModel
import com.welronex.aifarm.page.fragment.me.ui.UserCenterFragment
import com.welronex.aifarm.page.fragment.message.ui.MessageCenterFragment
import com.welronex.aifarm.page.fragment.setting.ui.SettingFragment
import com.welronex.aifarm.page.fragment.task.ui.TaskFragment
import com.welronex.aifarm.page.fragment.weather.ui.WeatherFragment
import com.welronex.aifarm.type.MenuType
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.utils.mmkv.BusConfigStore
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.BarUtils
import com.dylanc.longan.activityresult.registerForRequestMultiplePermissionsResult
import com.dylanc.longan.getCompatColor

import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFunctionFragment :
    BaseHomePageFragment() {

    override val binding by FragmentViewBinding(FragmentHomeFunctionBinding::class.java, this)
    override val viewModel by viewModel<HomeFunctionViewModel>()

    /**
     * Lazy because requireContext() throws before the fragment is attached; the first access
     * happens in initPageView, after attachment.
     */
    val menuAdapter by lazy {
        BaseRVAdapter<MenuType>(
            requireContext(),
            R.layout.item_main_menu
        ) { holder, item, position ->
            val tvName: TextView = holder.getView(R.id.tvName)
            val ivIcon: ImageView = holder.getView(R.id.ivIcon)
            tvName.setText(getString(item.getTitleId()))
            ivIcon.setImageResource(item.getIconId())
        }
    }

    /**
     * Registered in a property initializer because activity result launchers must be registered
     * before the fragment reaches STARTED; launching one registered later would fail. Only the
     * all-granted callback acts, by asking the view model for the current location.
     */
    private val locationPermissionLauncher =
        registerForRequestMultiplePermissionsResult(
            {
                viewModel.getCurLocation()
            },
            { deniedList -> },
            { deniedList -> }
        )

    /**
     * Builds a fresh callback for each weather request. A null payload is ignored, leaving the
     * previous state and views untouched.
     */
    private fun weatherCall() = object : HttpResCall<WeatherVO>() {
        override fun success(data: WeatherVO?) {
            data?.let {

                viewModel.state.weatherVO = it

                binding.apply {
                    // The state is written before setRegion() runs, because setRegion reads only
                    // from viewModel.state.
                    viewModel.state.tmp = it.temp.toDouble()
                    val name = it.cityName
                    // An empty or null city name keeps the previously stored name instead of
                    // blanking the region label.
                    if (!name.isNullOrEmpty()) {
                        viewModel.state.cityName = name;
                    }
                    setRegion()
                    // The drawable is looked up by name at runtime from the icon field, so icon
                    // "01" resolves to mipmap "weather_icon_01".
                    val iconId = resources.getIdentifier(
                        "weather_icon_${it.icon}",
                        "mipmap",
                        requireContext().packageName
                    )
                    ivWeather.setImageResource(iconId)
                }
            }
        }
    }

    /**
     * Renders header text from state alone, so it can be called again after a unit change without
     * a new request. When tmp is exactly 1000.0 the temperature text is not touched. An empty city
     * shows "--".
     */
    private fun setRegion() {
        if (viewModel.state.tmp != 1000.0) {
            binding.tvTmp.text = UnitUtil.getTemperatureCtoSelect(viewModel.state.tmp)
        }

        if (viewModel.state.cityName.isNotEmpty()) {
            binding.tvRegion.text = viewModel.state.cityName
        } else {
            binding.tvRegion.text = "--"
        }
    }

    override fun initData(bundle: Bundle) {
        viewModel.init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
        binding.apply {
            grvMenu.isShowNoData = false
            grvMenu.recyclerView.clipToPadding = false
            // With clipToPadding off, the 30dp bottom padding lets the last row scroll clear of
            // the bottom edge. It is converted with system display metrics, so 30dp becomes 60px
            // at density 2.0.
            grvMenu.recyclerView.setPadding(
                0,
                0,
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    30f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            // Only BASELINE, TASK, SETTINGS and MESSAGE open a page. Every MenuType value is still
            // listed below, so any other entry appears in the grid but does nothing when tapped.
            grvMenu.init(menuAdapter, 2, { item, position ->
                when (item) {
                    MenuType.BASELINE -> {
                        startPageFragment(BaselineFragment::class.java)
                    }

                    MenuType.TASK -> {
                        startPageFragment(TaskFragment::class.java)
                    }

                    MenuType.SETTINGS -> {
                        startPageFragment(SettingFragment::class.java)
                    }

                    MenuType.MESSAGE -> {
                        startPageFragment(MessageCenterFragment::class.java)

                    }

                    else -> {

                    }
                }
            })
            menuAdapter.addAll(MenuType.values().toList())
            refreshThemeIcon()
        }
    }

    override fun getClickViews(): Array<View> {
        return arrayOf(
            binding.tvTmp,
            binding.tvRegion,
            binding.ivUser,
            binding.ivWeather,
            binding.ivTheme,
        )
    }

    /**
     * The local copy avoids re-reading the delegated binding property for each branch comparison.
     */
    override fun onViewClick(view: View) {
        val binding = binding
        when (view) {
            binding.ivUser -> {
                startPageFragment(UserCenterFragment::class.java)
            }

            binding.ivWeather, binding.tvRegion,binding.tvTmp -> {
                startPageFragment(
                    WeatherFragment::class.java,
                    WeatherFragment.PARAM_VO to viewModel.state.weatherVO
                )
            }

            // Flips the stored flag and the app-wide night mode together. refreshThemeIcon reads
            // the flag, so it must run after the flag is written.
            binding.ivTheme -> {
                if (BusConfigStore.darkMode) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    BusConfigStore.darkMode = false
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    BusConfigStore.darkMode = true
                }
                BarUtils.setStatusBarColor(requireActivity(), getStatusBarColor())
                BarUtils.setStatusBarLightMode(requireActivity(), isLightModel())
                refreshThemeIcon()
            }
        }
    }

    private fun refreshThemeIcon() {
        if (BusConfigStore.darkMode) {
            binding.ivTheme.setImageResource(R.mipmap.dark_mode_dark)
        } else {
            binding.ivTheme.setImageResource(R.mipmap.dark_mode_light)
        }
    }

    /**
     * Both event types observed here arrive in refreshView, which tells them apart by type.
     */
    override fun getLiveData(): Array<LiveData<out Any>> {
        return arrayOf(
            LocationChangeEvent,
            UnitChangeEvent
        )
    }

    override fun refreshView(any: Any) {
        val binding = binding
        val viewModel = viewModel
        when (any) {
            is LocationChangeEvent -> {
                val item = LocationChangeEvent.locationVO
                item?.let {
                    // A location update that arrives while the fragment is hidden starts no
                    // weather request.
                    if (isFragmentVisible()) {
                        viewModel.localWeather(it.lat, it.lon, weatherCall())
                    }
                }
            }

            is UnitChangeEvent -> {
                // A unit change re-renders the stored temperature without fetching the weather
                // again.
                setRegion()
            }
        }
    }

    override fun doBusiness() {

    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Fetches directly only when there is no weather yet and a last location is known. In
        // every other case, including when weather is already loaded, it launches the permission
        // request again, and a grant leads to getCurLocation().
        if (visible) {
            //判断经纬度与天气
            if (viewModel.state.weatherVO == null && viewModel.lastLocation != null) {
                viewModel.localWeather(
                    viewModel.lastLocation!!.latitude,
                    viewModel.lastLocation!!.longitude,
                    weatherCall()
                )
            } else {
                locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        }
    }

    /**
     * Colours are reapplied by hand so the visible views pick up the new theme's resources.
     * findViewByPosition returns null for items that are not laid out, so only on-screen grid
     * items are recoloured here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val binding = binding
        binding.apply {
            root.setBackgroundColor(getCompatColor(R.color.colorMainBg))
            titleBar.setBackgroundColor(getCompatColor(R.color.colorTitleBarBg))
            tvTitle.setTextColor(getCompatColor(R.color.textPrimary))
            tvRegion.setTextColor(getCompatColor(R.color.textPrimary))
            tvTmp.setTextColor(getCompatColor(R.color.textPrimary))
            val layoutManager = grvMenu.recyclerView.layoutManager
            for (i in 0 until menuAdapter.itemCount) {
                val itemView = layoutManager?.findViewByPosition(i)
                if (itemView != null) {
                    val viewContent: View = itemView.findViewById(R.id.viewContent)
                    val tvName: TextView = itemView.findViewById(R.id.tvName)
                    viewContent.setBackgroundColor(getCompatColor(R.color.bgItem))
                    tvName.setTextColor(getCompatColor(R.color.textPrimary))
                }
            }
        }
    }


    private fun refreshPageData() {

    }
}
