/*
 * Builds a DeviceVerificationCodeViewModel for Koin. Its four constructor arguments are each
 * looked up in the scope by inferred type. The parameters holder is ignored, so values passed at
 * injection time never reach the view model.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.device.vm.DeviceVerificationCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceVerificationCodeViewModelDefinition: Function2<Scope, ParametersHolder,DeviceVerificationCodeViewModel> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): DeviceVerificationCodeViewModel =
      DeviceVerificationCodeViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
