/*
 * Acts as the Koin factory for LocationApiService, calling its no-argument constructor and leaving
 * the scope and parameters untouched.
 */
package org.koin.ksp.generated


internal object LocationApiServiceDefinition :
  Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder,
      com.welronex.aifarm.component.open.api.LocationApiService> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder):
      com.welronex.aifarm.component.open.api.LocationApiService = com.welronex.aifarm.component.open.api.LocationApiService()
}
