/*
 * Defines one Koin module that tells the container how to build each view model of the page layer,
 * with one factory definition per class. Initializing the module value creates no view models.
 * Each lambda runs only when its exact type is requested from Koin, and it builds a new instance
 * on every request. Constructor arguments come from get() calls, which resolve by each parameter's
 * declared type against the other modules loaded with this one. None of it takes effect until the
 * module is passed to startKoin or loadKoinModules.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.activity.vm.HomeViewModel
import com.welronex.aifarm.page.activity.vm.LauncherViewModel
import com.welronex.aifarm.page.fragment.baseline.vm.BaselineAddViewModel
import com.welronex.aifarm.page.fragment.baseline.vm.BaselineDrawPointViewModel
import com.welronex.aifarm.page.fragment.baseline.vm.BaselineInfoViewModel
import com.welronex.aifarm.page.fragment.baseline.vm.BaselineListViewModel
import com.welronex.aifarm.page.fragment.baseline.vm.BaselineViewModel
import com.welronex.aifarm.page.fragment.common.vm.NameEditViewModel
import com.welronex.aifarm.page.fragment.common.vm.RefreshStatusLayoutViewModel
import com.welronex.aifarm.page.fragment.device.vm.AifStatisticsViewModel
import com.welronex.aifarm.page.fragment.device.vm.AifWorkTrackViewModel
import com.welronex.aifarm.page.fragment.device.vm.DeviceAddScanQrViewModel
import com.welronex.aifarm.page.fragment.device.vm.DeviceAddViewModel
import com.welronex.aifarm.page.fragment.device.vm.DeviceDetailViewModel
import com.welronex.aifarm.page.fragment.device.vm.DeviceInfoViewModel
import com.welronex.aifarm.page.fragment.device.vm.DeviceListViewModel
import com.welronex.aifarm.page.fragment.device.vm.DeviceRenewalViewModel
import com.welronex.aifarm.page.fragment.device.vm.DeviceVerificationCodeViewModel
import com.welronex.aifarm.page.fragment.device.vm.ReportWebViewModel
import com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsInfoViewModel
import com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsModifyViewModel
import com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsViewModel
import com.welronex.aifarm.page.fragment.feedback.vm.FeedbackAddViewModel
import com.welronex.aifarm.page.fragment.feedback.vm.FeedbackHistoryViewModel
import com.welronex.aifarm.page.fragment.feedback.vm.FeedbackInfoViewModel
import com.welronex.aifarm.page.fragment.feedback.vm.FeedbackViewModel
import com.welronex.aifarm.page.fragment.home.vm.HomeEquipmentViewModel
import com.welronex.aifarm.page.fragment.home.vm.HomeFarmViewModel
import com.welronex.aifarm.page.fragment.home.vm.HomeFunctionViewModel
import com.welronex.aifarm.page.fragment.home.vm.HomePlotViewModel
import com.welronex.aifarm.page.fragment.login.vm.AccountLoginViewModel
import com.welronex.aifarm.page.fragment.login.vm.AccountRegistrationViewModel
import com.welronex.aifarm.page.fragment.login.vm.AgreementViewModel
import com.welronex.aifarm.page.fragment.login.vm.InputEmailOrPhoneViewModel
import com.welronex.aifarm.page.fragment.login.vm.PhoneAutoLoginViewModel
import com.welronex.aifarm.page.fragment.login.vm.PhoneBindViewModel
import com.welronex.aifarm.page.fragment.login.vm.SetPasswordViewModel
import com.welronex.aifarm.page.fragment.login.vm.VerificationCodeSendViewModel
import com.welronex.aifarm.page.fragment.machine.vm.AifCarInfoViewModel
import com.welronex.aifarm.page.fragment.machine.vm.AifMachineModifyViewModel
import com.welronex.aifarm.page.fragment.machine.vm.AifMachineViewModel
import com.welronex.aifarm.page.fragment.me.vm.ChangeEmailViewModel
import com.welronex.aifarm.page.fragment.me.vm.ChangePhoneViewModel
import com.welronex.aifarm.page.fragment.me.vm.ChangePsdViewModel
import com.welronex.aifarm.page.fragment.me.vm.LanguageSettingViewModel
import com.welronex.aifarm.page.fragment.me.vm.PersonInfoViewModel
import com.welronex.aifarm.page.fragment.me.vm.UserCenterViewModel
import com.welronex.aifarm.page.fragment.message.vm.MessageCenterViewModel
import com.welronex.aifarm.page.fragment.message.vm.MessageDetailViewModel
import com.welronex.aifarm.page.fragment.message.vm.MessageListViewModel
import com.welronex.aifarm.page.fragment.param.vm.BrandViewModel
import com.welronex.aifarm.page.fragment.param.vm.TypeViewModel
import com.welronex.aifarm.page.fragment.plot.vm.PlotAddViewModel
import com.welronex.aifarm.page.fragment.plot.vm.PlotBoundaryViewModel
import com.welronex.aifarm.page.fragment.plot.vm.PlotDetailViewModel
import com.welronex.aifarm.page.fragment.plot.vm.PlotImportViewModel
import com.welronex.aifarm.page.fragment.plot.vm.PlotInfoViewModel
import com.welronex.aifarm.page.fragment.plot.vm.PlotModifyViewModel
import com.welronex.aifarm.page.fragment.plot.vm.PlotWeatherViewModel
import com.welronex.aifarm.page.fragment.setting.vm.FarmMapSettingViewModel
import com.welronex.aifarm.page.fragment.setting.vm.MapSourceSettingViewModel
import com.welronex.aifarm.page.fragment.setting.vm.SettingViewModel
import com.welronex.aifarm.page.fragment.setting.vm.UnitSettingViewModel
import com.welronex.aifarm.page.fragment.task.vm.TaskAddViewModel
import com.welronex.aifarm.page.fragment.task.vm.TaskInfoViewModel
import com.welronex.aifarm.page.fragment.task.vm.TaskModifyViewModel
import com.welronex.aifarm.page.fragment.task.vm.TaskPlotListViewModel
import com.welronex.aifarm.page.fragment.task.vm.TaskPlotMapViewModel
import com.welronex.aifarm.page.fragment.task.vm.TaskPlotViewModel
import com.welronex.aifarm.page.fragment.task.vm.TaskTypeViewModel
import com.welronex.aifarm.page.fragment.task.vm.TaskViewModel
import com.welronex.aifarm.page.fragment.test.vm.TestViewModel
import com.welronex.aifarm.page.fragment.weather.vm.WeatherViewModel

import org.koin.core.module.Module
import org.koin.dsl.module

// Each view model is registered as an unqualified factory in the root scope.
public val com_welronex_aifarm_page_UiVMModule : Module = module {
        //HomeViewModel
        (factory<com.welronex.aifarm.page.activity.vm.HomeViewModel>{
            // With no constructor arguments this entry never asks the container for anything, so
            // building it cannot fail for lack of a definition elsewhere.
            HomeViewModel()
        })
        //LauncherViewModel
        (factory<com.welronex.aifarm.page.activity.vm.LauncherViewModel>{
            // The lambda resolves the constructor's dependencies from its Scope receiver and ignores
            // its parameters argument. Any values passed with parametersOf when LauncherViewModel is
            // injected are silently dropped.
            LauncherViewModel(get(), get(), get())
        })
        //BaselineAddViewModel
        (factory<com.welronex.aifarm.page.fragment.baseline.vm.BaselineAddViewModel>{
            // Because this is a factory, two requests for this type give two separate objects, and
            // state held in one is not visible through the other.
            BaselineAddViewModel()
        })
        //BaselineDrawPointViewModel
        (factory<com.welronex.aifarm.page.fragment.baseline.vm.BaselineDrawPointViewModel>{
            // The single get() has no type argument. Kotlin infers it from the constructor's only
            // parameter, and Koin uses that type as the lookup key.
            BaselineDrawPointViewModel(get())
        })
        //BaselineInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.baseline.vm.BaselineInfoViewModel>{
            // If no loaded module provides this parameter's type, Koin throws at the moment this
            // view model is requested. Loading the module does not report the gap, so a missing
            // definition shows up only on first use.
            BaselineInfoViewModel(get())
        })
        //BaselineListViewModel
        (factory<com.welronex.aifarm.page.fragment.baseline.vm.BaselineListViewModel>{
            // Each get() is a separate lookup. If both parameters had the same type, both would be
            // served by the same definition, and whether they then share one object depends on
            // that definition being a single or a factory.
            BaselineListViewModel(get(), get())
        })
        //BaselineViewModel
        (factory<com.welronex.aifarm.page.fragment.baseline.vm.BaselineViewModel>{
            // The type argument on factory is the only key this entry is stored under. A request
            // for a supertype or interface of this class finds nothing here, because no extra type
            // is bound.
            BaselineViewModel()
        })
        //NameEditViewModel
        (factory<com.welronex.aifarm.page.fragment.common.vm.NameEditViewModel>{
            // Dependencies are looked up only when a view model is built, so moving entries around
            // within the module does not change what any resolution returns.
            NameEditViewModel()
        })
        //RefreshStatusLayoutViewModel
        (factory<com.welronex.aifarm.page.fragment.common.vm.RefreshStatusLayoutViewModel>{
            // Adding a constructor parameter without a default value stops this call from
            // compiling until a matching get() is added. The same holds for every entry below.
            RefreshStatusLayoutViewModel()
        })
        //AifStatisticsViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.AifStatisticsViewModel>{
            // Whether this view model shares its dependency with others is decided by that
            // dependency's own definition: a single gives every caller the same object, a factory
            // gives each a new one.
            AifStatisticsViewModel(get())
        })
        //AifWorkTrackViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.AifWorkTrackViewModel>{
            // Resolution is synchronous. The dependency is built, or fetched if already built, on
            // the thread that requested this view model, before this constructor runs.
            AifWorkTrackViewModel(get())
        })
        //DeviceAddScanQrViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.DeviceAddScanQrViewModel>{
            DeviceAddScanQrViewModel()
        })
        //DeviceAddViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.DeviceAddViewModel>{
            // Five lookups run left to right as Kotlin evaluates the arguments. If, say, the third
            // type has no definition, the first two results are already built and then dropped
            // when the exception ends the construction.
            DeviceAddViewModel(get(), get(), get(), get(), get())
        })
        //DeviceDetailViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.DeviceDetailViewModel>{
            DeviceDetailViewModel(get())
        })
        //DeviceInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.DeviceInfoViewModel>{
            // The four get() calls read the same, so reordering the constructor's parameters needs
            // no edit here. Each call takes its type from the parameter in its position.
            DeviceInfoViewModel(get(), get(), get(), get())
        })
        //DeviceListViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.DeviceListViewModel>{
            // Both arguments are resolved anew each time this factory runs. Opening the same
            // screen twice therefore repeats both lookups.
            DeviceListViewModel(get(), get())
        })
        //DeviceRenewalViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.DeviceRenewalViewModel>{
            DeviceRenewalViewModel(get(), get())
        })
        //DeviceVerificationCodeViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.DeviceVerificationCodeViewModel>{
            // Four lookups must all succeed. One missing definition among them is enough to make
            // every request for this view model throw.
            DeviceVerificationCodeViewModel(get(), get(), get(), get())
        })
        //ReportWebViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.ReportWebViewModel>{
            ReportWebViewModel()
        })
        //FarmToolsInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsInfoViewModel>{
            // A request for this view model brings one lookup. The dependency is shared or new per
            // request as its own definition decides.
            FarmToolsInfoViewModel(get())
        })
        //FarmToolsModifyViewModel
        (factory<com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsModifyViewModel>{
            FarmToolsModifyViewModel(get())
        })
        //FarmToolsViewModel
        (factory<com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsViewModel>{
            FarmToolsViewModel(get())
        })
        //FeedbackAddViewModel
        (factory<com.welronex.aifarm.page.fragment.feedback.vm.FeedbackAddViewModel>{
            // If the dependency's definition in turn needs this view model, each get() would call
            // the other without end. A cycle through any entry here recurses until the stack runs
            // out.
            FeedbackAddViewModel(get())
        })
        //FeedbackHistoryViewModel
        (factory<com.welronex.aifarm.page.fragment.feedback.vm.FeedbackHistoryViewModel>{
            FeedbackHistoryViewModel(get())
        })
        //FeedbackInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.feedback.vm.FeedbackInfoViewModel>{
            FeedbackInfoViewModel(get())
        })
        //FeedbackViewModel
        (factory<com.welronex.aifarm.page.fragment.feedback.vm.FeedbackViewModel>{
            // No arguments. The object is built directly and handed back without touching the
            // container.
            FeedbackViewModel()
        })
        //HomeEquipmentViewModel
        (factory<com.welronex.aifarm.page.fragment.home.vm.HomeEquipmentViewModel>{
            HomeEquipmentViewModel()
        })
        //HomeFarmViewModel
        (factory<com.welronex.aifarm.page.fragment.home.vm.HomeFarmViewModel>{
            // Three parameters, three lookups in declaration order. Adding a fourth parameter
            // requires a fourth get() here.
            HomeFarmViewModel(get(), get(), get())
        })
        //HomeFunctionViewModel
        (factory<com.welronex.aifarm.page.fragment.home.vm.HomeFunctionViewModel>{
            HomeFunctionViewModel(get(), get(), get())
        })
        //HomePlotViewModel
        (factory<com.welronex.aifarm.page.fragment.home.vm.HomePlotViewModel>{
            HomePlotViewModel(get(), get())
        })
        //AccountLoginViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.AccountLoginViewModel>{
            // Five lookups, the most of any entry in this module together with the other
            // five-argument entry above. More lookups mean more definitions that must be present
            // wherever this module is loaded.
            AccountLoginViewModel(get(), get(), get(), get(), get())
        })
        //AccountRegistrationViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.AccountRegistrationViewModel>{
            AccountRegistrationViewModel(get(), get(), get(), get())
        })
        //AgreementViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.AgreementViewModel>{
            AgreementViewModel(get())
        })
        //InputEmailOrPhoneViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.InputEmailOrPhoneViewModel>{
            // Each of the four arguments needs its own definition among the loaded modules. The
            // lookup for each is chosen from the parameter type at compile time.
            InputEmailOrPhoneViewModel(get(), get(), get(), get())
        })
        //PhoneAutoLoginViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.PhoneAutoLoginViewModel>{
            PhoneAutoLoginViewModel(get(), get(), get())
        })
        //PhoneBindViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.PhoneBindViewModel>{
            // Same four-lookup pattern. A missing binding for any one parameter surfaces only when
            // this view model is first requested.
            PhoneBindViewModel(get(), get(), get(), get())
        })
        //SetPasswordViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.SetPasswordViewModel>{
            SetPasswordViewModel(get(), get())
        })
        //VerificationCodeSendViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.VerificationCodeSendViewModel>{
            // Four lookups again. Adding, removing or retyping a constructor parameter must be
            // matched by the get() list on this line.
            VerificationCodeSendViewModel(get(), get(), get(), get())
        })
        //AifCarInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.machine.vm.AifCarInfoViewModel>{
            AifCarInfoViewModel(get())
        })
        //AifMachineModifyViewModel
        (factory<com.welronex.aifarm.page.fragment.machine.vm.AifMachineModifyViewModel>{
            AifMachineModifyViewModel(get())
        })
        //AifMachineViewModel
        (factory<com.welronex.aifarm.page.fragment.machine.vm.AifMachineViewModel>{
            AifMachineViewModel(get())
        })
        //ChangeEmailViewModel
        (factory<com.welronex.aifarm.page.fragment.me.vm.ChangeEmailViewModel>{
            // Built with no arguments, so requesting it works even when no other module is loaded.
            ChangeEmailViewModel()
        })
        //ChangePhoneViewModel
        (factory<com.welronex.aifarm.page.fragment.me.vm.ChangePhoneViewModel>{
            ChangePhoneViewModel()
        })
        //ChangePsdViewModel
        (factory<com.welronex.aifarm.page.fragment.me.vm.ChangePsdViewModel>{
            // Two lookups. Left-to-right evaluation means the first parameter's dependency is
            // resolved before the second's.
            ChangePsdViewModel(get(), get())
        })
        //LanguageSettingViewModel
        (factory<com.welronex.aifarm.page.fragment.me.vm.LanguageSettingViewModel>{
            LanguageSettingViewModel(get())
        })
        //PersonInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.me.vm.PersonInfoViewModel>{
            PersonInfoViewModel(get())
        })
        //UserCenterViewModel
        (factory<com.welronex.aifarm.page.fragment.me.vm.UserCenterViewModel>{
            // Three lookups. Every request builds a new view model, though the objects passed in
            // may be shared if their definitions are singles.
            UserCenterViewModel(get(), get(), get())
        })
        //MessageCenterViewModel
        (factory<com.welronex.aifarm.page.fragment.message.vm.MessageCenterViewModel>{
            MessageCenterViewModel(get())
        })
        //MessageDetailViewModel
        (factory<com.welronex.aifarm.page.fragment.message.vm.MessageDetailViewModel>{
            MessageDetailViewModel(get())
        })
        //MessageListViewModel
        (factory<com.welronex.aifarm.page.fragment.message.vm.MessageListViewModel>{
            MessageListViewModel(get())
        })
        //BrandViewModel
        (factory<com.welronex.aifarm.page.fragment.param.vm.BrandViewModel>{
            // Two arguments resolved by type. Moving this entry within the module changes nothing,
            // because lookups wait until construction.
            BrandViewModel(get(), get())
        })
        //TypeViewModel
        (factory<com.welronex.aifarm.page.fragment.param.vm.TypeViewModel>{
            TypeViewModel(get())
        })
        //PlotAddViewModel
        (factory<com.welronex.aifarm.page.fragment.plot.vm.PlotAddViewModel>{
            PlotAddViewModel(get())
        })
        //PlotBoundaryViewModel
        (factory<com.welronex.aifarm.page.fragment.plot.vm.PlotBoundaryViewModel>{
            // Three lookups. An exception from any dependency's own constructor propagates out of
            // this lambda and fails the request for this view model.
            PlotBoundaryViewModel(get(), get(), get())
        })
        //PlotDetailViewModel
        (factory<com.welronex.aifarm.page.fragment.plot.vm.PlotDetailViewModel>{
            // No arguments and no lookups. Each request simply returns a new object.
            PlotDetailViewModel()
        })
        //PlotImportViewModel
        (factory<com.welronex.aifarm.page.fragment.plot.vm.PlotImportViewModel>{
            PlotImportViewModel(get())
        })
        //PlotInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.plot.vm.PlotInfoViewModel>{
            PlotInfoViewModel(get(), get())
        })
        //PlotModifyViewModel
        (factory<com.welronex.aifarm.page.fragment.plot.vm.PlotModifyViewModel>{
            PlotModifyViewModel(get())
        })
        //PlotWeatherViewModel
        (factory<com.welronex.aifarm.page.fragment.plot.vm.PlotWeatherViewModel>{
            PlotWeatherViewModel(get())
        })
        //FarmMapSettingViewModel
        (factory<com.welronex.aifarm.page.fragment.setting.vm.FarmMapSettingViewModel>{
            // The four setting entries from here through UnitSettingViewModel all take no
            // constructor arguments, so none of them depends on other modules being loaded.
            FarmMapSettingViewModel()
        })
        //MapSourceSettingViewModel
        (factory<com.welronex.aifarm.page.fragment.setting.vm.MapSourceSettingViewModel>{
            MapSourceSettingViewModel()
        })
        //SettingViewModel
        (factory<com.welronex.aifarm.page.fragment.setting.vm.SettingViewModel>{
            SettingViewModel()
        })
        //UnitSettingViewModel
        (factory<com.welronex.aifarm.page.fragment.setting.vm.UnitSettingViewModel>{
            UnitSettingViewModel()
        })
        //TaskAddViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskAddViewModel>{
            // One lookup. Replacing this factory with a single would make every caller share one
            // instance and its state.
            TaskAddViewModel(get())
        })
        //TaskInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskInfoViewModel>{
            TaskInfoViewModel(get())
        })
        //TaskModifyViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskModifyViewModel>{
            TaskModifyViewModel(get())
        })
        //TaskPlotListViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskPlotListViewModel>{
            // Constructed with no arguments. Nothing from the container reaches this view model
            // through its constructor.
            TaskPlotListViewModel()
        })
        //TaskPlotMapViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskPlotMapViewModel>{
            // Two lookups, resolved left to right when this view model is requested.
            TaskPlotMapViewModel(get(), get())
        })
        //TaskPlotViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskPlotViewModel>{
            TaskPlotViewModel(get())
        })
        //TaskTypeViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskTypeViewModel>{
            TaskTypeViewModel()
        })
        //TaskViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskViewModel>{
            // Two lookups per request. Requesting the same type again repeats both and returns a
            // different view model.
            TaskViewModel(get(), get())
        })
        //TestViewModel
        (factory<com.welronex.aifarm.page.fragment.test.vm.TestViewModel>{
            // Registered like the rest, so it resolves in any app that loads this module. Leaving
            // it out of the module would make requests for it throw.
            TestViewModel(get())
        })
        //WeatherViewModel
        (factory<com.welronex.aifarm.page.fragment.weather.vm.WeatherViewModel>{
            // A view model class without an entry inside these module braces cannot be obtained
            // from Koin. A request for it throws, because factories for other types are not
            // consulted.
            WeatherViewModel(get(), get(), get())
        })
}
