/*
 * Creates a baseline from two coordinate points, A and B, through the baseline service. The plot,
 * name and type are read from the shared state object. Callers must set state.plot and state.name
 * before calling add, and the result arrives through the supplied callback.
 */
package com.welronex.aifarm.page.fragment.baseline.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.bean.vo.PointVO
import com.welronex.aifarm.bean.vo.PolygonVO
import com.welronex.aifarm.component.open.api.BaselineApiService
import com.welronex.aifarm.page.fragment.baseline.ui.BaselineDrawPointFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import com.welronex.netlib.net.utils.LocationUtils
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class BaselineDrawPointViewModel(val baselineApiService: BaselineApiService) : BaseViewModel<Any>() {

    class State {
        /**
         * Reading this lateinit in add before it is assigned throws
         * UninitializedPropertyAccessException, and the same holds for name.
         */
        lateinit var plot: PlotVO
        var plotPoints: MutableList<PolygonVO>? = null
        lateinit var name: String
        var linePoints: ArrayList<PointVO>? = null
        var type = BaselineDrawPointFragment.TYPE_DEUALT
    }

    val state = State()

    fun add(alat: Double, alon: Double, blat: Double, blon: Double, call: HttpResCall<BaselineVO>) {
        baselineApiService.add(
            viewModelScope,
            alat,
            alon,
            blat, blon,
            state.plot.id,
            LocationUtils.distance(alat, alon, blat, blon),
            state.name,
            if (state.type == BaselineDrawPointFragment.TYPE_DEUALT) {
                // The default type is sent as mode 1, and any other type is sent as mode 2.
                1
            } else {
                2
            }, call
        )
    }
}
