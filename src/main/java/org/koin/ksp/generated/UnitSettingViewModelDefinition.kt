/*
 * Gives Koin a UnitSettingViewModel from its no-argument constructor; no lookups happen in the
 * scope and any supplied parameters are ignored.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.setting.vm.UnitSettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitSettingViewModelDefinition : Function2<Scope, ParametersHolder, UnitSettingViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): UnitSettingViewModel = UnitSettingViewModel()
}
