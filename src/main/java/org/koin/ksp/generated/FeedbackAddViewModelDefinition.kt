/*
 * Registers a Koin ViewModel factory for FeedbackAddViewModel and fills its single constructor
 * argument from the container's FeedbackApiService definition.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.FeedbackApiService
import com.welronex.aifarm.page.fragment.feedback.vm.FeedbackAddViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val moduleFeedbackAddViewModel: Module = module {
    viewModel<FeedbackAddViewModel> {FeedbackAddViewModel(get<FeedbackApiService>())}
}
