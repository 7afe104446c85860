package org.koin.ksp.generated

import com.welronex.aifarm.page.UiVMModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each view model is built per ViewModelStoreOwner, not shared app-wide. A missing dependency only
 * fails when that view model is first requested.
 */
public val com_welronex_aifarm_page_UiVMModule : Module = module {
  viewModel(definition = HomeViewModelDefinition)
  viewModel(definition = LauncherViewModelDefinition)
  viewModel(definition = AifStatisticsViewModelDefinition)
  viewModel(definition = AifWorkTrackViewModelDefinition)
  viewModel(definition = DeviceAddScanQrViewModelDefinition)
  viewModel(definition = DeviceAddViewModelDefinition)
  viewModel(definition = DeviceDetailViewModelDefinition)
  viewModel(definition = DeviceInfoViewModelDefinition)
  viewModel(definition = DeviceListViewModelDefinition)
  viewModel(definition = DeviceRenewalViewModelDefinition)
  viewModel(definition = DeviceVerificationCodeViewModelDefinition)
  viewModel(definition = ReportWebViewModelDefinition)
}

/**
 * Returns the same Module instance on every access, so loading it twice loads identical
 * definitions.
 */
public val UiVMModule.module: Module get() = com_welronex_aifarm_page_UiVMModule
