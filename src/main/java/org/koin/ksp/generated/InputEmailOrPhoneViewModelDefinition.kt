/*
 * Creates an InputEmailOrPhoneViewModel for Koin, filling all four constructor arguments from the
 * calling scope.
 */
package org.koin.ksp.generated


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin optimized lambda for [com.welronex.aifarm.page.fragment.login.vm.InputEmailOrPhoneViewModel]
 */
internal object InputEmailOrPhoneViewModelDefinition : Function2<Scope, ParametersHolder, com.welronex.aifarm.page.fragment.login.vm.InputEmailOrPhoneViewModel> {
  /**
   * Arguments are evaluated left to right, so the resolutions run in parameter order, and a
   * failing lookup stops the remaining ones.
   */
  override operator fun invoke(scope : Scope, wrap : ParametersHolder) : com.welronex.aifarm.page.fragment.login.vm.InputEmailOrPhoneViewModel = 
  	com.welronex.aifarm.page.fragment.login.vm.InputEmailOrPhoneViewModel(scope.get(),scope.get(),
	scope.get(),scope.get())
}
