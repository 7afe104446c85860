/*
 * Gives Koin a FarmMapSettingViewModel from its no-argument constructor; neither scope nor
 * parameters are read, so each invocation returns a new instance.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.setting.vm.FarmMapSettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FarmMapSettingViewModelDefinition : Function2<Scope, ParametersHolder, FarmMapSettingViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): FarmMapSettingViewModel = FarmMapSettingViewModel()
}
