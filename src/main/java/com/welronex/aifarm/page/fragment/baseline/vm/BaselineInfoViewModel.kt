/*
 * Loads and edits a single baseline, keyed by state.id, through the baseline service. getInfo
 * fetches it using state.source. update reuses the plot id and creation mode of state.vo, so
 * state.vo must be set before update runs.
 */
package com.welronex.aifarm.page.fragment.baseline.vm

import androidx.lifecycle.viewModelScope
import com.welronex.aifarm.bean.vo.BaselineVO
import com.welronex.aifarm.bean.vo.PointVO
import com.welronex.aifarm.component.open.api.BaselineApiService
import com.welronex.aifarm.page.fragment.baseline.ui.BaselineInfoFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel
import com.welronex.netlib.net.utils.LocationUtils
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class BaselineInfoViewModel(val baselineApiService: BaselineApiService) : BaseViewModel<Any>() {

    class State {
        var vo: BaselineVO? = null
        var id: Long = 0L
        var type: Int = BaselineInfoFragment.TYPE_DEFAULT
        var source: Int = 0

        val points = arrayListOf<PointVO>()
    }

    val state = State()

    fun update(
        name: String,
        alat: Double,
        alon: Double,
        blat: Double,
        blon: Double,
        call: HttpResCall<Any>
    ) {
        // state.vo!! throws NullPointerException when no baseline is held. The creation mode falls
        // back to 1 when lineCreateMode is null. The length is recomputed from the two points with
        // LocationUtils.distance.
        baselineApiService.update(
            viewModelScope,
            alat,
            alon,
            blat, blon,
            state.vo!!.blockId,
            LocationUtils.distance(alat, alon, blat, blon),
            name, state.id, state.vo?.lineCreateMode
            ?: 1, call
        )
    }

    fun getInfo(call: HttpResCall<BaselineVO>) {
        baselineApiService.getInf(viewModelScope, state.id, state.source, call)
    }
}
