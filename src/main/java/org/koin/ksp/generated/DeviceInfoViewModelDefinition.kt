/*
 * Builds a DeviceInfoViewModel for Koin. Its four constructor arguments are each resolved from the
 * scope by type, in declaration order, and the caller's parameters are ignored.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.device.vm.DeviceInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceInfoViewModelDefinition: Function2<Scope, ParametersHolder,DeviceInfoViewModel> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): DeviceInfoViewModel =
      DeviceInfoViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
