/*
 * Builds an AifStatisticsViewModel for Koin. invoke ignores the passed parameters and fills the
 * single constructor argument by resolving that argument's type from the given scope.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.device.vm.AifStatisticsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AifStatisticsViewModelDefinition: Function2<Scope, ParametersHolder,AifStatisticsViewModel> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): AifStatisticsViewModel =
      AifStatisticsViewModel(
    scope.get(),
  )
}
