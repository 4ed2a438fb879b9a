/*
 * Parses one page of a comment history into CommentHistoryInfo entries, copying the page totals
 * onto each entry and deriving flags from coded fields. When the object is built with a user
 * number other than GlobalInfoUser.userNo, comments whose "valid" is "A" are dropped. addAll
 * appends another page's entries, so several pages can be merged into one list.
 */
package jp.drasavia.data;

import android.text.TextUtils;

import java.util.ArrayList;

import jp.drasavia.core.BaseVO;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONObject;

public class CommentHistoryInfoListVO extends BaseVO{

    /** コメント履歴 */
    public ArrayList<CommentHistoryInfo> commentHistoryList = new ArrayList<CommentHistoryInfo>();
    /**
     * Read from "currentComicCommentNo" and "currentNovelCommentNo" during parse.
     */
    public int comicCNo;
    public int novelCNo;
    /**
     * -1 means no user number was given, which turns off the filter in parse.
     */
    public long mUserNo = -1;

    /**
     * A non-static inner class, so each entry belongs to an enclosing CommentHistoryInfoListVO.
     */
    public class CommentHistoryInfo{
        /** 総ページ */
        public int totalPageCnt;
        /** 現在ページ */
        public int currentPageNo;
        /** タイトルno */
        public int titleNo;
        /** タイトル名 */
        public String comicTitle;
        /** サービス種別 */
        public String ownerService;
        /** コンテンツ種類 */
        public String mediaType;
        /** 記事id */
        public int articleId;
        /** コメント内容 */
        public String commentText;
        /** 記事名 */
        public String storyTitle;
        /** コメント日 */
        public String commentDate;
        /** Good数 */
        public int goodCount;
        /** コメントアイコン */
        public String commentIcon;
        /** レベルがTLEV01かどうか */
        public boolean isOfficial;
        /** チャンネルno*/
        public int channelNo;
        /** チャンネルのコメントかどうか*/
        public boolean isChannelComment = false;
        /** コンテンツno*/
        public int contentNo;
        /** メディアno*/
        public int mediaNo;
        /** マンガのコメントかどうか*/
        public boolean isMangaComment = true;
        /** ニックネーム*/
        public String nickName;
        /** コメントno*/
        public int commentNo;
        /** valid*/
        public boolean valid = false;
        /** appignoreflg*/
        public boolean appignoreflg = false;


    }


    public CommentHistoryInfoListVO(){

    }

    public CommentHistoryInfoListVO(String json){
        super.setJSON(json);
    }

    public CommentHistoryInfoListVO(String json , long userNo){
        // Set before super.setJSON, so the value is in place if parsing runs during that call.
        this.mUserNo = userNo;
        super.setJSON(json);
    }

    @Override
    protected void parse() {
        DebugLog.v("MyCommentHistoryInfoListVO parsing", jsonobject);

        if(jsonobject.has("data")){
            try{
                jsonobject = jsonobject.getJSONObject("data");
                jsonarray = jsonobject.getJSONArray("list");

                // The page numbers are read once and copied into every entry.
                int totalPageCnt = jsonobject.getInt("totalPageCnt");
                int currentPageNo = jsonobject.getInt("currentPageNo");
                comicCNo = jsonobject.getInt("currentComicCommentNo");
                novelCNo = jsonobject.getInt("currentNovelCommentNo");

                JSONObject listData;
                // getString and getInt throw on a missing key, which ends the loop through the
                // catch; entries added earlier remain.
                for(int i = 0; i < jsonarray.length(); i++){
                    CommentHistoryInfo info = new CommentHistoryInfo();
                    listData = jsonarray.getJSONObject(i);
                    info.totalPageCnt = totalPageCnt;
                    info.currentPageNo = currentPageNo;
                    info.commentText = listData.getString("commentText");
                    info.comicTitle = listData.getString("titlename");
                    info.commentDate = listData.getString("date");
                    info.goodCount = listData.getInt("goodCnt");
                    info.storyTitle = listData.getString("articlename");
                    info.commentIcon = listData.getString("imgUrl");
                    info.articleId = listData.getInt("articleNo");
                    info.titleNo = listData.getInt("titleNo");

                    info.channelNo = listData.getInt("channelNo");
                    info.mediaNo = listData.getInt("mediaNo");
                    info.contentNo = listData.getInt("contentNo");
                    info.mediaType= listData.getString("mediaType");
                    info.nickName = listData.getString("nickname");

                    // isOfficial is true only when "level" is exactly "TLEV01".
                    info.isOfficial = "TLEV01".equals(listData.getString("level"));

                    // Defaults to "", so the equals checks below work when "ownerService" is
                    // missing.
                    info.ownerService = getString(listData, "ownerService", "");
                    info.commentNo = listData.getInt("commentNo");
                    // TextUtils.equals accepts null, so a missing "appignoreflg" gives false.
                    info.appignoreflg = TextUtils.equals(JSONUtil.getString(listData, "appignoreflg"), "Y");
                    info.valid = "A".equals(listData.getString("valid"));

                    // "N" clears isMangaComment and "CN" sets isChannelComment. Any other value
                    // keeps the defaults: manga, not channel.
                    if (info.ownerService.equals("N")) {
                        info.isMangaComment = false;
                    }

                    if (info.ownerService.equals("CN")) {
                        info.isChannelComment = true;
                    }

                    DebugLog.v("[info.valid]", info.valid);
                    // Skips the entry when it is valid, a user number was given, and that number
                    // differs from the logged-in user. For example, with mUserNo 5 and userNo 7,
                    // valid comments are dropped and the rest are kept.
                    if(info.valid && mUserNo != -1 && GlobalInfoUser.userNo != mUserNo){
                        continue;
                    }

                    commentHistoryList.add(info);
                }
            }catch(Exception e){
                // Any exception is printed and swallowed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the entries are appended, and they are shared with vo. comicCNo, novelCNo and mUserNo
     * of this object stay unchanged.
     */
    public void addAll(CommentHistoryInfoListVO vo){
        this.commentHistoryList.addAll(vo.commentHistoryList);
    }
}
