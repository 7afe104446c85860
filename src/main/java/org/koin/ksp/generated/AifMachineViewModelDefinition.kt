/*
 * Creates an AifMachineViewModel for Koin, resolving its one constructor argument from the scope
 * it is called with.
 */
package org.koin.ksp.generated


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin optimized lambda for [com.welronex.aifarm.page.fragment.machine.vm.AifMachineViewModel]
 */
internal object AifMachineViewModelDefinition : Function2<Scope, ParametersHolder, com.welronex.aifarm.page.fragment.machine.vm.AifMachineViewModel> {
  /**
   * If no definition matches the constructor parameter's type, scope.get() throws and no view
   * model is created.
   */
  override operator fun invoke(scope : Scope, wrap : ParametersHolder) : com.welronex.aifarm.page.fragment.machine.vm.AifMachineViewModel = 
  	com.welronex.aifarm.page.fragment.machine.vm.AifMachineViewModel(scope.get())
}
