/*
 * Produces a ReportApiService for Koin through its no-argument constructor, without reading the
 * scope or the parameters.
 */
package org.koin.ksp.generated


internal object ReportApiServiceDefinition :
  Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.welronex.aifarm.component.open.api.ReportApiService> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder):
      com.welronex.aifarm.component.open.api.ReportApiService = com.welronex.aifarm.component.open.api.ReportApiService()
}
