/*
 * Holds one article's fields, filled from a JSON object by parse, from a genre or bookshelf tab
 * label, or rebuilt from a Parcel. parse prefixes the image keys with a path given by the caller
 * and turns "Y" strings into booleans. writeToParcel and the Parcel constructor carry only some of
 * the fields, in one fixed order that both must share. Every other field comes back at its
 * declared default.
 */
package jp.drasavia.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;

import jp.drasavia.core.BaseVO;

import org.json.JSONObject;

public class ArticleVO extends BaseVO implements Parcelable{
	public double	score = 0;
	public long		productNo;
	public int		price;
	public boolean	isAppignoreflg;
	public boolean	freeFlg;
	public boolean	eventFlg;
	public String	eventName;
	public int		eventPrice;
	public long		eventStartDt;
	public long		eventEndDt;
	public String	webUrl;
	public boolean	isOnSale = true;
	public int		orderno;
	public String	pathThumbnail = "";
	public String	pathTitleThumnail = "";
	public String	pathThumbnailVl = "";
	public long		modifyDate = 0;
	public int		no = 0;
	public String	title = "";
	public long		vno = 0;
	public String	vThumbnail = "";
	public boolean	vIsShowThumbnail = false;
	public float	position = 0;
	public int		titleNo = 0;
	public String	titleTitle = "";
	public int		viewCount = 0;
	public String	notice = "";
	public long		goodcount = 0;
	public boolean	isGenreTab = false;
	public boolean	isPrior;
	public String	genreTabText = "";
	public String	author = "";
	/**
	 * Read from "cf" in parse, but setBookchelfTab also overwrites it with a map key.
	 */
	public String	cf = "";
	public String	ef = "";
	public String	tc = "";
	/**
	 * ダウンロードするかどうかのフラグ<br><br>
	 * cf または ef が "Y" の場合は false になる<br>
	 */
	public boolean	enableDownload = true;
	public boolean	enableRead = false;
	public boolean	isPurchase;
	public boolean	isRental;
	public int		page = 0;
	public boolean	isVoiceComic = false;
	public boolean	isEpubComic = false;
	/**
	 * Stays -1 unless the JSON has a non-null "vpid".
	 */
	public int		disablePlatformId = -1;
	public String	directLink = "";

	public ArticleVO(){
		super();
	}
	/**
	 * Marks the item as a genre tab whose label is the given text.
	 */
	public ArticleVO(String len){
		super();
		setGenreTab(true, len);
	}
	/**
	 * Marks the item as a bookshelf tab built from a key/label map; see setBookchelfTab for how
	 * the entries are applied.
	 */
	public ArticleVO(HashMap<String,String> len){
		super();
		setBookchelfTab(true, len);
	}
	/**
	 * Reads the fields in the exact order writeToParcel writes them, so a change to one side must
	 * be mirrored in the other, or later values are read from the wrong offsets. Fields not listed
	 * here, such as vno, price or author, keep their declared defaults.
	 */
	public ArticleVO(Parcel in) {
		score   = in.readDouble();
		pathThumbnail  = in.readString();
		pathThumbnailVl  = in.readString();
		modifyDate  = in.readLong();
		no   = in.readInt();
		title = in.readString();
		position = in.readFloat();
		titleNo = in.readInt();
		titleTitle = in.readString();
		viewCount = in.readInt();
		notice  = in.readString();
		goodcount = in.readLong();
		isGenreTab = in.readByte() != 0;
		genreTabText = in.readString();
		cf = in.readString();
		ef = in.readString();
		tc = in.readString();
		enableDownload = in.readByte() != 0;
   }

   public ArticleVO(JSONObject ary){
	   super();
	   parse(ary, "");
   }
   /**
    * path is prepended to the "thm" and "thm_vl" values: path "img/" with thm "a.jpg" gives
    * pathThumbnail "img/a.jpg". The one-argument constructor passes an empty path.
    */
   public ArticleVO(JSONObject ary, String path){
	   super();
	   parse(ary, path);
   }

	/**
	 * Fields are read in order inside one try block. If a read throws, the fields set before it
	 * keep their parsed values and the rest keep their defaults.
	 */
	private void parse(JSONObject ary, String path){
		try{
			pathThumbnail = path + getString(ary, "thm", "");
			// pathThumbnailVl is set only when the key exists; otherwise it stays empty rather
			// than becoming equal to path.
			if(ary.has("thm_vl")){
				pathThumbnailVl = path + getString(ary, "thm_vl", "");
			}
			viewCount = getInt(ary, "vc");
			modifyDate = getLong(ary, "mdt");
			score = getDouble(ary, "st");
			no = getInt(ary, "no");
			title = getString(ary, "itl", "");
			position = getFloat(ary, "bmp");
			vno = getInt(ary, "vno");
			vThumbnail = getString(ary, "vthm");
			goodcount = getLong(ary, "gc");
			titleNo = getInt(ary, "tid");
			titleTitle = getString(ary, "tit", "");
			notice = getString(ary, "ww", "");
			cf = getString(ary, "cf", "");
			ef = getString(ary, "ef", "");
			tc = getString(ary, "smartToon", "");
			author = getString(ary, "pid", "");

			// optString gives an empty string for a missing key, so an absent flag reads as false.
			isAppignoreflg = TextUtils.equals(ary.optString("appignoreflg"), "Y");

			if(cf.equals("Y") || ef.equals("Y")){
				enableDownload = false;
			}

			// Keys checked with has() leave their fields at the Java default when absent, instead
			// of overwriting them.
			if(ary.has("on")){
				orderno = getInt(ary,"on");
			}
			if(ary.has("pno")){
				// getLong throws on a non-numeric value, which skips every field read after this
				// one.
				productNo = ary.getLong("pno");
			}
			if(ary.has("pc")){
				price = ary.optInt("pc");
			}
			if(ary.has("fflg")){
				freeFlg = TextUtils.equals(ary.optString("fflg"),"Y");
			}
			if(ary.has("eflg")){
				eventFlg = TextUtils.equals(ary.optString("eflg"),"Y");
			}
			if (ary.has("ename")) {
				eventName = ary.optString("ename");
			}
			if (ary.has("epc")) {
				eventPrice = ary.optInt("epc");
			}
			if (ary.has("esdt")) {
				eventStartDt = ary.optLong("esdt");
			}
			if (ary.has("eedt")) {
				eventEndDt = ary.optLong("eedt");
			}
			// optString and optInt give an empty string and 0 when the key is absent.
			webUrl = ary.optString("webUrl");
			page = ary.optInt("page");

			// isNull is also true for a missing key, so directLink stays empty and
			// disablePlatformId stays -1 unless the server sends a value.
			if(!ary.isNull("dlu")){
				directLink = ary.optString("dlu");
			}
			if(!ary.isNull("vpid")){
				disablePlatformId = ary.optInt("vpid");
			}

		}catch(Exception e){
			e.printStackTrace();
	    }
	}

	public void setTitleID(int titleNo){
		this.titleNo = titleNo;
	}

	public void setGenreTab(boolean flg,String len){
		isGenreTab = flg;
		genreTabText = len;
	}

	/**
	 * Each map entry overwrites cf with its key and genreTabText with its value, so only the entry
	 * the HashMap iterates last survives. An empty map leaves both fields unchanged.
	 */
	public void setBookchelfTab(boolean flg,HashMap<String,String> len){
		isGenreTab = flg;
		for(String cf : len.keySet()) {
			this.genreTabText = len.get(this.cf = cf);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(score);
		dest.writeString(pathThumbnail);
		dest.writeString(pathThumbnailVl);
		dest.writeLong(modifyDate);
		dest.writeInt(no);
		dest.writeString(title);
		dest.writeFloat(position);
		dest.writeInt(titleNo);
		dest.writeString(titleTitle);
		dest.writeInt(viewCount);
		dest.writeString(notice);
		dest.writeLong(goodcount);
		// Booleans travel as one byte, written as 1 for true and read back as true when nonzero.
		dest.writeByte((byte) (isGenreTab ? 1 : 0));
		dest.writeString(genreTabText);
		dest.writeString(cf);
		dest.writeString(ef);
		dest.writeString(tc);
		 dest.writeByte((byte) (enableDownload ? 1 : 0));
	}
	public static final Parcelable.Creator<ArticleVO> CREATOR = new Parcelable.Creator<ArticleVO>() {
		@Override
		public ArticleVO createFromParcel(Parcel in) {
			return new ArticleVO(in);
		}

		@Override
		public ArticleVO[] newArray(int size) {
			return new ArticleVO[size];
		}
	};
}
