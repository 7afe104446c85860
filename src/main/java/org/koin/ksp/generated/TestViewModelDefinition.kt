/*
 * Supplies Koin with a TestViewModel that takes the ConfigComponent resolved from the calling
 * scope.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.page.fragment.test.vm.TestViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TestViewModelDefinition : Function2<Scope, ParametersHolder, TestViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TestViewModel {
        // Parameters go unused; an unresolvable ConfigComponent makes get throw, so nothing is
        // built.
        return TestViewModel(
            scope.get<ConfigComponent>()
        )
    }
}
