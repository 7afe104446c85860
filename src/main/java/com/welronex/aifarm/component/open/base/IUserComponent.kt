/*
 * Declares the current user's login-state query and sign-out.
 */
package com.welronex.aifarm.component.open.base

interface IUserComponent {
    /**
     * 获取用户登录状态
     */
    fun isLogin(): Boolean

    /**
     * 退出登录
     */
    fun signOut()

}
