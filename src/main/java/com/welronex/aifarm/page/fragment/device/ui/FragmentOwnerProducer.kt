/*
 * Hands back the same fragment it was built with on every call.
 */
package com.welronex.aifarm.page.fragment.device.ui

import androidx.fragment.app.Fragment

/**
 * Fragment的provider
 */
class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment{
    override fun invoke(): Fragment {
        return fragment
    }
}
