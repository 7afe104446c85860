/*
 * An injectable view model whose State has no fields and which exposes no operations.
 */
package com.welronex.aifarm.page.fragment.feedback.vm

import com.welronex.model.lslib.base.vm.BaseViewModel
import org.koin.android.annotation.KoinViewModel

/**
 * 反馈
 */
@KoinViewModel
class FeedbackViewModel() : BaseViewModel<Any>() {

    val state = State()

    class State {

    }

}
