/*
 * Creates a PhoneBindViewModel for Koin, with all four constructor arguments resolved from the
 * scope it is called with.
 */
package org.koin.ksp.generated


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin optimized lambda for [com.welronex.aifarm.page.fragment.login.vm.PhoneBindViewModel]
 */
internal object PhoneBindViewModelDefinition : Function2<Scope, ParametersHolder, com.welronex.aifarm.page.fragment.login.vm.PhoneBindViewModel> {
  /**
   * Adding or reordering constructor parameters changes which types these four scope.get() calls
   * resolve.
   */
  override operator fun invoke(scope : Scope, wrap : ParametersHolder) : com.welronex.aifarm.page.fragment.login.vm.PhoneBindViewModel = 
  	com.welronex.aifarm.page.fragment.login.vm.PhoneBindViewModel(scope.get(),scope.get(),
	scope.get(),scope.get())
}
