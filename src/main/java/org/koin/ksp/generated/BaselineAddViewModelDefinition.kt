/*
 * Registers a Koin ViewModel factory for BaselineAddViewModel, whose constructor takes no
 * arguments, so it needs no other definitions.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.baseline.vm.BaselineAddViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val moduleBaselineAddViewModel: Module = module {
    viewModel<BaselineAddViewModel> {BaselineAddViewModel()}
}
