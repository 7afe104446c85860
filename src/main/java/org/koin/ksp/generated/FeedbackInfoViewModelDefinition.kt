/*
 * Declares the Koin ViewModel definition for FeedbackInfoViewModel and passes it the
 * FeedbackApiService that Koin resolves when the factory runs.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.FeedbackApiService
import com.welronex.aifarm.page.fragment.feedback.vm.FeedbackInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val moduleFeedbackInfoViewModel: Module = module {
    viewModel<FeedbackInfoViewModel> {FeedbackInfoViewModel(get<FeedbackApiService>())}
}
