/*
 * Creates an AccountRegistrationViewModel for Koin, taking all four of its constructor arguments
 * from the scope it is called with.
 */
package org.koin.ksp.generated


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin optimized lambda for [com.welronex.aifarm.page.fragment.login.vm.AccountRegistrationViewModel]
 */
internal object AccountRegistrationViewModelDefinition : Function2<Scope, ParametersHolder, com.welronex.aifarm.page.fragment.login.vm.AccountRegistrationViewModel> {
  /**
   * Each scope.get() infers its type from the matching constructor parameter, and Koin throws if
   * any of those four types has no definition.
   */
  override operator fun invoke(scope : Scope, wrap : ParametersHolder) : com.welronex.aifarm.page.fragment.login.vm.AccountRegistrationViewModel = 
  	com.welronex.aifarm.page.fragment.login.vm.AccountRegistrationViewModel(scope.get(),scope.get(),
	scope.get(),scope.get())
}
