/*
 * Registers a Koin ViewModel factory for HomeEquipmentViewModel, which is built with no arguments
 * and needs no other definitions.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.home.vm.HomeEquipmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val moduleHomeEquipmentViewModel: Module = module {
    viewModel<HomeEquipmentViewModel> {HomeEquipmentViewModel()}
}
