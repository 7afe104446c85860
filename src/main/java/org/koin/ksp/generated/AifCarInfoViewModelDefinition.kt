/*
 * Creates an AifCarInfoViewModel for Koin, with its one constructor argument taken from the
 * calling scope.
 */
package org.koin.ksp.generated


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin optimized lambda for [com.welronex.aifarm.page.fragment.machine.vm.AifCarInfoViewModel]
 */
internal object AifCarInfoViewModelDefinition : Function2<Scope, ParametersHolder, com.welronex.aifarm.page.fragment.machine.vm.AifCarInfoViewModel> {
  /**
   * Each call builds a new view model, and scope.get() resolves the argument by the constructor
   * parameter's declared type.
   */
  override operator fun invoke(scope : Scope, wrap : ParametersHolder) : com.welronex.aifarm.page.fragment.machine.vm.AifCarInfoViewModel = 
  	com.welronex.aifarm.page.fragment.machine.vm.AifCarInfoViewModel(scope.get())
}
