/*
 * Wraps ActivityUtils from the blankj utilcode library in extension functions on Activity, Context
 * and Fragment for launching, finishing and querying screens. Each launcher turns its key-value
 * pairs into a Bundle through getBundle, then picks an ActivityUtils overload from its flags.
 * Reified variants take the target class as a type argument, and the others take it as a Class
 * value. Launch calls default to the left-slide animations and finish calls to the right-slide
 * ones. Fragment variants that finish act either on the host activity through requireActivity or
 * on the whole stack the library tracks.
 */
package com.welronex.model.lslib.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import com.welronex.model.lslib.R
import com.blankj.utilcode.util.ActivityUtils

/** 启动Activity */
inline fun <reified T : Activity> Activity.startActivity(
    params: Array<Pair<String, Any?>>,
    isNeedFinishSelf: Boolean = false,
    isExtras: Boolean = true,
    @AnimRes enterAnim: Int = R.anim.slide_in_left,
    @AnimRes exitAnim: Int = R.anim.slide_out_left
) {
    // isExtras decides where the bundle goes. When true, it is passed first, with the class and
    // both animations, to the extras overload. When false, it is passed after the class, in the
    // position the library takes as launch options, and enterAnim and exitAnim are ignored.
    if (isExtras) {
        ActivityUtils.startActivity(getBundle(params), T::class.java, enterAnim, exitAnim)
    } else {
        ActivityUtils.startActivity(T::class.java, getBundle(params))
    }
    // This runs only after the launch call, so this activity is finished once the new one has been
    // requested. With the default of false, the caller stays on the stack.
    if (isNeedFinishSelf)
        ActivityUtils.finishActivity(this)
}

/** 启动Activity */
fun Activity.startActivity(
    clz: Class<out Activity>,
    params: Array<Pair<String, Any?>>,
    isNeedFinishSelf: Boolean = false,
    isExtras: Boolean = true,
    @AnimRes enterAnim: Int = R.anim.slide_in_left,
    @AnimRes exitAnim: Int = R.anim.slide_out_left
) {
    // Same branching as the reified version, but the target is a Class value, so it can be chosen
    // at runtime.
    if (isExtras)
        ActivityUtils.startActivity(getBundle(params), clz, enterAnim, exitAnim)
    else
        ActivityUtils.startActivity(clz, getBundle(params))
    if (isNeedFinishSelf)
        ActivityUtils.finishActivity(this)
}

/** 启动Activity */
inline fun <reified T : Activity> Context.startActivity(
    params: Array<Pair<String, Any?>>,
    isExtras: Boolean = true,
    @AnimRes enterAnim: Int = R.anim.slide_in_left,
    @AnimRes exitAnim: Int = R.anim.slide_out_left
) {
    // Context has no finish option, and the receiver itself is never used, so the launch goes
    // entirely through the library.
    if (isExtras)
        ActivityUtils.startActivity(getBundle(params), T::class.java, enterAnim, exitAnim)
    else
        ActivityUtils.startActivity(T::class.java, getBundle(params))
}

/** 启动Activity */
fun Context.startActivity(
    clz: Class<out Activity>,
    params: Array<Pair<String, Any?>>,
    isExtras: Boolean = true,
    @AnimRes enterAnim: Int = R.anim.slide_in_left,
    @AnimRes exitAnim: Int = R.anim.slide_out_left
) {
    if (isExtras)
        ActivityUtils.startActivity(getBundle(params), clz, enterAnim, exitAnim)
    else
        ActivityUtils.startActivity(clz, getBundle(params))
}

/** 启动Activity */
fun Activity.startActivity(intent: Intent, params: Array<Pair<String, Any?>>, isNeedFinishSelf: Boolean = false) {
    // The params bundle is not put into the intent's extras. It is handed to the library beside
    // the intent, so any extras the target reads must already be on the intent.
    ActivityUtils.startActivity(intent, getBundle(params))
    if (isNeedFinishSelf)
        ActivityUtils.finishActivity(this)
}

/** 启动Activity */
fun Context.startActivity(intent: Intent, vararg params: Pair<String, Any?>) {
    // The vararg pairs arrive as an array and reach getBundle just like the Array forms. Calling
    // with no pairs still passes getBundle's result for an empty array.
    ActivityUtils.startActivity(intent, getBundle(params))
}

/** 启动Activity For Result */
inline fun <reified T : Activity> Activity.startActivityForResult(
    requestCode: Int, params: Array<Pair<String, Any?>>, isExtras: Boolean = true
) {
    // Passing this activity as the launcher means the result for requestCode comes back to its
    // onActivityResult. When isExtras is false, the bundle again goes in the non-extras position.
    if (isExtras)
        ActivityUtils.startActivityForResult(getBundle(params), this, T::class.java, requestCode)
    else
        ActivityUtils.startActivityForResult(this, T::class.java, requestCode, getBundle(params))
}

/** 启动Activity For Result */
fun Activity.startActivityForResult(
    clz: Class<out Activity>,
    requestCode: Int,
    params: Array<Pair<String, Any?>>,
    isExtras: Boolean = true
) {
    if (isExtras)
        ActivityUtils.startActivityForResult(getBundle(params), this, clz, requestCode)
    else
        ActivityUtils.startActivityForResult(this, clz, requestCode, getBundle(params))
}

/** 启动Activity For Result */
fun Activity.startActivityForResult(intent: Intent, requestCode: Int, vararg params: Pair<String, Any?>) {
    // As in the Intent forms of startActivity, the params do not become intent extras here.
    ActivityUtils.startActivityForResult(this, intent, requestCode, getBundle(params))
}

/** 启动Activity */
inline fun <reified T : Activity> Fragment.startActivity(params: Array<Pair<String, Any?>>, isExtras: Boolean = true) {
    // Unlike the Activity versions, no animation resources are passed, so the library's own
    // defaults apply. The Fragment receiver is unused.
    if (isExtras)
        ActivityUtils.startActivity(getBundle(params), T::class.java)
    else
        ActivityUtils.startActivity(T::class.java, getBundle(params))
}

/** 启动Activity */
fun Fragment.startActivity(clz: Class<out Activity>, params: Array<Pair<String, Any?>>, isExtras: Boolean = true) {
    if (isExtras)
        ActivityUtils.startActivity(getBundle(params), clz)
    else
        ActivityUtils.startActivity(clz, getBundle(params))
}

/** 启动Activity */
fun Fragment.startActivity(intent: Intent, vararg params: Pair<String, Any?>) {
    ActivityUtils.startActivity(intent, getBundle(params))
}

/** 启动Activity For Result */
inline fun <reified T : Activity> Fragment.startActivityForResult(
    requestCode: Int, params: Array<Pair<String, Any?>>, isExtras: Boolean = true
) {
    if (isExtras)
        // Passing the Fragment itself rather than its activity routes the result to the fragment's
        // onActivityResult for requestCode.
        ActivityUtils.startActivityForResult(getBundle(params), this, T::class.java, requestCode)
    else
        ActivityUtils.startActivityForResult(this, T::class.java, requestCode, getBundle(params))
}

/** 启动Activity For Result */
fun Fragment.startActivityForResult(
    clz: Class<out Activity>,
    requestCode: Int,
    params: Array<Pair<String, Any?>>,
    isExtras: Boolean = true
) {
    if (isExtras)
        ActivityUtils.startActivityForResult(getBundle(params), this, clz, requestCode)
    else
        ActivityUtils.startActivityForResult(this, clz, requestCode, getBundle(params))
}

/** 启动Activity For Result */
fun Fragment.startActivityForResult(intent: Intent, requestCode: Int, vararg params: Pair<String, Any?>) {
    ActivityUtils.startActivityForResult(this, intent, requestCode, getBundle(params))
}

/** 关闭界面 */
fun Activity.finishSelf(
    @AnimRes enterAnim: Int = R.anim.slide_in_right, @AnimRes exitAnim: Int = R.anim.slide_out_right
) {
    // Finishing defaults to the right-slide pair, which mirrors the left-slide pair used when
    // launching.
    ActivityUtils.finishActivity(this, enterAnim, exitAnim)
}

/** 关闭界面 */
fun Fragment.finishSelf(
    @AnimRes enterAnim: Int = R.anim.slide_in_right, @AnimRes exitAnim: Int = R.anim.slide_out_right
) {
    // requireActivity throws IllegalStateException when the fragment has no host, so call this
    // only while it is attached.
    ActivityUtils.finishActivity(this.requireActivity(), enterAnim, exitAnim)
}

/** 带参数关闭界面 */
fun Activity.finishSelfWithResult(
    params: Array<Pair<String, Any?>>,
    resultCode: Int = Activity.RESULT_OK,
    intent: Intent? = null,
    @AnimRes enterAnim: Int = R.anim.slide_in_right,
    @AnimRes exitAnim: Int = R.anim.slide_out_right
) {
    // Without an intent, a fresh empty one carries the result. With one, the params are merged
    // into the caller's intent, which is changed in place.
    val innerIntent = intent ?: Intent()
    innerIntent.putExtras(getBundle(params))
    // setResult must come before the finish call, or the calling screen would not receive
    // resultCode and the extras.
    setResult(resultCode, innerIntent)
    ActivityUtils.finishActivity(this, enterAnim, exitAnim)
}

/** 带参数关闭界面 */
fun Fragment.finishSelfWithResult(
    intent: Intent,
    params: Array<Pair<String, Any?>>,
    resultCode: Int = Activity.RESULT_OK,
    @AnimRes enterAnim: Int = R.anim.slide_in_right,
    @AnimRes exitAnim: Int = R.anim.slide_out_right
) {
    // The extras are added to the caller's intent before requireActivity runs, so a detached
    // fragment throws after the intent is already changed and before any result is set.
    intent.putExtras(getBundle(params))
    requireActivity().setResult(resultCode, intent)
    ActivityUtils.finishActivity(this.requireActivity(), enterAnim, exitAnim)
}

/** 关闭除了栈顶的所有Activity */
fun Activity.finishAllActivitiesExceptNewest(
    @AnimRes enterAnim: Int = R.anim.slide_in_right,
    @AnimRes exitAnim: Int = R.anim.slide_out_right,
    isLoadAnim: Boolean = false
) {
    // Animations are used only when isLoadAnim is true. Otherwise the flag overload is called with
    // false, so passing custom enterAnim and exitAnim while leaving isLoadAnim at its default
    // closes the screens without them.
    if (isLoadAnim)
        ActivityUtils.finishAllActivitiesExceptNewest(enterAnim, exitAnim)
    else
        ActivityUtils.finishAllActivitiesExceptNewest(isLoadAnim)
}

/** 关闭除了栈顶的所有Activity */
fun Fragment.finishAllActivitiesExceptNewest(
    @AnimRes enterAnim: Int = R.anim.slide_in_right,
    @AnimRes exitAnim: Int = R.anim.slide_out_right,
    isLoadAnim: Boolean = false
) {
    // Same switch as the Activity form. The Fragment receiver is unused, so this acts on every
    // activity the library tracks.
    if (isLoadAnim)
        ActivityUtils.finishAllActivitiesExceptNewest(enterAnim, exitAnim)
    else
        ActivityUtils.finishAllActivitiesExceptNewest(isLoadAnim)
}

/** 关闭所有Activity */
fun Activity.finishAllActivities(
    @AnimRes enterAnim: Int = R.anim.slide_in_right,
    @AnimRes exitAnim: Int = R.anim.slide_out_right,
    isLoadAnim: Boolean = false
) {
    // With all defaults, every activity is closed without animation, even though right-slide
    // resources are declared as defaults.
    if (isLoadAnim)
        ActivityUtils.finishAllActivities(enterAnim, exitAnim)
    else
        ActivityUtils.finishAllActivities(isLoadAnim)
}

/** 关闭所有Activity */
fun Fragment.finishAllActivities(
    @AnimRes enterAnim: Int = R.anim.slide_in_right,
    @AnimRes exitAnim: Int = R.anim.slide_out_right,
    isLoadAnim: Boolean = false
) {
    if (isLoadAnim)
        ActivityUtils.finishAllActivities(enterAnim, exitAnim)
    else
        ActivityUtils.finishAllActivities(isLoadAnim)
}

/** 关闭到指定的Activity */
inline fun <reified T : Activity> Activity.finishToActivity(
    @AnimRes enterAnim: Int = R.anim.slide_in_right,
    @AnimRes exitAnim: Int = R.anim.slide_out_right,
    isLoadAnim: Boolean = false,
    isIncludeSelf: Boolean = true
) {
    // isIncludeSelf defaults to true and is passed unchanged to both overloads. Only isLoadAnim
    // decides whether the animation pair is used.
    if (isLoadAnim)
        ActivityUtils.finishToActivity(T::class.java, isIncludeSelf, enterAnim, exitAnim)
    else
        ActivityUtils.finishToActivity(T::class.java, isIncludeSelf, isLoadAnim)
}

/** 关闭到指定的Activity */
fun Activity.finishToActivity(
    clz: Class<out Activity>,
    @AnimRes enterAnim: Int = R.anim.slide_in_right,
    @AnimRes exitAnim: Int = R.anim.slide_out_right,
    isLoadAnim: Boolean = false,
    isIncludeSelf: Boolean = true
) {
    if (isLoadAnim)
        ActivityUtils.finishToActivity(clz, isIncludeSelf, enterAnim, exitAnim)
    else
        ActivityUtils.finishToActivity(clz, isIncludeSelf, isLoadAnim)
}

/** 关闭到指定的Activity */
inline fun <reified T : Activity> Fragment.finishToActivity(
    @AnimRes enterAnim: Int = R.anim.slide_in_right,
    @AnimRes exitAnim: Int = R.anim.slide_out_right,
    isLoadAnim: Boolean = false,
    isIncludeSelf: Boolean = true
) {
    if (isLoadAnim)
        ActivityUtils.finishToActivity(T::class.java, isIncludeSelf, enterAnim, exitAnim)
    else
        ActivityUtils.finishToActivity(T::class.java, isIncludeSelf, isLoadAnim)
}

/** 关闭到指定的Activity */
fun Fragment.finishToActivity(
    clz: Class<out Activity>,
    @AnimRes enterAnim: Int = R.anim.slide_in_right,
    @AnimRes exitAnim: Int = R.anim.slide_out_right,
    isLoadAnim: Boolean = false,
    isIncludeSelf: Boolean = true
) {
    if (isLoadAnim)
        ActivityUtils.finishToActivity(clz, isIncludeSelf, enterAnim, exitAnim)
    else
        ActivityUtils.finishToActivity(clz, isIncludeSelf, isLoadAnim)
}

/** 判断Activity是否存在栈中 */
inline fun <reified T : Activity> Activity.isActivityExistsInStack(): Boolean {
    // The check is by class, so any instance of T in the library's stack counts, not just this
    // receiver, which goes unused.
    return ActivityUtils.isActivityExistsInStack(T::class.java)
}

/** 关闭其它所有Activity */
inline fun <reified T : Activity> Activity.finishOtherActivities() {
    // T names the activity to keep. The receiver is not passed on, so it gets no special
    // treatment.
    ActivityUtils.finishOtherActivities(T::class.java)
}

/** 判断Activity是否存在栈中 */
inline fun <reified T : Activity> Fragment.isActivityExistsInStack(): Boolean {
    return ActivityUtils.isActivityExistsInStack(T::class.java)
}

/** 关闭其它所有Activity */
inline fun <reified T : Activity> Fragment.finishOtherActivities() {
    ActivityUtils.finishOtherActivities(T::class.java)
}

/** 启动应用的启动页 */
fun Fragment.startLauncherActivity() {
    // The launcher and home calls ignore the receiver and go straight to ActivityUtils, so the
    // Fragment and Activity forms behave the same.
    ActivityUtils.startLauncherActivity()
}

/** 调到主屏(Home) */
fun Fragment.startHomeActivity() {
    ActivityUtils.startHomeActivity()
}

/** 启动应用的启动页 */
fun Activity.startLauncherActivity() {
    ActivityUtils.startLauncherActivity()
}

/** 调到主屏(Home) */
fun Activity.startHomeActivity() {
    ActivityUtils.startHomeActivity()
}
