/*
 * Takes an area value and writes it to tvChartArea after the accumulated work area label,
 * formatted by UnitUtil.getAreaM2ToSelect.
 */
package com.welronex.aifarm.page.fragment.device.ui

import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentAifMachineInfoBinding
import com.welronex.aifarm.utils.UnitUtil

class TrackAreaTextUpdater(private val binding: FragmentAifMachineInfoBinding,
                           private val fragment: DeviceInfoFragment) :
    (Double) -> Unit {
    override fun invoke(area: Double) {
        binding.tvChartArea.text =
            fragment.getString(R.string.accumulated_work_area) + UnitUtil.getAreaM2ToSelect(
                area)
    }

}
