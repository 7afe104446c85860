/*
 * Builds an AifWorkTrackViewModel for Koin. The one constructor argument is resolved from the
 * scope by its declared type, and the caller's parameters are never read.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.device.vm.AifWorkTrackViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AifWorkTrackViewModelDefinition: Function2<Scope, ParametersHolder,AifWorkTrackViewModel> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): AifWorkTrackViewModel =
      AifWorkTrackViewModel(
    scope.get(),
  )
}
