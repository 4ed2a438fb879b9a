/*
 * Holds a coin balance split into purchased, free and expiring amounts, plus the nearest expiry,
 * and carries it between Android components as a Parcelable. writeToParcel and CREATOR must handle
 * the same five fields in the same order. The date is written as a Serializable, so a null expiry
 * survives the round trip.
 */
package io.drasavia.model.item

import android.os.Parcel
import android.os.Parcelable
import io.drasavia.core.StoreInfo
import java.util.Date

data class CoinItem(
    val purchasedAmount: Int,
    val freeAmount: Int,
    val expiringAmount: Int,
    val closestExpireAmount: Int,
    val closestExpireAt: java.util.Date?
) : Parcelable {

    val totalCoins: Int
        get() = purchasedAmount + freeAmount

    fun isExpireCoinsExplanation(): Boolean {
        return closestExpireAt?.let {
            // Seconds until expiry, with any fraction cut off. An expiry less than a second ahead,
            // or already past, gives 0 or a negative value and falls outside the range.
            val sencond = (closestExpireAt.time - Date().time) / 1000
            // True only when the expiry is between 1 second and coinExpireDays days away. For
            // example, coinExpireDays 7 gives the range 1..604800. The multiplication is done in
            // Int before toLong.
            sencond in 1..(StoreInfo.getInstance().coinExpireDays * 24 * 60 * 60).toLong()
        } ?: false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(purchasedAmount)
        parcel.writeInt(freeAmount)
        parcel.writeInt(expiringAmount)
        parcel.writeInt(closestExpireAmount)
        parcel.writeSerializable(closestExpireAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinItem> = object : Parcelable.Creator<CoinItem> {
            override fun createFromParcel(parcel: Parcel): CoinItem {
                return CoinItem(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<CoinItem?> {
                return arrayOfNulls(size)
            }
        }

        fun mock(): CoinItem {
            return CoinItem(3000, 2000, 1500, 300, Date())
        }
    }

    /**
     * Separators follow the default locale. For example, 3000 + 2000 gives "5,000" under an
     * English locale.
     */
    val totalCoinsFormat: String get() = "%,d".format(purchasedAmount + freeAmount)
}
