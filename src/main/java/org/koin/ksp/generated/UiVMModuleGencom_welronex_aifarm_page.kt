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
import com.welronex.aifarm.page.fragment.machine.vm.AifMachineMofifyViewModel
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
            // Because this is a factory, Koin runs the lambda on every resolution and keeps no
            // reference to the result. Each get or inject call receives a new HomeViewModel, and
            // holding on to it is left to the caller.
            HomeViewModel()
        })
        //LauncherViewModel
        (factory<com.welronex.aifarm.page.activity.vm.LauncherViewModel>{
            // The lambda ignores its Scope receiver and its parameters argument. Any values passed
            // with parametersOf when LauncherViewModel is injected are silently dropped, so a view
            // model that needs arguments has to read them inside its own lambda here.
            LauncherViewModel()
        })
        //BaselineAddViewModel
        (factory<com.welronex.aifarm.page.fragment.baseline.vm.BaselineAddViewModel>{
            // The binding key is exactly the type argument, with no qualifier and no extra bind.
            // Asking Koin for a supertype or interface of BaselineAddViewModel does not find this
            // definition.
            BaselineAddViewModel()
        })
        //BaselineDrawPointViewModel
        (factory<com.welronex.aifarm.page.fragment.baseline.vm.BaselineDrawPointViewModel>{
            BaselineDrawPointViewModel()
        })
        //BaselineInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.baseline.vm.BaselineInfoViewModel>{
            BaselineInfoViewModel()
        })
        //BaselineListViewModel
        (factory<com.welronex.aifarm.page.fragment.baseline.vm.BaselineListViewModel>{
            BaselineListViewModel()
        })
        //BaselineViewModel
        (factory<com.welronex.aifarm.page.fragment.baseline.vm.BaselineViewModel>{
            BaselineViewModel()
        })
        //NameEditViewModel
        (factory<com.welronex.aifarm.page.fragment.common.vm.NameEditViewModel>{
            // Every constructor here takes no arguments, so no definition depends on another.
            // Moving entries around within the module does not change what any resolution returns.
            NameEditViewModel()
        })
        //RefreshStatusLayoutViewModel
        (factory<com.welronex.aifarm.page.fragment.common.vm.RefreshStatusLayoutViewModel>{
            // Resolving RefreshStatusLayoutViewModel from two fragments yields two objects with
            // separate state. To share one instance it must be passed along, not resolved again.
            RefreshStatusLayoutViewModel()
        })
        //AifStatisticsViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.AifStatisticsViewModel>{
            // A constructor that throws does not stop the module from loading, because nothing is
            // built at registration. The error surfaces at the get or inject call, where Koin
            // wraps it as an instance creation failure.
            AifStatisticsViewModel()
        })
        //AifWorkTrackViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.AifWorkTrackViewModel>{
            AifWorkTrackViewModel()
        })
        //DeviceAddScanQrViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.DeviceAddScanQrViewModel>{
            DeviceAddScanQrViewModel()
        })
        //DeviceAddViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.DeviceAddViewModel>{
            DeviceAddViewModel()
        })
        //DeviceDetailViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.DeviceDetailViewModel>{
            DeviceDetailViewModel()
        })
        //DeviceInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.DeviceInfoViewModel>{
            DeviceInfoViewModel()
        })
        //DeviceListViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.DeviceListViewModel>{
            // The type argument is fully qualified, so the key is the class itself and not its
            // simple name. Two classes with the same simple name in different packages would still
            // get separate definitions.
            DeviceListViewModel()
        })
        //DeviceRenewalViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.DeviceRenewalViewModel>{
            DeviceRenewalViewModel()
        })
        //DeviceVerificationCodeViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.DeviceVerificationCodeViewModel>{
            DeviceVerificationCodeViewModel()
        })
        //ReportWebViewModel
        (factory<com.welronex.aifarm.page.fragment.device.vm.ReportWebViewModel>{
            ReportWebViewModel()
        })
        //FarmToolsInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsInfoViewModel>{
            FarmToolsInfoViewModel()
        })
        //FarmToolsModifyViewModel
        (factory<com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsModifyViewModel>{
            FarmToolsModifyViewModel()
        })
        //FarmToolsViewModel
        (factory<com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsViewModel>{
            FarmToolsViewModel()
        })
        //FeedbackAddViewModel
        (factory<com.welronex.aifarm.page.fragment.feedback.vm.FeedbackAddViewModel>{
            FeedbackAddViewModel()
        })
        //FeedbackHistoryViewModel
        (factory<com.welronex.aifarm.page.fragment.feedback.vm.FeedbackHistoryViewModel>{
            FeedbackHistoryViewModel()
        })
        //FeedbackInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.feedback.vm.FeedbackInfoViewModel>{
            FeedbackInfoViewModel()
        })
        //FeedbackViewModel
        (factory<com.welronex.aifarm.page.fragment.feedback.vm.FeedbackViewModel>{
            FeedbackViewModel()
        })
        //HomeEquipmentViewModel
        (factory<com.welronex.aifarm.page.fragment.home.vm.HomeEquipmentViewModel>{
            HomeEquipmentViewModel()
        })
        //HomeFarmViewModel
        (factory<com.welronex.aifarm.page.fragment.home.vm.HomeFarmViewModel>{
            HomeFarmViewModel()
        })
        //HomeFunctionViewModel
        (factory<com.welronex.aifarm.page.fragment.home.vm.HomeFunctionViewModel>{
            HomeFunctionViewModel()
        })
        //HomePlotViewModel
        (factory<com.welronex.aifarm.page.fragment.home.vm.HomePlotViewModel>{
            HomePlotViewModel()
        })
        //AccountLoginViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.AccountLoginViewModel>{
            AccountLoginViewModel()
        })
        //AccountRegistrationViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.AccountRegistrationViewModel>{
            AccountRegistrationViewModel()
        })
        //AgreementViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.AgreementViewModel>{
            AgreementViewModel()
        })
        //InputEmailOrPhoneViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.InputEmailOrPhoneViewModel>{
            InputEmailOrPhoneViewModel()
        })
        //PhoneAutoLoginViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.PhoneAutoLoginViewModel>{
            PhoneAutoLoginViewModel()
        })
        //PhoneBindViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.PhoneBindViewModel>{
            PhoneBindViewModel()
        })
        //SetPasswordViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.SetPasswordViewModel>{
            SetPasswordViewModel()
        })
        //VerificationCodeSendViewModel
        (factory<com.welronex.aifarm.page.fragment.login.vm.VerificationCodeSendViewModel>{
            VerificationCodeSendViewModel()
        })
        //AifCarInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.machine.vm.AifCarInfoViewModel>{
            AifCarInfoViewModel()
        })
        //AifMachineMofifyViewModel
        (factory<com.welronex.aifarm.page.fragment.machine.vm.AifMachineMofifyViewModel>{
            AifMachineMofifyViewModel()
        })
        //AifMachineViewModel
        (factory<com.welronex.aifarm.page.fragment.machine.vm.AifMachineViewModel>{
            AifMachineViewModel()
        })
        //ChangeEmailViewModel
        (factory<com.welronex.aifarm.page.fragment.me.vm.ChangeEmailViewModel>{
            ChangeEmailViewModel()
        })
        //ChangePhoneViewModel
        (factory<com.welronex.aifarm.page.fragment.me.vm.ChangePhoneViewModel>{
            ChangePhoneViewModel()
        })
        //ChangePsdViewModel
        (factory<com.welronex.aifarm.page.fragment.me.vm.ChangePsdViewModel>{
            ChangePsdViewModel()
        })
        //LanguageSettingViewModel
        (factory<com.welronex.aifarm.page.fragment.me.vm.LanguageSettingViewModel>{
            LanguageSettingViewModel()
        })
        //PersonInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.me.vm.PersonInfoViewModel>{
            PersonInfoViewModel()
        })
        //UserCenterViewModel
        (factory<com.welronex.aifarm.page.fragment.me.vm.UserCenterViewModel>{
            UserCenterViewModel()
        })
        //MessageCenterViewModel
        (factory<com.welronex.aifarm.page.fragment.message.vm.MessageCenterViewModel>{
            MessageCenterViewModel()
        })
        //MessageDetailViewModel
        (factory<com.welronex.aifarm.page.fragment.message.vm.MessageDetailViewModel>{
            MessageDetailViewModel()
        })
        //MessageListViewModel
        (factory<com.welronex.aifarm.page.fragment.message.vm.MessageListViewModel>{
            MessageListViewModel()
        })
        //BrandViewModel
        (factory<com.welronex.aifarm.page.fragment.param.vm.BrandViewModel>{
            BrandViewModel()
        })
        //TypeViewModel
        (factory<com.welronex.aifarm.page.fragment.param.vm.TypeViewModel>{
            TypeViewModel()
        })
        //PlotAddViewModel
        (factory<com.welronex.aifarm.page.fragment.plot.vm.PlotAddViewModel>{
            PlotAddViewModel()
        })
        //PlotBoundaryViewModel
        (factory<com.welronex.aifarm.page.fragment.plot.vm.PlotBoundaryViewModel>{
            PlotBoundaryViewModel()
        })
        //PlotDetailViewModel
        (factory<com.welronex.aifarm.page.fragment.plot.vm.PlotDetailViewModel>{
            PlotDetailViewModel()
        })
        //PlotImportViewModel
        (factory<com.welronex.aifarm.page.fragment.plot.vm.PlotImportViewModel>{
            PlotImportViewModel()
        })
        //PlotInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.plot.vm.PlotInfoViewModel>{
            PlotInfoViewModel()
        })
        //PlotModifyViewModel
        (factory<com.welronex.aifarm.page.fragment.plot.vm.PlotModifyViewModel>{
            PlotModifyViewModel()
        })
        //PlotWeatherViewModel
        (factory<com.welronex.aifarm.page.fragment.plot.vm.PlotWeatherViewModel>{
            PlotWeatherViewModel()
        })
        //FarmMapSettingViewModel
        (factory<com.welronex.aifarm.page.fragment.setting.vm.FarmMapSettingViewModel>{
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
            TaskAddViewModel()
        })
        //TaskInfoViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskInfoViewModel>{
            TaskInfoViewModel()
        })
        //TaskModifyViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskModifyViewModel>{
            TaskModifyViewModel()
        })
        //TaskPlotListViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskPlotListViewModel>{
            TaskPlotListViewModel()
        })
        //TaskPlotMapViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskPlotMapViewModel>{
            TaskPlotMapViewModel()
        })
        //TaskPlotViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskPlotViewModel>{
            TaskPlotViewModel()
        })
        //TaskTypeViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskTypeViewModel>{
            TaskTypeViewModel()
        })
        //TaskViewModel
        (factory<com.welronex.aifarm.page.fragment.task.vm.TaskViewModel>{
            TaskViewModel()
        })
        //TestViewModel
        (factory<com.welronex.aifarm.page.fragment.test.vm.TestViewModel>{
            // TestViewModel is registered the same way as the others, so it resolves in any build
            // that loads this module.
            TestViewModel()
        })
        //WeatherViewModel
        (factory<com.welronex.aifarm.page.fragment.weather.vm.WeatherViewModel>{
            // Each view model resolves only if it has an entry in this list. A class left out
            // compiles fine but throws a missing definition error when it is first requested, not
            // at build time.
            WeatherViewModel()
        })
}
