/*
 * Gives Koin a SettingViewModel from its no-argument constructor; the scope is not consulted and
 * any supplied parameters are dropped.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.setting.vm.SettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingViewModelDefinition : Function2<Scope, ParametersHolder, SettingViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SettingViewModel = SettingViewModel()
}
