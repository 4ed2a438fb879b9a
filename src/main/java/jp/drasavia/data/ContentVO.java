/*
 * Describes one page image or effect of a comic article, scaled by the shared bitmap sample size.
 * Three constructors fill it from different sources: a downloaded article's files on disk, a plain
 * image entry under a base path, and a typed entry whose "contents" is an image, movie or web URL.
 * setAnimationJson can then add effect settings to an instance (BGM, sounds, vibration, shake,
 * frame images, movie). Callers read the public fields directly.
 */
package jp.drasavia.data;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import jp.drasavia.core.BaseVO;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.orm.dao.DownloadDAO;
import jp.drasavia.orm.tables.DownloadArticle;
import jp.drasavia.ui.download.activity.DiskLruCache;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("nls")
public class ContentVO extends BaseVO{

	public static final int TYPE_CONTENT 		= 0;//コンテンツイメージ
	public static final int TYPE_ANIMATION	 	= 1;//アニメーション
	public static final int TYPE_MOVIE		 	= 2;//ムービー
	public static final int TYPE_MEDIA		 	= 3;//透明
	public static final int TYPE_WEBVIEW		= 4;//WebView

	public static final int AGLIN_TOP 			= 0;
	public static final int AGLIN_CENTER 		= 1;
	public static final int AGLIN_BOTTOM 		= 2;

	public int 		index 				= 0;
	public int 		width 				= 0;
	public int 		height 				= 0;
	public int 		totalHeight 		= 0;// マンガ上の位置
	public double 	fileSize 			= 0;
	public String 	imagePath 			= "";
	public String 	imageName			= "";
	public boolean 	enable				= true;
	public int 		type 				= TYPE_CONTENT;
	public int 		aglin 				= AGLIN_TOP;

	public int		duration			= 0;
	/**
	 * Stays -1 unless setAnimationJson finds "delayscrolltime" while sleeptimeStop is still 0.
	 */
	public int		delayScrollTime		= -1;
	public int		sleeptimeStart		= 0;
	public int		sleeptimeStop		= 0;

	public boolean 	isRequiredDownload	= false;
	public boolean 	enablePlay			= true;
	public boolean	visible				= true;

	//振動演出
	public boolean 	hasVibration		= false;
	public int 		frameVibrationStart = 0;
	public int 		frameVibrationStop  = 0;

	//シェイク演出
	public boolean 	hasShake			= false;
	public ArrayList<Integer[]> frameShake;

	//枠画像
	public boolean 	hasFrame 			= true;
	public ArrayList<String> frameImagePath;

	//BGM
	public boolean 	hasBGM 				= false;
	public String 	pathBGM				= "";
	public boolean 	isLoopBGM			= false;
	public int		controllBGM			= 0;//再生。再生をスキップ

	//サウンド
	public boolean 	hasSound 			= false;
	public ArrayList<String> pathSound;
	public ArrayList<Integer>frameSound;


	//動画
	public boolean 	hasMovie 			= false;
	public String 	pathMovie			= "";
	public String 	pathMovieStopImage	= "";
	/**
	 * Number of plays; setAnimationJson clamps values of zero or below to 1.
	 */
	public int 		countMoviePlay		= 1;
	public boolean 	isMovieStreeming 	= false;

	//WebView
	public boolean 	hasWebURL			= false;
	public String 	pathURL				= "";

	public int		bgcolor						= 0;

	
	public int		transitionType = 0;

	/**
	 * Throws JSONException, with the expected path as its message, when page i has no file in the
	 * article's cache directory.
	 */
	public ContentVO(final JSONObject jsonobject, final int i, final int totalHeight, final DownloadArticle mArticle) throws JSONException
	{

		final int ratio = DrasaviaState.mBitmapSampleSize;
		String baseDLImagePath = DiskLruCache.getBaseDownLoadImagePath(mArticle.getTitleNo(), mArticle.getArticleNo());

		this.index		= i;

		this.imagePath = DiskLruCache.getDownLoadImagePath(baseDLImagePath, mArticle.getTitleNo(), mArticle.getArticleNo(), i);

		final File directory = DiskLruCache.getDiskCacheDir(
				BaseDrasaviaApplication.getIns(),
				mArticle.getTitleNo(),
				mArticle.getArticleNo()
		);
		final File[] files = directory.listFiles();
		// Files are sorted by name, and the i-th entry is taken as page i. String comparison is
		// lexicographic, so "10.jpg" sorts before "2.jpg".
		Arrays.sort(files, (object1, object2) -> object1.getName().compareTo(object2.getName()));
		for (final File file : files) {
			// If any listed file no longer exists, the whole article's download record is deleted
			// before throwing.
			if (!file.exists()) {
				DownloadDAO.getInstance().deleteLimitedArticle(
						mArticle.getTitleNo(),
						mArticle.getArticleNo()
				);
				throw new JSONException(imagePath);
			}
		}

		if (i >= files.length) throw new JSONException(imagePath);
		this.imagePath = "file://"+ files[i].getPath();
		DebugLog.v("## DL imagePath", imagePath);

		this.width 		= this.getInt(jsonobject, "w") / ratio;
		// Width is rounded down to an even number after scaling. For example, w 1203 with ratio 1
		// gives 1202, and w 1203 with ratio 2 gives 601 and then 600.
		if(this.width%2==1) this.width--;
		this.height 	= this.getInt(jsonobject, "h") / ratio;
		this.fileSize 	= this.getDouble(jsonobject, "fs");

		// totalHeight becomes the bottom edge of this page: an incoming offset of 1000 plus a
		// height of 600 gives 1600.
		this.totalHeight = this.height+totalHeight;

	}

	public ContentVO(final JSONObject jsonobject, final int i, final String pathECM, final int totalHeight)
	{

		final int ratio = DrasaviaState.mBitmapSampleSize;

		try {
			this.index		= i;
			this.imageName = this.getString(jsonobject, "url", "");
			// imagePath keeps the full file name, while imageName drops its last four characters,
			// so "p001.jpg" becomes "p001". Names of four characters or fewer are kept whole.
			this.imagePath = pathECM + imageName;

			if(this.imageName.length()>4)
				this.imageName = this.imageName.substring(0, this.imageName.length()-4);

			this.width 		= this.getInt(jsonobject, "w") / ratio;
			if(this.width%2==1) this.width--;
			this.height 	= this.getInt(jsonobject, "h") / ratio;
			this.fileSize 	= this.getDouble(jsonobject, "fs");
			this.totalHeight = this.height+totalHeight;
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads "transition" twice. The read at the top is skipped if it is missing. The optional
	 * read below then overrides type, duration and sound.
	 */
	public ContentVO(final JSONObject jsonobject, final int i, final String pathECM) {

		final int ratio = DrasaviaState.mBitmapSampleSize;

		try {
			this.index	= i;
			// type decides how "contents" is used at the end: an image path under pathECM for
			// content and animation, a movie path, or a web URL. Other types set no path.
			this.type 	= this.getInt(jsonobject, "type");

			this.bgcolor = this.getInt(jsonobject,"bgcolor");
			this.width 		= this.getInt(jsonobject, "w") / ratio;
			if(this.width%2==1) this.width--;
			this.height 	= this.getInt(jsonobject, "h") / ratio;

			JSONObject trans = jsonobject.optJSONObject("transition");
			if(trans != null) {
				this.hasSound = this.getString(trans, "sound", "").length() > 0;
				if(hasSound){
					pathSound = new ArrayList<>();
					frameSound = new ArrayList<>();
					pathSound.add(getString(trans,"sound",""));
					frameSound.add(0);
				}
				this.transitionType = getInt(trans, "type");
				this.duration = getInt(trans, "duration");
			}

			this.hasBGM = jsonobject.has("bgm");

			if(hasBGM){

				JSONObject bgmObj = jsonobject.getJSONObject("bgm");
				if( bgmObj.has("url") ) {
					pathBGM = getString(bgmObj, "url");
				}

				// "loop" and "play" are read only when a BGM url is present; a "play" of "Y" maps
				// to 0 and anything else to 2.
				if(pathBGM != null && pathBGM.length() > 0 ) {
					isLoopBGM = getString(bgmObj, "loop").equals("Y");
					controllBGM = getString(bgmObj, "play").equals("Y") ? 0 : 2;
				}

				String playF = bgmObj.optString("play");

				// A "play" of "N" forces 2 even without a url. optString returns "" for a missing
				// key, so an absent "play" keeps the earlier value.
				if(playF.equals("N")) controllBGM = 2;

			}

			JSONObject trans2 = jsonobject.optJSONObject("transition");

			if(trans2 != null) {

				this.transitionType = trans2.optInt("type");
				double duration = trans2.optDouble("duration");

				if(Double.NaN  != duration) {
					// The second pass reads duration in seconds and stores milliseconds, so 1.5
					// becomes 1500.
					this.duration = (int) (1000 * duration);
				}

				// A non-empty "sound" replaces pathSound and frameSound with a single entry at
				// frame 0.
				this.hasSound = trans2.optString("sound", "").length() > 0;

				if(hasSound){
					pathSound = new ArrayList<>();
					frameSound = new ArrayList<>();
					pathSound.add(trans2.optString("sound",""));
					frameSound.add(0);
				}

			}

			if(this.type == TYPE_CONTENT || this.type == TYPE_ANIMATION)
			{
				this.imagePath = pathECM + this.getString(jsonobject,"contents");
			}
			else if(this.type == TYPE_MOVIE){
				this.hasMovie = true;
				this.pathMovie = this.getString(jsonobject, "contents");
			}else if(this.type == TYPE_WEBVIEW){
				this.hasWebURL = true;
				this.pathURL = this.getString(jsonobject,"contents");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public void setAnimationJson(final JSONObject jobj, final String pathECM ) {
		try {
			// An "enable" of "Y" or "" counts as enabled; any other value disables the entry.
			this.enable		= (this.getString(jobj, "enable").equals("Y") || this.getString(jobj, "enable").equals(""));
			this.type		= this.getInt(jobj, "type");

			// Type 0 or a disabled entry returns here, so none of the effect fields below are
			// touched.
			if(this.type == 0 || !this.enable) return;

			this.isRequiredDownload  	= this.getString(jobj, "requireddown").equals("Y");
			this.aglin		= this.getInt(jobj, "aglin");
			this.duration		= this.getInt(jobj, "duration");
			this.sleeptimeStart	= this.getInt(jobj, "sleeptime");
			this.sleeptimeStop	= this.getInt(jobj, "sleeptimeStop");
			// When there is no stop time and no "delayscrolltime", the stop time copies the start
			// time. When "delayscrolltime" is present and the stop time is 0, the delay is read
			// instead and the stop time stays 0.
			if(sleeptimeStop==0 && !jobj.has("delayscrolltime")) sleeptimeStop = sleeptimeStart;
			if(jobj.has("delayscrolltime") && sleeptimeStop ==0) {
				this.delayScrollTime		= this.getInt(jobj, "delayscrolltime");
			}

			this.hasBGM = jobj.has("bgm");

			if(hasBGM){

				JSONObject bgmObj = jobj.getJSONObject("bgm");
				if( bgmObj.has("fullpath") )
					this.pathBGM			= this.getString(bgmObj, "fullpath");
				// A "fullpath" is used as it is; otherwise "path" is taken relative to pathECM.
				if( this.pathBGM.equals("") )
					this.pathBGM			= pathECM + this.getString(bgmObj, "path");
				this.isLoopBGM		= this.getString(bgmObj, "loop").equals("Y");
				this.controllBGM		= this.getInt(bgmObj, "controll");

			}

			this.hasSound = jobj.has("sound");

			if(this.hasSound){

				JSONArray SoundObj = jobj.getJSONArray("sound");

				pathSound = new ArrayList<>();
				frameSound = new ArrayList<>();

				// Each "sound" entry is a two-element array of relative path and frame. For
				// example, ["se.mp3", 12] adds pathECM + "se.mp3" at frame 12.
				for(int i = 0 ; i < SoundObj.length() ; i ++){
					pathSound.add(pathECM + (String)SoundObj.getJSONArray(i).get(0));
					frameSound.add((Integer)SoundObj.getJSONArray(i).get(1));
				}
			}

			if(this.type == TYPE_ANIMATION)
			{

				//振動演出
				hasVibration = jobj.has("vibration");
				if(hasVibration){
					JSONArray vibrationJson = jobj.getJSONArray("vibration");
					frameVibrationStart = (Integer)vibrationJson.get(0);
					frameVibrationStop = (Integer)vibrationJson.get(1);
				}

				//シェイク演出
				hasShake = jobj.has("shake");
				if(hasShake){
					JSONArray shakeJson = jobj.getJSONArray("shake");
					frameShake = new ArrayList<>();
					for(int i = 0; i < shakeJson.length() ; i ++) {
						// Each shake entry is a pair of integers, stored in order as a two-element
						// Integer array.
						Integer[] shakeData = {(Integer)shakeJson.getJSONArray(i).get(0), (Integer)shakeJson.getJSONArray(i).get(1)};
						this.frameShake.add(shakeData);
					}
				}

				//連番画像の枠
				hasFrame = jobj.has("frame");
				if(hasFrame){
					JSONArray frameJson = jobj.getJSONArray("frame");
					frameImagePath = new ArrayList<>();
					for(int i = 0; i < frameJson.length() ; i ++) {
						this.frameImagePath.add(pathECM + frameJson.getString(i));
					}
				}

			}
			else if(this.type == TYPE_MEDIA)
			{
				// Media entries only clear visible; no other field is set for them.
				this.visible = false;
			}
			else if(this.type == TYPE_MOVIE)
			{
				this.hasMovie = jobj.has("movie");

				if(hasMovie){
					JSONObject MovieJson = jobj.getJSONObject("movie");

					if( MovieJson.has("fullpath") )
						this.pathMovie			= this.getString(MovieJson, "fullpath");
					if( this.pathMovie.equals("") )
						this.pathMovie			= pathECM + this.getString(MovieJson, "path");

					if( MovieJson.has("lastimage") ) {
						this.pathMovieStopImage = pathECM + this.getString(MovieJson, "lastimage");
					}

					this.countMoviePlay	= this.getInt(MovieJson,"loop");

					if(countMoviePlay<=0) countMoviePlay = 1;

					this.isMovieStreeming	= this.getString(MovieJson,"streeming").equals("Y");

					// A streamed movie never needs a prior download, which overrides
					// "requireddown".
					if(isMovieStreeming) this.isRequiredDownload = false;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
