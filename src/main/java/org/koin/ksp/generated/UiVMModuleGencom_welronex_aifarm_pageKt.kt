/*
 * Exposes a module property on UiVMModule that returns the package-level Koin Module value for
 * registration.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.UiVMModule
import org.koin.core.module.Module

public val UiVMModule.module: Module get() = com_welronex_aifarm_page_UiVMModule
