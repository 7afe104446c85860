/*
 * Builds a HomeViewModel for Koin through its no-argument constructor. The scope and parameters go
 * unused, and each call yields a new instance.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.activity.vm.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelDefinition: Function2<Scope, ParametersHolder,HomeViewModel> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): HomeViewModel =
      HomeViewModel(
  )
}
