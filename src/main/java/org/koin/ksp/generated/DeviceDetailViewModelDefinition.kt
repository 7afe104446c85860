/*
 * Builds a DeviceDetailViewModel for Koin. Its one constructor dependency is taken from the scope
 * by type, and the runtime parameters passed to invoke are ignored.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.device.vm.DeviceDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceDetailViewModelDefinition: Function2<Scope, ParametersHolder,DeviceDetailViewModel> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): DeviceDetailViewModel =
      DeviceDetailViewModel(
    scope.get(),
  )
}
