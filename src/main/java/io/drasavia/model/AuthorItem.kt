/*
 * Holds an author's id, nickname and optional profile image URL, and flattens them into a Parcel
 * and back so it can be passed between Android components.
 */
package io.drasavia.model

import android.os.Parcel
import android.os.Parcelable

data class AuthorItem(
    val userId: Long,
    val nickname: String,
    val profileImageUrl: String?
) : Parcelable {
    override fun toString(): String {
        return "AuthorItem(userId=$userId, nickname=$nickname, profileImageUrl=$profileImageUrl)"
    }
    
    override fun describeContents(): Int = 0
    
    /**
     * Fields go in as id, nickname, then image URL; createFromParcel must read them in this same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
        dest.writeString(nickname)
        dest.writeString(profileImageUrl)
    }
    
    companion object CREATOR : Parcelable.Creator<AuthorItem> {
        override fun createFromParcel(parcel: Parcel): AuthorItem {
            // Reads back in write order; a null nickname in the parcel throws on the !! assertion.
            return AuthorItem(parcel.readLong(), parcel.readString()!!, parcel.readString())
        }
        
        override fun newArray(size: Int): Array<AuthorItem?> {
            return arrayOfNulls(size)
        }
    }
}
