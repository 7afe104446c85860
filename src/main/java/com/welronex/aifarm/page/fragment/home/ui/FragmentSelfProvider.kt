/*
 * Supplies the wrapped fragment itself whenever invoked, as a fragment-producing function.
 */
package com.welronex.aifarm.page.fragment.home.ui

import androidx.fragment.app.Fragment

class FragmentSelfProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
