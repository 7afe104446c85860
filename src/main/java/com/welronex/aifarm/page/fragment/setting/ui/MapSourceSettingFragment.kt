/*
 * Lists map tile sources grouped by brand in a vertical list, where each group shows its tiles in
 * a horizontal row of square thumbnails. Tapping a tile stores its id in newId and redraws every
 * row that is on screen, so a tile shows the selection mark only while its id equals newId. The
 * starting choice comes from Config.sourceTileId, or from a default chosen by language when the
 * stored id is negative. The choice is written back and a change event is sent only in onPause,
 * and only when the activity is finishing and newId differs from the starting id.
 */
package com.welronex.aifarm.page.fragment.setting.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentMapSourceSettingBinding
import com.welronex.aifarm.event.MapSourceChangeEvent
import com.welronex.aifarm.page.fragment.setting.vm.MapSourceSettingViewModel
import com.welronex.aifarm.view.map.base.Config
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.xuexiang.xui.widget.imageview.RadiusImageView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 地图源设置页面
 */
class MapSourceSettingFragment : BaseUIFragment() {
    override val binding by FragmentViewBinding(FragmentMapSourceSettingBinding::class.java, this)
    override val viewModel by viewModel<MapSourceSettingViewModel>()
    /**
     * Screen width minus three 16dp gaps, halved, so two tiles fit side by side; e.g. a 1080px
     * screen at density 3 gives (1080 - 3*48) / 2 = 468px.
     */
    private val width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f) * 3) / 2

    /**
     * Binds one brand group: it sets the name, creates the nested horizontal adapter once per row
     * view, and reloads that row's tiles on every bind.
     */
    val adapter: BaseRVAdapter<Item> by lazy {
        BaseRVAdapter<Item>(requireContext(), R.layout.item_source_map) { holder, data, position ->
            holder.setText(R.id.tvName, data.name)
            val rcyView = holder.getView(R.id.rcyView) as RecyclerView
            // Row views are recycled, so the nested adapter, layout manager and listener are built
            // only the first time a row view is bound and are kept after that.
            if (null == rcyView.adapter) {
                rcyView.layoutManager =
                    LinearLayoutManager(rcyView.context, LinearLayoutManager.HORIZONTAL, false)
                val adapter = BaseRVAdapter<ItemTile>(
                    rcyView.context,
                    R.layout.item_source_map_pics
                ) { tileHolder, tile, tilePosition ->
                    val view = tileHolder.getView<View>(R.id.vContent)
                    // Makes the tile square and gives only the first tile a 16dp end margin, so
                    // the gap between two tiles matches the outer gaps used in the width.
                    view.layoutParams?.also {
                        it.width = width
                        it.height = it.width
                        if (tilePosition == 0) {
                            (it as ViewGroup.MarginLayoutParams).marginEnd = SizeUtils.dp2px(16f)
                        } else {
                            (it as ViewGroup.MarginLayoutParams).marginEnd = 0
                        }
                    }
                    // Reassigning the same params object makes the view apply the changed size and
                    // margin.
                    view.layoutParams = view.layoutParams
                    (tileHolder.getView(R.id.ivType) as RadiusImageView).setImageResource(tile.pic)
                    // Compares against newId, not preId, so the mark follows the pending tap
                    // rather than the saved value.
                    tileHolder.setVisible(R.id.vIsSelect, tile.id == newId)
                }
                adapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(holder: RecyclerHolder, position: Int) {
                        // The position indexes this row's own tile list, so the id comes from the
                        // row that was tapped.
                        newId = adapter.list[position].tileSource.id
                        // Finds each outer row view through the shared layoutManager; rows off
                        // screen return null and are skipped, and they show the new mark when
                        // rebound because binding reads newId.
                        for (index in 0 until this@MapSourceSettingFragment.adapter.itemCount) {
                            layoutManager.findViewByPosition(index)
                                ?.findViewById<RecyclerView>(R.id.rcyView)?.adapter?.notifyDataSetChanged()
                        }
                    }
                })
                rcyView.adapter = adapter
            }
            // A recycled row view may last have shown another group, so its tile list is cleared
            // and refilled each time.
            rcyView.adapter.let {
                it as BaseRVAdapter<ItemTile>
                it.clear()
                it.addAll(data.list)
            }
        }
    }

    /**
     * A negative stored id means nothing was saved yet; language "zh" defaults to
     * TIAN_DI_TU_SATELLITE, and any other language defaults to GOOGLE_SATELLITE.
     */
    private var preId = if (Config.sourceTileId < 0) {
        if (Config.language() == "zh") {
            MapEnum.TileSource.TIAN_DI_TU_SATELLITE.id
        } else {
            MapEnum.TileSource.GOOGLE_SATELLITE.id
        }
    } else {
        Config.sourceTileId
    }
    /**
     * Starts equal to preId, so leaving without a tap saves nothing.
     */
    private var newId = preId
    /**
     * The same instance must serve both the outer RecyclerView and the click handler's view
     * lookups, or findViewByPosition would find no rows.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    override fun getTitleId(): Int {
        return R.string.map_select
    }

    /**
     * The list setup runs before the data is filled, so the groups are added to an adapter that is
     * already attached.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
        with(viewModel) {
            with(binding) {
                rcyView.layoutManager = layoutManager
                rcyView.adapter = adapter
            }
        }
    }

    private fun refreshPageData() {
        with(viewModel) {
            with(binding) {
                // Adds five groups in a fixed order: Google, Mapbox and Tian Di Tu each have a
                // satellite and a streets tile, while OpenStreetMap and Yandex have one tile each.
                adapter.addLast(
                    Item(
                        MapEnum.TileSource.GOOGLE_SATELLITE.brandName, listOf(
                            ItemTile(
                                MapEnum.TileSource.GOOGLE_SATELLITE.id,
                                R.drawable.map_source_gg_ss,
                                MapEnum.TileSource.GOOGLE_SATELLITE
                            ),
                            ItemTile(
                                MapEnum.TileSource.GOOGLE_STREETS.id,
                                R.drawable.map_source_gg_st,
                                MapEnum.TileSource.GOOGLE_STREETS
                            ),
                        )
                    )
                )
                adapter.addLast(
                    Item(
                        MapEnum.TileSource.MAPBOX_SATELLITE.brandName, listOf(
                            ItemTile(
                                MapEnum.TileSource.MAPBOX_SATELLITE.id,
                                R.drawable.map_source_mb_ss,
                                MapEnum.TileSource.MAPBOX_SATELLITE
                            ),
                            ItemTile(
                                MapEnum.TileSource.MAPBOX_STREETS.id,
                                R.drawable.map_source_mb_st,
                                MapEnum.TileSource.MAPBOX_STREETS
                            ),
                        )
                    )
                )
                adapter.addLast(
                    Item(
                        MapEnum.TileSource.TIAN_DI_TU_SATELLITE.brandName, listOf(
                            ItemTile(
                                MapEnum.TileSource.TIAN_DI_TU_SATELLITE.id,
                                R.drawable.map_source_tdt_ss,
                                MapEnum.TileSource.TIAN_DI_TU_SATELLITE
                            ),
                            ItemTile(
                                MapEnum.TileSource.TIAN_DI_TU_STREETS.id,
                                R.drawable.map_source_tdt_st,
                                MapEnum.TileSource.TIAN_DI_TU_STREETS
                            ),
                        )
                    )
                )
                adapter.addLast(
                    Item(
                        MapEnum.TileSource.OPEN_STREET.brandName, listOf(
                            ItemTile(
                                MapEnum.TileSource.OPEN_STREET.id,
                                R.drawable.map_source_osm,
                                MapEnum.TileSource.OPEN_STREET
                            ),
                        )
                    )
                )
                adapter.addLast(
                    Item(
                        MapEnum.TileSource.YANDEX_STREETS.brandName, listOf(
                            ItemTile(
                                MapEnum.TileSource.YANDEX_STREETS.id,
                                R.drawable.map_source_yd,
                                MapEnum.TileSource.YANDEX_STREETS
                            ),
                        )
                    )
                )
            }
        }
    }

    /**
     * Returns an empty array, so no view is registered for onViewClick.
     */
    override fun getClickViews(): Array<View> {
        with(binding) {
            return arrayOf()
        }
    }

    override fun onViewClick(view: View) {
        with(binding) {
        }
    }

    override fun doBusiness() {

    }

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

    override fun refreshView(any: Any) {

    }

    override fun initData(bundle: Bundle) {

    }

    /**
     * One brand row: its label and the tiles shown in its horizontal list.
     */
    class Item(
        val name: String,
        val list: List<ItemTile>
    )

    /**
     * The id is matched against newId for the mark, pic is a drawable resource, and tileSource.id
     * is what a tap stores; refreshPageData sets id and tileSource.id to the same value.
     */
    class ItemTile(
        val id: Int,
        val pic: Int,
        val tileSource: MapEnum.TileSource
    )

    override fun onPause() {
        super.onPause()
        /**
         * Checking isFinishing skips pauses where the screen stays open, so the choice is saved
         * only when the activity is closing, and only if it changed.
         */
        if (requireActivity().isFinishing && newId != preId) {
            //保存地图
            Config.sourceTileId = newId
            //地图改变了
            MapSourceChangeEvent.send()
        }
    }
}
