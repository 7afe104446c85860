/*
 * Registers a Koin ViewModel factory for FeedbackHistoryViewModel.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.FeedbackApiService
import com.welronex.aifarm.page.fragment.feedback.vm.FeedbackHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val moduleFeedbackHistoryViewModel: Module = module {
    // FeedbackApiService is resolved by type at creation time, and creation fails if no loaded
    // module defines it.
    viewModel<FeedbackHistoryViewModel> {FeedbackHistoryViewModel(get<FeedbackApiService>())}
}
