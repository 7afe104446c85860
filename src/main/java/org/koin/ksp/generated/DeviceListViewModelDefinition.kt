/*
 * Builds a DeviceListViewModel for Koin. Its two constructor arguments are resolved from the scope
 * by their parameter types, and nothing is read from the parameters holder.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.device.vm.DeviceListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceListViewModelDefinition: Function2<Scope, ParametersHolder,DeviceListViewModel> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): DeviceListViewModel =
      DeviceListViewModel(
    scope.get(),
    scope.get(),
  )
}
