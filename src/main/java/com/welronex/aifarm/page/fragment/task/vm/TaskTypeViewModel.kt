/*
 * Serves TaskTypeFragment through Koin, with an empty State and no requests.
 */
package com.welronex.aifarm.page.fragment.task.vm

import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class TaskTypeViewModel : BaseViewModel<Any>() {

   val state = TaskTypeViewModel.State()
   class State {

   }

}
