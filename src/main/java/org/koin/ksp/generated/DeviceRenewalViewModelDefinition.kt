/*
 * Builds a DeviceRenewalViewModel for Koin. Both constructor arguments come from scope lookups by
 * type, so a missing definition for either makes invoke throw.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.device.vm.DeviceRenewalViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceRenewalViewModelDefinition: Function2<Scope, ParametersHolder,DeviceRenewalViewModel> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): DeviceRenewalViewModel =
      DeviceRenewalViewModel(
    scope.get(),
    scope.get(),
  )
}
