/*
 * Creates a SetPasswordViewModel for Koin, filling its two constructor arguments from the calling
 * scope.
 */
package org.koin.ksp.generated


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin optimized lambda for [com.welronex.aifarm.page.fragment.login.vm.SetPasswordViewModel]
 */
internal object SetPasswordViewModelDefinition : Function2<Scope, ParametersHolder, com.welronex.aifarm.page.fragment.login.vm.SetPasswordViewModel> {
  /**
   * Both dependencies are looked up by their parameter types, first then second, and either lookup
   * throws if no definition exists.
   */
  override operator fun invoke(scope : Scope, wrap : ParametersHolder) : com.welronex.aifarm.page.fragment.login.vm.SetPasswordViewModel = 
  	com.welronex.aifarm.page.fragment.login.vm.SetPasswordViewModel(scope.get(),scope.get())
}
