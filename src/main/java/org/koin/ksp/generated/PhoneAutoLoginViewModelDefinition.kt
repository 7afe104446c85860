/*
 * Creates a PhoneAutoLoginViewModel for Koin, resolving its three constructor arguments from the
 * calling scope.
 */
package org.koin.ksp.generated


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin optimized lambda for [com.welronex.aifarm.page.fragment.login.vm.PhoneAutoLoginViewModel]
 */
internal object PhoneAutoLoginViewModelDefinition : Function2<Scope, ParametersHolder, com.welronex.aifarm.page.fragment.login.vm.PhoneAutoLoginViewModel> {
  /**
   * Each of the three scope.get() calls takes its type from its position in the constructor, and a
   * missing definition throws.
   */
  override operator fun invoke(scope : Scope, wrap : ParametersHolder) : com.welronex.aifarm.page.fragment.login.vm.PhoneAutoLoginViewModel = 
  	com.welronex.aifarm.page.fragment.login.vm.PhoneAutoLoginViewModel(scope.get(),scope.get(),
	scope.get())
}
