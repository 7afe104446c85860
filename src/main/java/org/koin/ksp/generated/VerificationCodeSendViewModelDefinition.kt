/*
 * Creates a VerificationCodeSendViewModel for Koin, resolving its four constructor arguments from
 * the scope it is called with.
 */
package org.koin.ksp.generated


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin optimized lambda for [com.welronex.aifarm.page.fragment.login.vm.VerificationCodeSendViewModel]
 */
internal object VerificationCodeSendViewModelDefinition : Function2<Scope, ParametersHolder, com.welronex.aifarm.page.fragment.login.vm.VerificationCodeSendViewModel> {
  /**
   * The four lookups run in constructor order, each typed by its parameter, and the view model is
   * built only if every one succeeds.
   */
  override operator fun invoke(scope : Scope, wrap : ParametersHolder) : com.welronex.aifarm.page.fragment.login.vm.VerificationCodeSendViewModel = 
  	com.welronex.aifarm.page.fragment.login.vm.VerificationCodeSendViewModel(scope.get(),
	scope.get(),scope.get(),scope.get())
}
