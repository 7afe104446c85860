/*
 * Handles a tap on a bottom option pop entry by matching the entry's type to navigation, edit or
 * delete on the fragment's info fragment, and then dismissing the pop.
 */
package com.welronex.aifarm.page.fragment.device.ui

import com.welronex.aifarm.R
import com.welronex.aifarm.view.pop.DefaultBottomOptionPop
import com.dylanc.longan.toast

class BottomOptionItemHandler(
    private val fragment: DeviceInfoFragment,
    private val pop: DefaultBottomOptionPop
) : (DefaultBottomOptionPop.ItemInfo, Int) -> Unit {
    override fun invoke(item: DefaultBottomOptionPop.ItemInfo, position: Int) {
        when (item.type) {
            // The branches compare by equality, in order; a type that matches none of them does
            // nothing here but still reaches the dismiss below.
            fragment.viewModel.state.ITEM_TYPE_NAVIGATION -> {
                val info = fragment.infoFragment
                if (info.getVmeId().isNullOrEmpty()) {
                    fragment.toast(fragment.getString(R.string.unbind_device))
                } else {
                    // An exact 0.0 in either coordinate counts as no location data and stops
                    // navigation with a toast.
                    if (info.getLat() == 0.0){
                        fragment.toast(fragment.getString(R.string.no_geo_data))
                    }else{
                        if (info.getLon() == 0.0){
                            fragment.toast(fragment.getString(R.string.no_geo_data))
                        }else{
                            //获取位置名称
                            val name = if (info.getTitleText().isNullOrEmpty()){
                                "car"
                            }else info.getTitleText()

                            // The map app gets the title as the name, or "car" when the title is
                            // null or empty.
                            fragment.viewModel.gotoMapApp(info.getLat(), info.getLon(), name)
                        }
                    }
                }
            }

            fragment.viewModel.state.ITEM_TYPE_EDIT_INFO -> {
                fragment.infoFragment.edit()
            }

            fragment.viewModel.state.ITEM_TYPE_DELETE -> {
                fragment.infoFragment.delete()
            }
        }
        pop.dismiss()
    }
}
