/*
 * Registers a Koin ViewModel factory for FeedbackViewModel, whose constructor takes no arguments,
 * so the factory needs no other definitions.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.feedback.vm.FeedbackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val moduleFeedbackViewModel: Module = module {
    viewModel<FeedbackViewModel> {FeedbackViewModel()}
}
