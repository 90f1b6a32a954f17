/*
 * Defines a closed set of singleton items for share panels, split into social targets, poster and
 * save-to-album entries, and setting entries. The companion builds the fixed lists a panel shows,
 * and each call returns a fresh ArrayList in a set order. Each object is its own Parcelable: it
 * writes one int marker, and its CREATOR hands back the same singleton. Identity checks such as
 * when or == therefore still work after an item crosses a Parcel.
 */
package com.teltavia.basecomponet.config

import android.os.Parcel
import android.os.Parcelable

/**
 * platformCode is fixed per object: Weixin 1, WXCircle 0, QZone 2, QQ 3, Sina 4, and every other
 * object takes the default 0. WXCircle and the non-social items therefore share 0, and only object
 * identity tells them apart. The private constructor on a sealed class limits the set of items to
 * the nested objects below.
 */
sealed class ShareItemType private constructor(val platformCode: Int = 0) : Parcelable {
  companion object {
    /**
     * These equal the sizes of lists built below: five social items, and six in the poster and
     * save-to-album lists.
     */
    const val STANDARD_SPAN_COUNT = 5
    const val POSTER_SPAN_COUNT = 6

    @JvmStatic
    fun posterShareList(): ArrayList<ShareItemType> {
      // Poster goes first, then the five social items, giving six entries.
      val list = arrayListOf<ShareItemType>(Poster)
      list.addAll(socializeList())
      return list
    }

    @JvmStatic
    fun saveToAlbumShareList(): ArrayList<ShareItemType> {
      // Same shape as posterShareList, with SaveToAlbum as the head entry.
      val list = arrayListOf<ShareItemType>(SaveToAlbum)
      list.addAll(socializeList())
      return list
    }

    /**
     * This order sets the order of the social part in every combined list, since each builder
     * appends this list unchanged.
     */
    @JvmStatic
    fun socializeList(): ArrayList<ShareItemType> = arrayListOf(QQ, QZone, Weixin, WXCircle, Sina)

    /**
     * Holds only setting entries, all of which have platformCode 0.
     */
    @JvmStatic
    fun standardSettingList(): ArrayList<ShareItemType> =
        arrayListOf(NoImageMode, NightMode, FontSetting, Report, Collection)

    @JvmStatic
    fun standardNewsShareList(): ArrayList<ShareItemType> {
      // Social items come first (indices 0 to 4) and settings after (5 to 9), ten entries in all.
      val list = ArrayList<ShareItemType>()
      list.addAll(socializeList())
      list.addAll(standardSettingList())
      return list
    }
  }

  /**
   * Weixin and the other objects carry no fields, so the parcel holds only a marker int.
   */
  object Weixin : ShareItemType(1), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The marker is always 1, so a parcel written here always reads back as this object.
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Weixin?> = object : Parcelable.Creator<Weixin?> {
      override fun createFromParcel(source: Parcel): Weixin? {
        val marker = source.readInt()
        // A zero marker gives null, which cannot come from writeToParcel above since it writes 1.
        return if (marker != 0) Weixin else null
      }

      override fun newArray(size: Int): Array<Weixin?> = arrayOfNulls(size)
    }
  }

  /**
   * Same pattern as Weixin; its platformCode 0 matches the default used by the non-social items.
   */
  object WXCircle : ShareItemType(0), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<WXCircle?> = object : Parcelable.Creator<WXCircle?> {
      override fun createFromParcel(source: Parcel): WXCircle? {
        val marker = source.readInt()
        return if (marker != 0) WXCircle else null
      }

      override fun newArray(size: Int): Array<WXCircle?> = arrayOfNulls(size)
    }
  }

  object QQ : ShareItemType(3), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<QQ?> = object : Parcelable.Creator<QQ?> {
      override fun createFromParcel(source: Parcel): QQ? {
        val marker = source.readInt()
        return if (marker != 0) QQ else null
      }

      override fun newArray(size: Int): Array<QQ?> = arrayOfNulls(size)
    }
  }

  object QZone : ShareItemType(2), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<QZone?> = object : Parcelable.Creator<QZone?> {
      override fun createFromParcel(source: Parcel): QZone? {
        val marker = source.readInt()
        return if (marker != 0) QZone else null
      }

      override fun newArray(size: Int): Array<QZone?> = arrayOfNulls(size)
    }
  }

  object Sina : ShareItemType(4), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Sina?> = object : Parcelable.Creator<Sina?> {
      override fun createFromParcel(source: Parcel): Sina? {
        val marker = source.readInt()
        return if (marker != 0) Sina else null
      }

      override fun newArray(size: Int): Array<Sina?> = arrayOfNulls(size)
    }
  }

  /**
   * Poster and every object after it call the constructor with no argument, so their platformCode
   * is 0.
   */
  object Poster : ShareItemType(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Poster?> = object : Parcelable.Creator<Poster?> {
      override fun createFromParcel(source: Parcel): Poster? {
        val marker = source.readInt()
        return if (marker != 0) Poster else null
      }

      override fun newArray(size: Int): Array<Poster?> = arrayOfNulls(size)
    }
  }

  object SaveToAlbum : ShareItemType(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SaveToAlbum?> = object : Parcelable.Creator<SaveToAlbum?> {
      override fun createFromParcel(source: Parcel): SaveToAlbum? {
        val marker = source.readInt()
        return if (marker != 0) SaveToAlbum else null
      }

      override fun newArray(size: Int): Array<SaveToAlbum?> = arrayOfNulls(size)
    }
  }

  /**
   * The setting entries from here down repeat the same one-int Parcelable pattern.
   */
  object NoImageMode : ShareItemType(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NoImageMode?> = object : Parcelable.Creator<NoImageMode?> {
      override fun createFromParcel(source: Parcel): NoImageMode? {
        val marker = source.readInt()
        return if (marker != 0) NoImageMode else null
      }

      override fun newArray(size: Int): Array<NoImageMode?> = arrayOfNulls(size)
    }
  }

  object NightMode : ShareItemType(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NightMode?> = object : Parcelable.Creator<NightMode?> {
      override fun createFromParcel(source: Parcel): NightMode? {
        val marker = source.readInt()
        return if (marker != 0) NightMode else null
      }

      override fun newArray(size: Int): Array<NightMode?> = arrayOfNulls(size)
    }
  }

  object FontSetting : ShareItemType(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<FontSetting?> = object : Parcelable.Creator<FontSetting?> {
      override fun createFromParcel(source: Parcel): FontSetting? {
        val marker = source.readInt()
        return if (marker != 0) FontSetting else null
      }

      override fun newArray(size: Int): Array<FontSetting?> = arrayOfNulls(size)
    }
  }

  object Report : ShareItemType(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Report?> = object : Parcelable.Creator<Report?> {
      override fun createFromParcel(source: Parcel): Report? {
        val marker = source.readInt()
        return if (marker != 0) Report else null
      }

      override fun newArray(size: Int): Array<Report?> = arrayOfNulls(size)
    }
  }

  /**
   * Collection is a nested object, so inside this class the bare name Collection means it and not
   * kotlin.collections.Collection.
   */
  object Collection : ShareItemType(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Collection?> = object : Parcelable.Creator<Collection?> {
      override fun createFromParcel(source: Parcel): Collection? {
        val marker = source.readInt()
        return if (marker != 0) Collection else null
      }

      override fun newArray(size: Int): Array<Collection?> = arrayOfNulls(size)
    }
  }
}
