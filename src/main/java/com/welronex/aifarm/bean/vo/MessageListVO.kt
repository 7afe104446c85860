/*
 * Wraps a list of MessageVO items with unread and total counts for passing in a Parcel. The list
 * is written as a count followed by each message's own fields, with no class name. Reading
 * therefore relies on MessageVO.CREATOR, and on the two counts following the messages in the same
 * order.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class MessageListVO(
    val message_list: List<MessageVO> = emptyList(),
    val unread_count: Int = 0,
    val total: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(message_list.size)
            message_list.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(unread_count)
            writeInt(total)
        }
    }

    companion object CREATOR : Parcelable.Creator<MessageListVO> {
        override fun createFromParcel(parcel: Parcel): MessageListVO {
            return parcel.let {
                // For three messages the parcel starts with 3, then holds three message bodies,
                // then unread_count and total.
                val listSize = it.readInt()
                val message_list = mutableListOf<MessageVO>()
                for (item in 0 until listSize) {
                    message_list.add(MessageVO.CREATOR.createFromParcel(it))
                }
                val unread_count = it.readInt()
                val total = it.readInt()
                MessageListVO(message_list, unread_count, total)
            }
        }

        override fun newArray(size: Int): Array<MessageListVO?> {
            return arrayOfNulls(size)
        }
    }
}
