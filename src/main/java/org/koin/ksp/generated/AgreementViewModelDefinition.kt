/*
 * Creates an AgreementViewModel for Koin, passing it the single dependency resolved from the
 * calling scope.
 */
package org.koin.ksp.generated


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin optimized lambda for [com.welronex.aifarm.page.fragment.login.vm.AgreementViewModel]
 */
internal object AgreementViewModelDefinition : Function2<Scope, ParametersHolder, com.welronex.aifarm.page.fragment.login.vm.AgreementViewModel> {
  /**
   * The looked-up type is inferred from the constructor's one parameter, so changing that
   * parameter changes what Koin resolves.
   */
  override operator fun invoke(scope : Scope, wrap : ParametersHolder) : com.welronex.aifarm.page.fragment.login.vm.AgreementViewModel = 
  	com.welronex.aifarm.page.fragment.login.vm.AgreementViewModel(scope.get())
}
