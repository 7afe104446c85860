/*
 * Holds one farm task's fields and lets Android pass a task between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order. Each nullable nested value is preceded by an int flag, where 0 means null
 * and 1 means a value follows. Nested plots, terminal and tool info are written by their own
 * writeToParcel and read by their own CREATOR, so those pairs must match too.
 */
package com.welronex.aifarm.bean.vo

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 *  @param id
 *  @param remark:备注
 *  @param createAt:创建时间
 *  @param taskName:任务名称
 *  @param endTime:结束时间
 *  @param progress:进度
 *  @param taskType:任务类型
 *  @param taskAddress:任务地点
 *  @param blocks: block地块信息
 *  @param terminalInfo: 车载终端信息
 *  @param toolInfo:农具信息
 *  @param startTime:计划的开始时间
 *  @param equipName:设备名称
 *  @param machineToolName:农机名称
 *  @param blockNames:多个地块名称
 *  @param taskTypeName:任务类型名称
 *  @param taskStatus 任务状态，空闲0，进行中：1 已完成2，过期：3
 *
 */
@SuppressLint("ParcelCreator")
data class TaskVO(
    val createAt: String,
    /** 结束时间 */
    var endTime: String,
    val id: Long,
    var machineToolName: String,
    var equipName: String,
    val progress: String,
    var startTime: String,
    val remark: String,
    var taskName: String,
    //任务状态，空闲0，进行中：1 已完成2，过期：3
    var taskStatus: Int,
    val taskType: String,
    var taskTypeName: String,
    val taskAddress: String,
    var blockNames: List<String>?,
    val blocks: List<PlotVO>?,
    val terminalInfo: TerminalVO?,
    var toolInfo: FarmToolsVO?,
) : Parcelable {
    /**
     * Returns 0 because the task reports no special contents, such as file descriptors, to the
     * parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the order or types of the writes here must be mirrored in
     * Creator.createFromParcel, or every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createAt)
        parcel.writeString(endTime)
        parcel.writeLong(id)
        parcel.writeString(machineToolName)
        parcel.writeString(equipName)
        parcel.writeString(progress)
        parcel.writeString(startTime)
        parcel.writeString(remark)
        parcel.writeString(taskName)
        parcel.writeInt(taskStatus)
        parcel.writeString(taskType)
        parcel.writeString(taskTypeName)
        parcel.writeString(taskAddress)
        // A null list is written so that createStringArrayList gives null back on the read side.
        parcel.writeStringList(blockNames)
        // For blocks the parcel gets a flag, then the size, then each plot. A list of 2 plots
        // writes 1, 2, plot, plot. An empty list writes 1, 0 and is read back as an empty list,
        // not null.
        if (blocks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(blocks.size)
            blocks.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (terminalInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            terminalInfo.writeToParcel(parcel, flags)
        }
        // toolInfo is a var, so it is copied into a local to allow the smart cast. blocks and
        // terminalInfo are vals and can be used directly.
        val toolInfo = this.toolInfo
        if (toolInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            toolInfo.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<TaskVO> {
        override fun createFromParcel(parcel: Parcel): TaskVO {
            // These String fields are non-null in the constructor, so writeToParcel always wrote a
            // value for the !! to read.
            val createAt = parcel.readString()!!
            val endTime = parcel.readString()!!
            val id = parcel.readLong()
            val machineToolName = parcel.readString()!!
            val equipName = parcel.readString()!!
            val progress = parcel.readString()!!
            val startTime = parcel.readString()!!
            val remark = parcel.readString()!!
            val taskName = parcel.readString()!!
            val taskStatus = parcel.readInt()
            val taskType = parcel.readString()!!
            val taskTypeName = parcel.readString()!!
            val taskAddress = parcel.readString()!!
            val blockNames = parcel.createStringArrayList()
            val readNull = parcel.readInt()
            val blocks = if (readNull == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The ArrayList is pre-sized to the count written before the plots.
                val array = ArrayList<PlotVO>(size)
                for (i in 0 until size) {
                    array.add(PlotVO.CREATOR.createFromParcel(parcel))
                }
                array
            }

            val terminalInfo = if (parcel.readInt() == 0) {
                null
            } else {
                TerminalVO.CREATOR.createFromParcel(parcel)
            }

            val toolInfo = if (parcel.readInt() == 0) {
                null
            } else {
                FarmToolsVO.CREATOR.createFromParcel(parcel)
            }


            return TaskVO(
                createAt,
                endTime,
                id,
                machineToolName,
                equipName,
                progress,
                startTime,
                remark,
                taskName,
                taskStatus,
                taskType,
                taskTypeName,
                taskAddress,
                blockNames,
                blocks,
                terminalInfo,
                toolInfo
            )
        }

        /**
         * The framework fills the array that is returned here with null entries.
         */
        override fun newArray(size: Int): Array<TaskVO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * These constants are the values that taskStatus holds.
     */
    companion object {
        //任务状态，空闲0，进行中：1 已完成2，过期：3
        val STATUS_IDEL = 0
        val STATUS_RUNNING = 1
        val STATUS_COMPLETE = 2
        val STATUS_EXPIRED = 3

        @JvmField
        val CREATOR: Parcelable.Creator<TaskVO> = Creator()

    }
}
