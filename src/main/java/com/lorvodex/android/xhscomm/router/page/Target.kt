package com.lorvodex.android.xhscomm.router.page

import android.os.Parcel
import android.os.Parcelable

///.
///. 一个逻辑标识, Page.targetId 从中选取
///.
open class Target(open var id: String = "") : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Target> {
			override fun createFromParcel(parcel: Parcel): Target {
				return Target(parcel.readString() ?: "")
			}

			override fun newArray(size: Int): Array<Target?> {
				return arrayOfNulls(size)
			}
		}
	}
}
