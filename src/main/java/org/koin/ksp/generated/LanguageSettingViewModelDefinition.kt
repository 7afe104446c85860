/*
 * Builds a LanguageSettingViewModel for Koin, passing it the ConfigComponent resolved from the
 * scope.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.page.fragment.me.vm.LanguageSettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation fails if no ConfigComponent is registered in the scope.
 */
public val LanguageSettingViewModelDefinition: Function2<Scope, ParametersHolder, LanguageSettingViewModel> = {
		scope,
		_ ->
		LanguageSettingViewModel(scope.get<ConfigComponent>(null, null))
	}
