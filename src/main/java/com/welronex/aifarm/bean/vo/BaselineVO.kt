/*
 * Moves a baseline record through Android Parcels: writeToParcel writes the constructor fields in
 * declaration order, and the Parcel constructor reads them back in that same order, so both must
 * change together. Polygon lists parsed from the geometry strings are cached on first read and are
 * not parcelled or part of data-class equality.
 */
package com.welronex.aifarm.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class BaselineVO(
    var lineLength: Double,
    var lineName: String,
    val createAt: String,
    val sn: String, // 设备sn
    val vmeId: String,
    val type: Int,
    val typeName: String,
    val id: Long,
    var blockId: Long,
    var landId: Long,
    var blockName: String,
    var line: List<PointVO>?,
    var lineCreateMode: Int = 1,
    var geom: String?,
    var nearBlockGeoms: List<String>?,
) : Parcelable {

    // Parsed lazily from geom and cached
    var geoData: List<PolygonVO>? = null
        get() {
            // Parses only while nothing is cached and geom has text; a null or empty geom returns
            // null and is retried on later reads, but a cached list stays even if geom is
            // reassigned.
            if (field == null && !geom.isNullOrEmpty()) {
                field = PolygonVO.create(geom!!)
            }
            return field
        }

    // Parsed lazily from nearBlockGeoms and cached
    var nearBlockGeoData: List<List<PolygonVO>>? = null
        get() {
            if (field == null && nearBlockGeoms?.isNotEmpty() == true) {
                // Each string in nearBlockGeoms becomes its own polygon list, so three
                // neighbouring-block strings give a list of three lists.
                field = nearBlockGeoms!!.map {
                    PolygonVO.create(it)
                }
            }
            return field
        }

    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ArrayList<PointVO>().apply {
            // Reads the size written by writeToParcel, then that many PointVO entries; a leading
            // flag of 0 means the list was null.
            repeat(parcel.readInt()) {
                add(PointVO.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lineLength)
        parcel.writeString(lineName)
        parcel.writeString(createAt)
        parcel.writeString(sn)
        parcel.writeString(vmeId)
        parcel.writeInt(type)
        parcel.writeString(typeName)
        parcel.writeLong(id)
        parcel.writeLong(blockId)
        parcel.writeLong(landId)
        parcel.writeString(blockName)
        // The presence flag keeps null distinct from empty: null writes only 0, while an empty
        // list writes 1 and then size 0.
        if (line == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(line!!.size)
            line!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(lineCreateMode)
        parcel.writeString(geom)
        parcel.writeStringList(nearBlockGeoms)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaselineVO> {
        override fun createFromParcel(parcel: Parcel): BaselineVO {
            return BaselineVO(parcel)
        }

        override fun newArray(size: Int): Array<BaselineVO?> {
            return arrayOfNulls(size)
        }
    }
}
