/*
 * Builds a ReportWebViewModel for Koin through its empty constructor. Neither the scope nor the
 * parameters holder is touched, and each call returns a new object.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.device.vm.ReportWebViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportWebViewModelDefinition: Function2<Scope, ParametersHolder,ReportWebViewModel> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): ReportWebViewModel =
      ReportWebViewModel(
  )
}
