/*
 * Builds a DeviceAddScanQrViewModel for Koin through its no-argument constructor. Both the scope
 * and the parameters are unused, and each call returns a new instance.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.device.vm.DeviceAddScanQrViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAddScanQrViewModelDefinition: Function2<Scope, ParametersHolder,DeviceAddScanQrViewModel> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): DeviceAddScanQrViewModel =
      DeviceAddScanQrViewModel(
  )
}
