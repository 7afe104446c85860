/*
 * Holds one user message with optional event actions and flattens it into an Android Parcel so it
 * can be passed between components. writeToParcel writes the constructor fields in a fixed order,
 * and the private Parcel constructor reads them back in exactly that order. Each nullable field is
 * preceded by a 0/1 presence flag, and the event list also by its size. Each MsgEvent and its
 * Param write and read their own strings inline in the same stream. The list-row fields in the
 * class body are left out of the parcel and out of equals and hashCode.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class MessageVO(
    val bizCode: String = "",
    val content: String = "",
    val createAt: String = "",
    var messageStatus: Int = 0,
    val messageType: Int? = null,
    val title: String = "",
    val userMessageId: String = "",
    var msgEvent: List<MsgEvent>? = null
) :
    Parcelable {
    /**
     * These body properties sit outside the primary constructor, so copy(), equals, hashCode and
     * writeToParcel all skip them; a message read back from a Parcel starts with false, 0 and
     * VIEW_TYPE_MESSAGE.
     */
    var isSelect: Boolean = false
    var itemTypeMessageId: Int = 0
    var itemType: Int = VIEW_TYPE_MESSAGE

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bizCode)
        dest.writeString(content)
        dest.writeString(createAt)
        dest.writeInt(messageStatus)
        // Presence flag: 0 means null and nothing follows, while 1 is followed by the value, e.g.
        // messageType 3 writes 1 then 3.
        if (messageType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(messageType)
        }
        dest.writeString(title)
        dest.writeString(userMessageId)
        // Same flag scheme for the list, then its size and each event inline; e.g. two events
        // write 1, 2, then the event string and vmeId for each.
        if (msgEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(msgEvent!!.size)
            for (i in msgEvent!!.indices) {
                msgEvent!![i].writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Compares the eight constructor fields and nothing else, so selection and row-type state
     * never affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageVO) return false

        if (bizCode != other.bizCode) return false
        if (content != other.content) return false
        if (createAt != other.createAt) return false
        if (messageStatus != other.messageStatus) return false
        if (messageType != other.messageType) return false
        if (title != other.title) return false
        if (userMessageId != other.userMessageId) return false
        if (msgEvent != other.msgEvent) return false

        return true
    }

    /**
     * Uses the 31-multiplier combination over the same fields equals compares; a null messageType
     * counts as 0, and a null msgEvent hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = bizCode.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + createAt.hashCode()
        result = 31 * result + messageStatus
        result = 31 * result + (messageType ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + userMessageId.hashCode()
        result = 31 * result + msgEvent.hashCode()
        return result
    }


    data class MsgEvent(
        val event: String,
        val param: Param
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(event)
            param.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<MsgEvent> {
            override fun createFromParcel(parcel: Parcel): MsgEvent {
                return MsgEvent(parcel)
            }

            override fun newArray(size: Int): Array<MsgEvent?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the event string, then the Param, matching the order writeToParcel emits them; !!
         * throws if the string is missing.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            Param.CREATOR.createFromParcel(parcel)
        )

        data class Param(
            val vmeId: String
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(vmeId)
            }

            companion object CREATOR : Parcelable.Creator<Param> {
                override fun createFromParcel(parcel: Parcel): Param {
                    return Param(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Param?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Must consume values in the exact order writeToParcel produced them; each inline if reads the
     * presence flag before deciding whether a value follows.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
       if (parcel.readInt() == 0) null else ArrayList<MsgEvent>().apply {
            // The range end is evaluated once, so the size int is read before the first event is
            // parsed.
            for (i in 0 until parcel.readInt()) {
                add(MsgEvent.CREATOR.createFromParcel(parcel))
            }
        }
    )

    companion object {
        // Row kinds stored in itemType: a time header row versus a message content row.
        val VIEW_TYPE_TITLE = 1 //类型 时间标题
        val VIEW_TYPE_MESSAGE = 2 //类型 消息内容

        // @JvmField exposes CREATOR as a static field, which is where Android looks up a
        // Parcelable's creator.
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageVO> {
            override fun createFromParcel(parcel: Parcel): MessageVO {
                return MessageVO(parcel)
            }

            override fun newArray(size: Int): Array<MessageVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
