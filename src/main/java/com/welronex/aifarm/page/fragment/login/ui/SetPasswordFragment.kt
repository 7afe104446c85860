/*
 * Lets the user set a new password from parameters passed in by the previous page. initData
 * decodes the "page_params" JSON into a SetPasswordViewModel.State and copies its public
 * properties into the view model's state by reflection. Each edit of the password field stores the
 * text in that state and re-checks whether the submit button may be enabled. Tapping the button
 * calls updatePasswordForget, and a successful response closes every activity and opens the
 * account login page.
 */
package com.welronex.aifarm.page.fragment.login.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.LiveData

import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentSetPasswordBinding
import com.welronex.aifarm.page.fragment.login.vm.SetPasswordViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.utils.BeanUtil
import com.welronex.common.utils.GsonUtil
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.reflect.TypeToken

import kotlin.reflect.KMutableProperty
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

import org.koin.androidx.viewmodel.ext.android.viewModel

class SetPasswordFragment : BaseUIFragment() {

    override val binding by FragmentViewBinding(FragmentSetPasswordBinding::class.java)
    override val viewModel by viewModel<SetPasswordViewModel>()

    /**
     * Built lazily and reused for every submit; on success it first finishes all activities and
     * only then starts AccountLoginFragment, so the login page is opened fresh.
     */
    private val updatePasswordForgetCall by lazy {
        object : HttpResCall<String>(0, loading) {
            override fun success(data: String?) {
                ActivityUtils.finishAllActivities()
                startPageFragment(AccountLoginFragment::class.java)
            }
        }
    }

    override fun getTitleId(): Int
        = R.string.login_set_password

    override fun doBusiness() {

    }

    override fun initData(bundle: Bundle) {
        // If the bundle has no "page_params" entry or the JSON decodes to null, the copy is
        // skipped and the state keeps its defaults.
        bundle.getString("page_params", null)?.let { pageParams ->
            GsonUtil.gson.fromJson<SetPasswordViewModel.State>(pageParams, object : TypeToken<SetPasswordViewModel.State>() {}.type)
        }?.let { params ->
            // Copy the public properties of the passed state into the view model's state
            val target = viewModel.state
            // Both maps come from the same State class, so every name finds a match; for example a
            // public var password in the passed state overwrites viewModel.state.password, while a
            // read-only property is read but never set.
            val sourceProperties = SetPasswordViewModel.State::class.memberProperties.associateBy { it.name }
            val targetProperties = SetPasswordViewModel.State::class.memberProperties.associateBy { it.name }
            val excludes = ArrayList<String>(0)
            for (property in sourceProperties.values) {
                if (property.visibility == KVisibility.PUBLIC && !excludes.contains(property.name)) {
                    val targetProperty = targetProperties[property.name]
                    if (targetProperty != null && BeanUtil.isAssignable(targetProperty.returnType, property.returnType)) {
                        // An exception from a getter or setter is swallowed, so that property
                        // keeps its earlier value and the loop moves on.
                        try {
                            val value = property.getter.call(params)
                            if (targetProperty is KMutableProperty<*>) {
                                targetProperty.setter.call(target, value)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
        binding.rsvPassword.setEditChangedCall {
            viewModel.state.password = it
            checkSubmitBtn()
        }
    }

    private fun refreshPageData() {
        viewModel.apply {
        }
        binding.apply {
        }
    }

    override fun getClickViews(): Array<View>
        = arrayOf(binding.btnSure)

    override fun onViewClick(view: View) {
        when (view) {
            binding.btnSure -> {
                viewModel.updatePasswordForget(updatePasswordForgetCall)
            }
        }
    }

    override fun getLiveData(): Array<LiveData<out Any>>
        = emptyArray()

    override fun refreshView(any: Any) {
    }

    private fun checkSubmitBtn() {

        // Runs after every edit, so the button stays enabled only while checkPasswordFormat
        // accepts the current password.
        binding.btnSure.isEnabled = viewModel.checkPasswordFormat(viewModel.state.password)

    }
}
