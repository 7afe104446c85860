/*
 * Exposes eveType as a pass-through to ConfigStore, so reads and writes go straight to the stored
 * value with no copy held here.
 */
package com.welronex.aifarm.page.fragment.test.vm

import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.function.store.ConfigStore
import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class TestViewModel(
    val configComponent: ConfigComponent
) : BaseViewModel<Any>() {

    val state = State()

    class State {

    }

    var eveType
        get() = ConfigStore.eveType
        set(v){
            ConfigStore.eveType = v
        }

}
