/*
 * Creates a ChangeEmailViewModel for Koin through its no-argument constructor.
 */
package org.koin.ksp.generated


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin optimized lambda for [com.welronex.aifarm.page.fragment.me.vm.ChangeEmailViewModel]
 */
internal object ChangeEmailViewModelDefinition : Function2<Scope, ParametersHolder, com.welronex.aifarm.page.fragment.me.vm.ChangeEmailViewModel> {
  /**
   * No dependencies are resolved, so this call cannot fail on a missing Koin definition, and each
   * call returns a fresh instance.
   */
  override operator fun invoke(scope : Scope, wrap : ParametersHolder) : com.welronex.aifarm.page.fragment.me.vm.ChangeEmailViewModel = 
  	com.welronex.aifarm.page.fragment.me.vm.ChangeEmailViewModel()
}
