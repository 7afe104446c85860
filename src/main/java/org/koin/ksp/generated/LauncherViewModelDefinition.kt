/*
 * Builds a LauncherViewModel for Koin. Its three constructor arguments are each resolved from the
 * scope by type, in order, and runtime parameters are ignored.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.activity.vm.LauncherViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LauncherViewModelDefinition: Function2<Scope, ParametersHolder,LauncherViewModel> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): LauncherViewModel =
      LauncherViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
  )
}
