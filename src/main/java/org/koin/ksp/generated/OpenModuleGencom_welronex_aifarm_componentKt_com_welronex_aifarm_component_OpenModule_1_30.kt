/*
 * Supplies a WeatherApiService in the shape of a Koin definition; each invoke call constructs one
 * with no arguments, ignoring both the scope and parameters.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.WeatherApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_30 : Function2<Scope, ParametersHolder, WeatherApiService> {
  override fun invoke(scope: Scope, it: ParametersHolder): WeatherApiService = 
          WeatherApiService()
}
