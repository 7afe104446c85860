/*
 * Login form state that ConfigStore saves through MMKV as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because a parcel holds values
 * only, with no field names.
 */
package com.welronex.aifarm.function.store.po

import android.os.Parcel
import android.os.Parcelable

data class AccountInfoPO(var email: String = "",
                         var phone: String = "",
                         var phoneCode: String = "",
                         var password: String = "",
                         var isAgreeAgreement: Boolean = false,
                         var isRememberPassword: Boolean = false,
                         var loginType: Int = 0,
) : Parcelable {

    override fun describeContents(): Int {
        return 0 // Return 0 since there are no file descriptors
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(email)
            writeString(phone)
            writeString(phoneCode)
            writeString(password)
            // The two booleans are written as 1 or 0; on reading, any nonzero int counts as true.
            writeInt(if (isAgreeAgreement) 1 else 0)
            writeInt(if (isRememberPassword) 1 else 0)
            writeInt(loginType)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoPO> {
        override fun createFromParcel(parcel: Parcel): AccountInfoPO {
            // Arguments follow the write order: email, phone, phoneCode, password, the two flags,
            // then loginType; a null string read here throws through !!.
            return AccountInfoPO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
            )
        }

        /**
         * Creates the typed array that Parcelable.Creator needs, with every slot null.
         */
        override fun newArray(size: Int): Array<AccountInfoPO?> {
            return arrayOfNulls(size)
        }
    }

}
