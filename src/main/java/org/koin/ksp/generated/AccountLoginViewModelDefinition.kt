/*
 * Registers a Koin ViewModel factory that builds AccountLoginViewModel from five dependencies
 * taken from the container, so the module must be loaded before any owner asks for it.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.component.open.FormatCheckComponent
import com.welronex.aifarm.component.open.PhoneComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.api.UserApiService
import com.welronex.aifarm.page.fragment.login.vm.AccountLoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val moduleAccountLoginViewModel: Module = module {
    // Each get call is resolved by type when the factory runs, and the arguments must stay in the
    // constructor's parameter order.
    viewModel<AccountLoginViewModel> {AccountLoginViewModel(get<UserComponent>(),get<PhoneComponent>(),get<ConfigComponent>(),get<UserApiService>(),get<FormatCheckComponent>())}
}
