/*
 * Creates a BaselineDrawPointViewModel for Koin, handing it the one dependency that the calling
 * scope resolves.
 */
package org.koin.ksp.generated


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin optimized lambda for [com.welronex.aifarm.page.fragment.baseline.vm.BaselineDrawPointViewModel]
 */
internal object BaselineDrawPointViewModelDefinition : Function2<Scope, ParametersHolder, com.welronex.aifarm.page.fragment.baseline.vm.BaselineDrawPointViewModel> {
  /**
   * The dependency comes from the scope passed in, so it reflects whatever that scope, or its
   * parents, define for the parameter's type.
   */
  override operator fun invoke(scope : Scope, wrap : ParametersHolder) : com.welronex.aifarm.page.fragment.baseline.vm.BaselineDrawPointViewModel = 
  	com.welronex.aifarm.page.fragment.baseline.vm.BaselineDrawPointViewModel(scope.get())
}
