/*
 * Declares one Koin module that registers each definition object above, plus fourteen more, as
 * singletons, and exposes that module through an extension property on OpenModule. Each single is
 * built lazily on its first request and reused afterwards, so the order of declarations does not
 * set the order of construction. For example, HttpClientComponentDefinition can appear before
 * UserComponentDefinition because it looks up UserComponent only when it runs.
 */
package org.koin.ksp.generated

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * This top-level value is built once, on first read, so every caller of the extension property
 * below gets this same Module object.
 */
public val com_welronex_aifarm_component_OpenModule: Module = module {
  single(definition = CommonComponentDefinition)
  single(definition = HttpClientComponentDefinition)
  // bind adds IUserComponent as a second type for this one instance, so lookups by UserComponent
  // or by IUserComponent share it.
  single(definition = UserComponentDefinition) bind com.welronex.aifarm.component.open.base.IUserComponent::class
  single(definition = AifMachineApiServiceDefinition)
  single(definition = BaselineApiServiceDefinition)
  single(definition = CommonApiServiceDefinition)
  single(definition = DeviceApiServiceDefinition)
  single(definition = EmailApiServiceDefinition)
  single(definition = FarmApiServiceDefinition)
  single(definition = FarmToolsApiServiceDefinition)
  single(definition = FeedbackApiServiceDefinition)
  single(definition = LocationApiServiceDefinition)
  single(definition = MessageApiServiceDefinition)
  single(definition = PlotApiServiceDefinition)
  single(definition = ReportApiServiceDefinition)
  single(definition = SearchServiceDefinition)
  // These entries follow the same pattern; each registered type is whatever its definition object
  // returns.
  single(definition = OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_3)
  single(definition = OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_4)
  single(definition = OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_5)
  single(definition = OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_6)
  single(definition = OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_7)
  single(definition = OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_8)
  single(definition = OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_9)
  single(definition = OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_24)
  single(definition = OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_25)
  single(definition = OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_26)
  single(definition = OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_27)
  single(definition = OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_28)
  single(definition = OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_29)
  single(definition = OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_30)
}

/**
 * Lets callers write OpenModule.module instead of using the flat top-level name.
 */
public val com.welronex.aifarm.component.OpenModule.module: org.koin.core.module.Module
  get() = com_welronex_aifarm_component_OpenModule
