/*
 * Builds an AifMachineModifyViewModel for Koin from a single dependency that the scope resolves;
 * the passed parameters are ignored.
 */
package org.koin.ksp.generated


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin optimized lambda for [com.welronex.aifarm.page.fragment.machine.vm.AifMachineModifyViewModel]
 */
internal object AifMachineModifyViewModelDefinition : Function2<Scope, ParametersHolder, com.welronex.aifarm.page.fragment.machine.vm.AifMachineModifyViewModel> {
  /**
   * scope.get() infers its type from the constructor parameter, so if no definition for that type
   * is declared, resolution fails here.
   */
  override operator fun invoke(scope : Scope, wrap : ParametersHolder) : com.welronex.aifarm.page.fragment.machine.vm.AifMachineModifyViewModel = 
  	com.welronex.aifarm.page.fragment.machine.vm.AifMachineModifyViewModel(scope.get())
}
