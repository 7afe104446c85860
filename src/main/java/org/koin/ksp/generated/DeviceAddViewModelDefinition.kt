/*
 * Builds a DeviceAddViewModel for Koin. Each of the five constructor arguments is resolved from
 * the scope in order, by its inferred type. If any type has no definition, resolution throws
 * before the view model exists.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.device.vm.DeviceAddViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAddViewModelDefinition: Function2<Scope, ParametersHolder,DeviceAddViewModel> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): DeviceAddViewModel =
      DeviceAddViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
