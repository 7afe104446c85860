/*
 * Supplies Koin with an EmailApiService from its no-argument constructor and reads neither the
 * scope nor any passed parameters.
 */
package org.koin.ksp.generated


internal object EmailApiServiceDefinition :
  Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.welronex.aifarm.component.open.api.EmailApiService> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder):
      com.welronex.aifarm.component.open.api.EmailApiService = com.welronex.aifarm.component.open.api.EmailApiService()
}
