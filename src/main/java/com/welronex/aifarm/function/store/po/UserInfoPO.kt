/*
 * Adds a token to UserInfoVO. In a Parcel only the token is written and read back, while AppStore
 * saves this type as Gson JSON instead.
 */
package com.welronex.aifarm.function.store.po

import android.os.Parcel
import android.os.Parcelable
import com.welronex.aifarm.bean.vo.UserInfoVO

data class UserInfoPO(var token: String = "") : UserInfoVO(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(token)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserInfoPO> {
        override fun createFromParcel(parcel: Parcel): UserInfoPO {
            // A null token read from the parcel throws through !!.
            return UserInfoPO(
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<UserInfoPO?> {
            return arrayOfNulls(size)
        }
    }
}
