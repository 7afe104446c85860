/*
 * Builds the Koin registrations for the app's internal and open components and for its API
 * services, by adding them to a Module that a caller passes to invoke. Every definition is a
 * single, so Koin runs its lambda only on the first request for that type and then shares the
 * instance. Each one also gets secondary bindings. Components are bound to BaseComponent, some
 * also to an interface, and every API service is bound to BaseApiService, so consumers can request
 * the abstract type or collect a whole group with getAll.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.internal.CommonComponent
import com.welronex.aifarm.component.internal.HttpClientComponent
import com.welronex.aifarm.component.internal.HttpErrorCodeComponent
import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.component.open.FormatCheckComponent
import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.PhoneComponent
import com.welronex.aifarm.component.open.SearchComponent
import com.welronex.aifarm.component.open.UpdateComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.api.AifMachineApiService
import com.welronex.aifarm.component.open.api.BaselineApiService
import com.welronex.aifarm.component.open.api.CommonApiService
import com.welronex.aifarm.component.open.api.DeviceApiService
import com.welronex.aifarm.component.open.api.EmailApiService
import com.welronex.aifarm.component.open.api.FarmApiService
import com.welronex.aifarm.component.open.api.FarmToolsApiService
import com.welronex.aifarm.component.open.api.FeedbackApiService
import com.welronex.aifarm.component.open.api.LocationApiService
import com.welronex.aifarm.component.open.api.MessageApiService
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.component.open.api.ReportApiService
import com.welronex.aifarm.component.open.api.SearchService
import com.welronex.aifarm.component.open.api.TaskApiService
import com.welronex.aifarm.component.open.api.TypeApiService
import com.welronex.aifarm.component.open.api.UpdateApiService
import com.welronex.aifarm.component.open.api.UploadApiService
import com.welronex.aifarm.component.open.api.UserApiService
import com.welronex.aifarm.component.open.api.VerifyCodeApiService
import com.welronex.aifarm.component.open.api.WeatherApiService
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.aifarm.component.open.base.IFormatCheckComponent
import com.welronex.aifarm.component.open.base.IHttpErrorCodeComponent
import com.welronex.aifarm.component.open.base.IPhoneComponent
import com.welronex.aifarm.component.open.base.IUserComponent
import com.welronex.common.base.BaseComponent

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds

/**
 * Applied to a Koin Module to register every definition below. Only HttpClientComponent and
 * UpdateComponent look up their dependencies, lazily, so the order of registration does not
 * affect construction.
 */
internal object OpenModuleDefinitions : Function1<Module, Unit> {
  /**
   * Only changes the module it is given and builds no objects itself. The lambdas are stored and
   * run later, when Koin resolves each type, so a failing constructor shows up at first lookup
   * rather than here.
   */
  override operator fun invoke(module: Module) {
    // The bind adds BaseComponent as a secondary type, so this instance is found both by its
    // concrete class and among getAll<BaseComponent>() results.
    module.single<com.welronex.aifarm.component.internal.CommonComponent> { CommonComponent() } bind com.welronex.common.base.BaseComponent::class
    // Each get() is resolved from the type of the matching HttpClientComponent constructor
    // parameter, searching every loaded module. If no definition matches, Koin throws when this
    // singleton is first requested, not when the module loads.
    module.single<com.welronex.aifarm.component.internal.HttpClientComponent> { HttpClientComponent(get(), get()) } binds arrayOf(
      BaseComponent::class,
      IHttpErrorCodeComponent::class
    )
    // This definition is also bound to IHttpErrorCodeComponent, so two singletons share that
    // secondary type. getAll<IHttpErrorCodeComponent>() returns both instances.
    module.single<com.welronex.aifarm.component.internal.HttpErrorCodeComponent> { HttpErrorCodeComponent() } binds arrayOf(
      BaseComponent::class,
      IHttpErrorCodeComponent::class,
    )
    module.single<com.welronex.aifarm.component.open.ConfigComponent> { ConfigComponent() } bind com.welronex.common.base.BaseComponent::class
    // The IFormatCheckComponent binding lets callers depend on the interface instead of this
    // concrete class. Swapping the implementation then means editing only this line.
    module.single<com.welronex.aifarm.component.open.FormatCheckComponent> { FormatCheckComponent() } binds arrayOf(
      BaseComponent::class,
      IFormatCheckComponent::class
    )
    module.single<com.welronex.aifarm.component.open.LocationComponent> { LocationComponent() } bind com.welronex.common.base.BaseComponent::class
    // Bound to IPhoneComponent in the same way, so get<IPhoneComponent>() resolves to this
    // singleton.
    module.single<com.welronex.aifarm.component.open.PhoneComponent> { PhoneComponent() } binds arrayOf(
      BaseComponent::class,
      IPhoneComponent::class
    )
    module.single<com.welronex.aifarm.component.open.SearchComponent> { SearchComponent() } bind com.welronex.common.base.BaseComponent::class
    // As with HttpClientComponent, the two get() calls take their types from UpdateComponent's
    // constructor. Its dependencies must be registered somewhere in the loaded modules by the time
    // it is first resolved.
    module.single<com.welronex.aifarm.component.open.UpdateComponent> { UpdateComponent(get(), get()) } bind com.welronex.common.base.BaseComponent::class
    // The IUserComponent binding exposes this singleton through its interface, alongside the
    // BaseComponent group.
    module.single<com.welronex.aifarm.component.open.UserComponent> { UserComponent() } binds arrayOf(
      BaseComponent::class,
      IUserComponent::class
    )
    // From here to the end, each of the 20 API services has a no-argument constructor and a single
    // secondary binding to BaseApiService. That keeps them out of the BaseComponent group, so
    // getAll<BaseApiService>() collects only these services.
    module.single<com.welronex.aifarm.component.open.api.AifMachineApiService> { AifMachineApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.BaselineApiService> { BaselineApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.CommonApiService> { CommonApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.DeviceApiService> { DeviceApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.EmailApiService> { EmailApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.FarmApiService> { FarmApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.FarmToolsApiService> { FarmToolsApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.FeedbackApiService> { FeedbackApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.LocationApiService> { LocationApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.MessageApiService> { MessageApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.PlotApiService> { PlotApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.ReportApiService> { ReportApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    // Registered and bound the same way as the other services despite its name, so it is also
    // returned by getAll<BaseApiService>().
    module.single<com.welronex.aifarm.component.open.api.SearchService> { SearchService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.TaskApiService> { TaskApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.TypeApiService> { TypeApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.UpdateApiService> { UpdateApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.UploadApiService> { UploadApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.UserApiService> { UserApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    module.single<com.welronex.aifarm.component.open.api.VerifyCodeApiService> { VerifyCodeApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
    // Last definition. A new service needs its own line here with the same BaseApiService bind, or
    // getAll<BaseApiService>() will not return it.
    module.single<com.welronex.aifarm.component.open.api.WeatherApiService> { WeatherApiService() } bind com.welronex.aifarm.component.open.base.BaseApiService::class
  }
}
