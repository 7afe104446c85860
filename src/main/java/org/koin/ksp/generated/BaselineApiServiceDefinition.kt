/*
 * Builds a BaselineApiService with its no-argument constructor and ignores the scope and
 * parameters, so each Koin single holds one plain instance.
 */
package org.koin.ksp.generated


internal object BaselineApiServiceDefinition :
  Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder,
      com.welronex.aifarm.component.open.api.BaselineApiService> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder):
      com.welronex.aifarm.component.open.api.BaselineApiService = com.welronex.aifarm.component.open.api.BaselineApiService()
}
