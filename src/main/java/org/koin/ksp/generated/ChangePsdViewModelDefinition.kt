/*
 * Builds a ChangePsdViewModel for Koin from a UserComponent and a FormatCheckComponent looked up
 * in the given scope.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.FormatCheckComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.page.fragment.me.vm.ChangePsdViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Caller parameters are ignored, and the null qualifiers mean each lookup is by type only.
 */
public val ChangePsdViewModelDefinition: Function2<Scope, ParametersHolder, ChangePsdViewModel> = {
		scope,
		_ ->
		ChangePsdViewModel(scope.get<UserComponent>(null, null), scope.get<FormatCheckComponent>(null, null))
	}
