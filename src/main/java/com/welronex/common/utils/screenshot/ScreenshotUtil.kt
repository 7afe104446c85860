/*
 * Shows a short-lived prompt after the user takes a screenshot. Below Android 14, init registers a
 * ScreenshotObserver on external images. On Android 14 and above, register must be called for each
 * activity, and the callback is removed again when that activity is destroyed. Both paths end in
 * showPop, which runs only if checkToActivity passes. It shows a SimplePop on the top activity
 * that calls click when tapped, and dismisses it after three seconds.
 */
package com.welronex.common.utils.screenshot

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welronex.aifarm.component.open.base.IUserComponent
import com.welronex.common.base.BaseUIActivity
import com.welronex.common.ui.PageActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.dylanc.longan.logI
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import razerdp.basepopup.BasePopupWindow

/**
 * 监听用户截屏，截屏后弹出提示窗
 */
object ScreenshotUtil : KoinComponent{
  //点击截屏弹窗的回调
  var click: (() -> Unit)? = null

  /**
   * Non-null while a prompt is showing, so checkToActivity refuses a second one until dismissal
   * clears it.
   */
  private var pop: SimplePop? = null
  private val mHandler = Handler(Looper.getMainLooper())

  //最近一次截屏的uri
  var newUri: Uri? = null
  fun init(context: Context, click: () -> Unit) {
    this.click = click
    // On Android 14 and above init only stores click, and detection relies on register.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      logI("register context")
      val screenshotObserver = ScreenshotObserver(context){
        showPop()
      }
      context.contentResolver.registerContentObserver(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        true,
        screenshotObserver
      )
    }

  }


  /**
   * Android 14 及以上为 activity 注册截屏回调，activity 销毁时注销
   */
  fun register(activity: AppCompatActivity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      logI("register ${activity.getActivityName()}")
      val screenCaptureCallback =
        Activity.ScreenCaptureCallback {
          logI("ScreenCaptureCallback ${activity.getActivityName()}")
          showPop()
        }

      val lifecycleObserver = object : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
          logI("unRegister ${activity.getActivityName()}")
          super.onDestroy(owner)
          activity.unregisterScreenCaptureCallback(screenCaptureCallback)
        }
      }
      activity.lifecycle.addObserver(lifecycleObserver)
      activity.registerScreenCaptureCallback(
        activity.mainExecutor,
        screenCaptureCallback
      )
    }
  }

  private fun Activity.getActivityName() =
    if (this is PageActivity) this.pageName else this.javaClass.name

  //同一个 Runnable 实例，才能被 removeCallbacks 移除
  private val dismissRun = Runnable {
    pop?.dismiss()
    pop = null
  }

  private fun showPop() {
    if (checkToActivity()== false){
      return
    }
    pop = SimplePop(ActivityUtils.getTopActivity()) {
      click?.invoke()
    }
    pop?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
      override fun onDismiss() {
        pop = null
      }
    })
    pop?.showPopupWindow()
    // Cancels any earlier pending dismissal first, so the three seconds count from this showing.
    mHandler.removeCallbacks(dismissRun)
    mHandler.postDelayed(dismissRun,3000)
  }
  /**
   * 检查界面
   */
  private fun checkToActivity():Boolean{
    val isAppForeground = AppUtils.isAppForeground()
    if (!isAppForeground){
      return false
    }
    // The user component is looked up through Koin on each check; a logged-out user gets no
    // prompt.
    val getUserComponent: Lazy<IUserComponent> = inject()
    val isLogin = getUserComponent.value.isLogin()
    if (!isLogin){
      return false
    }
    if (pop != null){
      return false
    }
    val activity = ActivityUtils.getTopActivity()
    // Only a BaseUIActivity on top can allow the prompt, through its isScreenShot; any other
    // activity blocks it.
    if (activity is BaseUIActivity){
      return activity.isScreenShot()
    }else {
      return false
    }
  }
}
