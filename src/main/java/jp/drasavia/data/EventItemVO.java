/*
 * Carries the fields of one event banner and lets Android pass it between components as a
 * Parcelable. writeToParcel and the private Parcel constructor must use the same order, five
 * strings then four ints, or values land in the wrong fields.
 */
package jp.drasavia.data;

import android.os.Parcel;
import android.os.Parcelable;

public class EventItemVO implements BannerVOAware, Parcelable{


	public String imageUrl = "";
	/**
	 * The int fields use -1 to mean not set.
	 */
	public int status = -1;
	public String webUrl = "";
	public int titleNo = -1;
	public int articleNo = -1;
	public int newFlag = -1;
	public String title = "";
	public String summary = "";
	public String during = "";

	/**
	 * sno is not written to the parcel, so a copy read back from one has 0 here.
	 */
	public int sno;

	public static final Creator<EventItemVO> CREATOR = new Creator<EventItemVO>() {
		public EventItemVO createFromParcel(Parcel in) {
			return new EventItemVO(in);
		}

		public EventItemVO[] newArray(int size) {
			return new EventItemVO[size];
		}
	};



	public EventItemVO() {}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them.
	 */
	private EventItemVO(Parcel in) {
		imageUrl = in.readString();
		webUrl = in.readString();
		title = in.readString();
		summary = in.readString();
		during = in.readString();
		status = in.readInt();
		titleNo = in.readInt();
		articleNo = in.readInt();
		newFlag = in.readInt();
	}


	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imageUrl);
		dest.writeString(webUrl);
		dest.writeString(title);
		dest.writeString(summary);
		dest.writeString(during);
		dest.writeInt(status);
		dest.writeInt(titleNo);
		dest.writeInt(articleNo);
		dest.writeInt(newFlag);
	}


	public int getStatus() {
		return this.status;
	}

	public String getWebUrl() {
		return this.webUrl;
	}

	public int getTitleNo() {
		return this.titleNo;
	}

	public int getArticleNo() {
		return this.articleNo;
	}

	public String getTitle() {
		return this.title;
	}

}
