/*
 * Describes one navigation request: the raw link, a version string, a list of targets with the
 * chosen targetId, and an extra Bundle. getTarget picks the target that applies. writeToParcel and
 * CREATOR must keep the same field order so that a Page can be rebuilt from a Parcel.
 */
package com.lorvodex.android.xhscomm.router.page

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

///.
///. 用于描述一个跳转信息
///.

open class Page(
	@Transient
	open var minAppVersion : String = "",
	///. 需要处理的逻辑标识.
	@Transient
	open var targetId : String = "",
	///. 逻辑标识对应的逻辑数据.
	@Transient
	open var targets : ArrayList<Target> = ArrayList(),
	///. 原始链接.
	@Transient
	open var rawUri : String = "",
	///.
	///. 额外数据
	///.
	@Transient
	open var extra : Bundle = Bundle()
) : Parcelable {

	///.
	///. 获取当前targetId对应的Target,未指定targetId时取第一个
	///.
	open fun getTarget() : Target? {
		if (targets.isEmpty()) {
			return null
		}

		if (TextUtils.isEmpty(targetId)) {
			return targets[0]
		}

		// A non-empty targetId must match a target id exactly. With ids [a, b], targetId b gives
		// the second target, and targetId c gives null.
		for (target in targets) {
			if (this.targetId == target.id) {
				return target
			}
		}

		return null
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(minAppVersion)
    parcel.writeString(targetId)
    // The count is written first so that createFromParcel knows how many Target records follow.
    parcel.writeInt(targets.size)
    for (target in targets) {
			target.writeToParcel(parcel, 0)
		}
		parcel.writeString(rawUri)
		parcel.writeBundle(extra)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		const val PAGE_OBJ_KEY = "k_com.lorvodex.xhs.xydeeplink.Page_obj"
		///.
		///. 定义一个静态的Creator实例
		///.
		@JvmField
		val CREATOR = object : Parcelable.Creator<Page> {
			override fun createFromParcel(parcel: Parcel): Page {
				// Each read mirrors a write in writeToParcel, and the !! checks expect the
				// non-null values that writeToParcel writes.
				val minAppVersion = parcel.readString()!!
				val targetId = parcel.readString()!!
				var count = parcel.readInt()
				val targets = ArrayList<Target>(count)
				while (count != 0) {
					targets.add(Target.CREATOR.createFromParcel(parcel) as Target)
					count -= 1
				}
				val rawUri = parcel.readString()!!
				val extra = parcel.readBundle()!!
				return Page(minAppVersion, targetId, targets, rawUri, extra)
			}

			override fun newArray(size: Int): Array<Page?> {
				return arrayOfNulls(size)
			}
		}
	}
}
