/*
 * Handles an ApiException: code 1002 reports NotPay right away; any other code re-runs
 * CheckFlowUtils.isNeedPay if a uid is stored, and otherwise reports Error.
 */
package com.welronex.netlib.net.utils

import com.welronex.netlib.net.exception.ApiException

class CheckNeedPayCallback(private val isNeedPay: ((CheckFlowUtils.CheckType, String) -> Unit)? = null) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        if (it.code == 1002) {
            isNeedPay?.invoke(CheckFlowUtils.CheckType.NotPay, "")
        } else {
            if (CheckFlowUtils.netSp.uid.isNotEmpty()) {
                CheckFlowUtils.isNeedPay(CheckFlowUtils.netSp.uid, isNeedPay)
            } else isNeedPay?.invoke(CheckFlowUtils.CheckType.Error, "")
        }
    }
}
