/*
 * Parses a paged comment-list response: the "data" object supplies paging counters, auth and
 * approval flags, the comments under "list" and optional in-feed ad slots under "adtaglist". The
 * constructor hands the JSON to the base class, which drives parse(). The getters then expose the
 * parsed state: getCommentVO indexes the page's comments, and getInfeedAD decides which list
 * position an ad slot takes.
 */
package jp.drasavia.data;

import android.text.TextUtils;

import java.util.ArrayList;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListVO extends BaseVO {

    private String serverDate = "";
    private int totalPageCnt = 0;
    private int currentPageNo = 0;
    private int currentPageCnt = 0;
    private int totalCnt = 0;
    private String chkAuth = "N";
    private boolean moreData = false;
    private int lastcommentno = 0;
    private int reqcommentno = 0;
    private boolean cmtapprove = true;

    private ArrayList<CommentVO> listComment;
    private ArrayList<CommentVO> listInfeedAD;

    public CommentListVO(String json){
        super.setJSON(json);
    }

    @Override
    protected void parse() {
        DebugLog.v("CommentListVO parsing");
        // Without a "data" key nothing is parsed, every field keeps its default, and listComment
        // and listInfeedAD stay null.
        if(jsonobject.has("data")) {
            try {

                jsonobject = loopJSONObject(jsonobject, "data");
                // Each org.json getter throws JSONException on a missing or mistyped key, which
                // jumps to the catch. Fields assigned before the failing key keep their values and
                // later ones keep their defaults, so both lists stay null if any header key is
                // missing.
                serverDate = jsonobject.getString("serverDate");
                totalPageCnt = jsonobject.getInt("totalPageCnt");
                currentPageNo = jsonobject.getInt("currentPageNo");
                chkAuth = jsonobject.getString("authChk");
                totalCnt = jsonobject.getInt("totalCnt");
                // Only the exact string "Y" sets moreData; any other value, including lowercase,
                // leaves it false.
                moreData = "Y".equals(jsonobject.getString("moreData"));
                lastcommentno = jsonobject.getInt("lastCommentNo");
                reqcommentno = jsonobject.getInt("reqCommentNo");

                jsonarray = jsonobject.getJSONArray("list");

                listComment = new ArrayList<>();
                listInfeedAD = new ArrayList<>();

                /*
                「adtaglist」パラメータがあれば
                オブジェクトを一枚に変換する
                 */
                if(JSONUtil.has(jsonobject, "adtaglist")){
                    JSONObject adtaglist = JSONUtil.getJSONObject(jsonobject, "adtaglist");

                    if(				
                    	JSONUtil.has(adtaglist, "adgtags") 		&&
                            			                    !TextUtils.isEmpty(
                    		JSONUtil.getString(adtaglist, "adgtags")    
                    	)
                    ){
                        JSONArray listAD = JSONUtil.getJSONArray(adtaglist, "adgtags");

                        for(int num=0; num<listAD.length(); num++){
                            JSONObject objectAD = listAD.getJSONObject(num);

                            if( JSONUtil.has(
                                objectAD,
                                "index", "interval", "taga")
                            ) {
                                String tag = JSONUtil.getString(objectAD, "taga", "");
                                // The "taga" value must split on ':' into exactly two parts, type
                                // then tag. For example "abc:123" gives adType "abc" and adTag
                                // "123", while "abc" or "a:b:c" is skipped.
                                if (tag.isEmpty() || tag.split(":").length != 2) continue;

                                String[] splitedTags = tag.split(":");
                                int index = JSONUtil.get(objectAD, "index", -1);
                                int interval = JSONUtil.get(objectAD, "interval", 0);

                                listInfeedAD.add(
                                    new CommentVO(index, interval, splitedTags[0], splitedTags[1])
                                );
                            }
                        }
                    }

                }

                // Ad entries live in their own list, so listComment holds only real comments in
                // response order, and currentPageCnt counts just those.
                for(int i=0;i<jsonarray.length();i++){
                    CommentVO info = new CommentVO(jsonarray.getJSONObject(i));
                    listComment.add(info);
                }
                currentPageCnt = jsonarray.length();
                // This is read last, so a missing "cmtapprove" leaves the comments parsed but
                // cmtapprove at its default true; only the literal "N" makes it false.
                cmtapprove = !"N".equals(jsonobject.getString("cmtapprove"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getChkAuth() {
        return chkAuth;
    }

    public int getTotalCount() {
        return totalCnt;
    }

    public int getTotalPageCount(){
        return totalPageCnt;
    }

    public int getCurrentPageCount(){
        return currentPageCnt;
    }

    public int getCurrentPageNo(){
        return currentPageNo;
    }

    /**
     * position must lie in 0 .. getCurrentPageCount()-1, and ad slots are not counted in it.
     */
    public CommentVO getCommentVO(int position){
        return listComment.get(position);
    }

    /**
     * Returns the first ad entry, in response order, whose slot matches position, or null if none
     * does. With interval 5 and index 2, positions 2, 7 and 12 match. With interval 0 only
     * position == index matches; otherwise the modulo by zero throws, the empty catch swallows it,
     * and the loop moves to the next entry.
     */
    public CommentVO getInfeedAD(int position){
        for (int i=0; i < listInfeedAD.size(); i++){
            CommentVO temp = listInfeedAD.get(i);
            try {
                if(
                    ((temp.adInterval == 0 &&
                             position == temp.adIndex) ||
                         (position % temp.adInterval) == temp.adIndex )

                ){
                    return temp;
                }

            }catch(Exception e){

            }
        }
        return null;
    }

    public boolean isMoreData() {
        return this.moreData;
    }

    public int getLastcommentno() { return lastcommentno; }

    public int getReqcommentno() { return reqcommentno; }

    public boolean isCmtapprove(){
        return cmtapprove;
    }

}
