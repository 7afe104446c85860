/*
 * Builds a ChangePhoneViewModel for Koin with no constructor arguments, ignoring both the scope
 * and the parameters.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.me.vm.ChangePhoneViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public val ChangePhoneViewModelDefinition: Function2<Scope, ParametersHolder, ChangePhoneViewModel> = {
		_,
		_ ->
		ChangePhoneViewModel()
	}
