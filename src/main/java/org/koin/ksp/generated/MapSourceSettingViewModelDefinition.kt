/*
 * Gives Koin a MapSourceSettingViewModel from its no-argument constructor; scope and parameters go
 * unused, so each invocation returns a separate new instance.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.setting.vm.MapSourceSettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapSourceSettingViewModelDefinition : Function2<Scope, ParametersHolder, MapSourceSettingViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): MapSourceSettingViewModel = MapSourceSettingViewModel()
}
