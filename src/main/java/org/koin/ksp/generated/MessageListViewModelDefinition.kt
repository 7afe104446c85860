package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.MessageApiService
import com.welronex.aifarm.page.fragment.message.vm.MessageListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 消息列表 ViewModel
 */


public val MessageListViewModelDefinition: Function2<Scope, ParametersHolder, MessageListViewModel> = {
		scope,
		_ ->
		MessageListViewModel(scope.get<MessageApiService>(null, null))
	}
