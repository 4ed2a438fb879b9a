/*
 * Defines the callback types that asynchronous requests use to hand back their results. Each
 * nested listener extends BaseListener, which takes on the private onComplete()/onError(String)
 * pair, and most add onComplete overloads typed to one result object. Every body is empty, so a
 * caller subclasses anonymously and overrides only the callbacks it needs, and any callback not
 * overridden is dropped. BaseListener also carries a type tag and a hasBaseVO flag, which callers
 * set through chained setters before handing the listener over. FileDownLoadResponseListener
 * stands apart because it implements IResponseListener instead.
 */
package jp.drasavia.core;

import android.graphics.Bitmap;

import java.io.File;

import jp.drasavia.data.AppItemListVO;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.BannershareVO;
import jp.drasavia.data.BestChallengeCategoryListVO;
import jp.drasavia.data.BestChallengeFeatureDetailListVO;
import jp.drasavia.data.BestChallengeFeatureListVO;
import jp.drasavia.data.BestChallengeNewListVO;
import jp.drasavia.data.BookShelfListVO;
import jp.drasavia.data.BookmarkListVO;
import jp.drasavia.data.CategoryListVO;
import jp.drasavia.data.CommentHistoryInfoListVO;
import jp.drasavia.data.CommentListVO;
import jp.drasavia.data.ContentListVO;
import jp.drasavia.data.DrwerBannerVO;
import jp.drasavia.data.EventPageListVO;
import jp.drasavia.data.FavoriteListVO;
import jp.drasavia.data.GenreTitleListVO;
import jp.drasavia.data.HelpListVO;
import jp.drasavia.data.HistoryListVO;
import jp.drasavia.data.HomeRecListVO;
import jp.drasavia.data.NoticeListVO;
import jp.drasavia.data.OfficialInfoListVO;
import jp.drasavia.data.OfficialRankingListVO;
import jp.drasavia.data.SearchTitleListVO;
import jp.drasavia.data.SettingItemListVO;
import jp.drasavia.data.ShopItemListVO;
import jp.drasavia.data.TitleListVO;
import jp.drasavia.data.TitleRankingListVO;
import jp.drasavia.data.WishListVO;

import org.json.JSONObject;

public class EventListener {
	/**
	 * Private, so outside code reaches this contract only through BaseListener's subclasses.
	 * BaseListener is abstract and leaves both methods to them.
	 */
	private interface IBaseListener {
		public void onComplete();
		public void onError(String msg);
	}

	/**
	 * Only FileDownLoadResponseListener implements this, and its onFailure(String) plays the role
	 * that onError(String) plays for the BaseListener family.
	 */
	private interface IResponseListener {
		public void onComplete(String response);
		public void onFailure(String msg);
	}

	public static abstract class BaseListener implements IBaseListener{
		/**
		 * Stays -1 until setType is called, so -1 means no type tag was set.
		 */
		public int index = -1;
		/**
		 * False unless setHasBaseVO(true) is called.
		 */
		public boolean hasBaseVO = false;
		/**
		 * Returns this typed as BaseListener, so chaining, as in new
		 * EventGetTitleListener(){...}.setType(3), yields a BaseListener, and a cast is needed to
		 * reach the subclass's typed onComplete.
		 */
		public BaseListener setType(int type){
			index = type;
			return this;
		}
		public BaseListener setHasBaseVO(boolean isBase){
			hasBaseVO = isBase;
			return this;
		}
	}

    /**
     * Carries only the two base callbacks, with no result payload.
     */
    public static class EventCommonListener extends BaseListener {
        public void onComplete(){}
        public void onError(String msg){}
    }

    public static class EventGetHtmlListener extends BaseListener {
        public void onComplete(){}
        public void onError(String msg){}
        /**
         * Sits beside the no-argument onComplete(). Which one runs depends on whether the caller
         * passes a String.
         */
        public void onComplete(String html){}
    }

	/**
	 * onComplete(String) and onComplete(JSONObject) both take references, so a bare
	 * onComplete(null) call is ambiguous and will not compile without a cast. onError(int, String)
	 * carries an integer alongside the message.
	 */
	public static class EventGetJSONListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onError(int type, String msg){}
		public void onComplete(String msg){}
		public void onComplete(JSONObject jsonObject){}
	}
	
	public static class EventGetYearListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(int year){}
	}
		
	/**
	 * Every per-item callback here carries the orderly integer with its path, Bitmap or message.
	 */
	public static class EventGetBitmapListener extends BaseListener{
		public void onComplete(){}
		public void onError(String msg){}
		public void onError(int orderly, String msg){}
		public void onComplete(int orderly, String path){}
		public void onBitmapLoadComplete(int orderly, Bitmap path){}
	}
	
	public static class EventGetTitleListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(TitleListVO vo){}
	}
	
	public static class EventGetGenreTitleListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(GenreTitleListVO vo){}
		/**
		 * A callback with no payload, separate from the typed onComplete.
		 */
		public void onDataEnd(){}
	}
	
	public static class EventGetSearchTitleListener extends BaseListener {
		public void onComplete(){}		
		public void onError(String msg){}
		public void onComplete(SearchTitleListVO vo){}
		/**
		 * Kept apart from onError, so a search with no match can be handled without an error
		 * message.
		 */
		public void onNotFound(){}
	}	
	public static class EventGetTitleRankingListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(TitleRankingListVO vo){}
	}
	
	public static class EventGetOfficialRankingListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(OfficialRankingListVO vo){}
	}
	
	public static class EventGetHomeRecListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(HomeRecListVO vo){}
	}
	
	public static class EventGetEventPageListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(EventPageListVO vo){}
	}
	
	public static class EventGetDrwerBannerListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(DrwerBannerVO vo){}
	}
	
	public static class EventGetArticleListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(ArticleListVO vo){}
	}
	
	public static class EventGetContentListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(ContentListVO vo){}
	}
	
	public static class EventGetBookmarkListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(BookmarkListVO vo){}
	}
	
	/**
	 * onAlreadyVote is a separate signal from both onError and the two onComplete forms.
	 */
	public static class EventVoteGoodListener extends BaseListener {
		public void onComplete(){}
		public void onComplete(String msg){}
		public void onError(String msg){}
		public void onAlreadyVote(){}
	}

	public static class EventGetFavoriteListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(FavoriteListVO vo){}
	}
	
	public static class EventGetBookShelfListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(BookShelfListVO vo){}
	}
	
	public static class EventGetCommentListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(CommentListVO vo){}
	}
	
	/**
	 * Java picks among the three typed overloads by the static type of the argument: onComplete(3)
	 * reaches the int form, onComplete(true) the boolean form, and an Integer argument unboxes to
	 * the int form.
	 */
	public static class EventGetWishListener extends BaseListener {	
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(WishListVO vo){}
		public void onComplete(int vo){}
		public void onComplete(boolean vo){}

	}
	
	public static class EventGoodCommentListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		/**
		 * Takes an int result where EventBadCommentListener takes a boolean.
		 */
		public void onComplete(int type){}
	}
		
	public static class EventBadCommentListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(boolean enable){}
	}
	
	public static class EventGetNoticePageListener extends BaseListener{
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(NoticeListVO vo){}
	}
	
	public static class EventGetHelpPageListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(HelpListVO vo){}
	}
	
	public static class EventSendStarScoreListener extends BaseListener{
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(String msg){}
	}
	
	public static class EventGetHistoryListener extends BaseListener{
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(HistoryListVO vo){}
	}
	
	public static class EventGetCategoryListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(CategoryListVO vo){}
	}
	//========================Best Challenge ==========================================
	public static class EventGetBestChallengeRankListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		/**
		 * Takes the same TitleRankingListVO as EventGetTitleRankingListener and adds onDataEnd.
		 */
		public void onComplete(TitleRankingListVO vo){}
		public void onDataEnd(){}
	}
	
	public static class EventGetBestChallengeNewListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(BestChallengeNewListVO vo){}
		public void onDataEnd(){}
	}
	
	public static class EventGetBestChallengeListListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		/**
		 * Shares BestChallengeNewListVO with EventGetBestChallengeNewListener, but its end-of-list
		 * callback is named onListOver instead of onDataEnd.
		 */
		public void onComplete(BestChallengeNewListVO vo){}
		/**
		 * Takes no payload and is separate from onComplete.
		 */
		public void onListOver(){}
	}
	public static class EventGetBestChallengeCategoryListListener extends BaseListener {	
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(BestChallengeCategoryListVO vo){}
	}
	
	public static class EventGetBestChallengeFeatureListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(BestChallengeFeatureListVO vo){}
	}

	public static class EventGetBestChallengeFeatureListListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(BestChallengeFeatureDetailListVO vo){}
	}
	
	public static class BannershareListener extends BaseListener {
	    public void onComplete(){}
	    public void onError(String msg){}
	    /**
	     * Follows the same pattern as the other listeners: base callbacks plus one typed
	     * onComplete.
	     */
	    public void onComplete(BannershareVO vo){}
	}
	
	//========================Best Challenge 끝 ==========================================
	
	////////////환경설정
	public static class SettingItemListListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(SettingItemListVO vo){}
	}
	
	public static class AppItemListListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(AppItemListVO vo){}
	}
	public static class OfficialInfoListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(OfficialInfoListVO vo){}
	}

	public static class MyCommentHistoryInfoListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(CommentHistoryInfoListVO vo){}
		/**
		 * Offers both the typed result and a plain String form, so a caller overrides whichever
		 * one the sender calls.
		 */
		public void onComplete(String msg){}
	}
	
	public static class ChangeMailSendListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		//이메일 변경 가능 여부
		public void onComplete(boolean isChange){}
	}
	public static class ShopItemListListener extends BaseListener {
		public void onComplete(){}
		public void onError(String msg){}
		public void onComplete(ShopItemListVO vo){}
	}
	
	/**
	 * 파일 다운로드 성공여부를 검출하기위한 리스너
	 *
	 */
	public static class FileDownLoadResponseListener implements IResponseListener {
		/** 성공일때 리턴할 메소드/ SUCCESS **/
		public void onComplete(String msg){};
		/**
		 * Only onComplete(String) and onFailure(String) come from IResponseListener. This overload
		 * and onComplete(File) are extras that a caller can invoke only through this class's type.
		 */
		public void onComplete(String msg, File file){};
		/** 실패일때 리턴할 메소드/ FAIL **/
		public void onFailure(String msg){};

		/**
		 * CommonEventListener declares a class with the same name and methods that implements no
		 * interface, so the import decides which one a caller gets.
		 */
		public void onComplete(File file){};
	};
}
