/*
 * Supplies a FormatCheckComponent in the shape of a Koin definition; invoke calls its no-argument
 * constructor, so the passed scope and parameters are unused.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.FormatCheckComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_5 : Function2<Scope, ParametersHolder, FormatCheckComponent> {
  override fun invoke(scope: Scope, it: ParametersHolder): FormatCheckComponent = 
          FormatCheckComponent()
}
