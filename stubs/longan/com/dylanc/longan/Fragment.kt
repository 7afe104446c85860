// Stand-in for Longan's fragment helpers (Longan is not served here): the coroutine scope of the
// fragment's view lifecycle, written from the app's callers.
package com.dylanc.longan

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope
