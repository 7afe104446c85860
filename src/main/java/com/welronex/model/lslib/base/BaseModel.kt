/*
 * Gives models a reflective `toString` of the form `SimpleName{a=1,b=x}`, built from the class's
 * own declared fields only, not inherited ones.
 */
package com.welronex.model.lslib.base

import java.lang.reflect.Field

/**
<pre>
描  述：Model 父类 重写tostring 便于打印日志
</pre>
 */
open class BaseModel {
  override fun toString(): String {
    var sb = this.javaClass.simpleName + "{"
    for (field in this.javaClass.declaredFields) {
      try {
        // Lets private fields be read; a field that still fails is printed as a stack trace and
        // left out.
        field.isAccessible = true
        val name = field.name
        val modifiers = field.modifiers
        sb = sb + name + "=" + field.get(this) + ","
      } catch (e: IllegalAccessException) {
        e.printStackTrace()
      }
    }
    // 去掉末尾多余的逗号
    return StringBuilder(sb).run {
      // E.g. "User{id=1,name=x," loses its last comma and becomes "User{id=1,name=x}"; with no
      // fields the result is "User{}".
      if (endsWith(",")) StringBuilder(removeRange(length - 1, length)) else this
    }.append("}").toString()
  }
}
