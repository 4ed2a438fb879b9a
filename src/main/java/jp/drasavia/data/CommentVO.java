/*
 * Holds one entry of the comment list: either a real comment read from JSON or an in-feed ad slot.
 * isTypeAD tells the two apart, and an ad slot fills only the ad fields.
 */
package jp.drasavia.data;

import jp.drasavia.core.BaseVO;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentVO extends BaseVO {
    public String pathThumbnail 	= "";
    public String modifyDate 		= "";
    public String text				= "";
    public String nickname			= "";
    public int		goodCount		= 0;
    public int		commentNo 		= 0;
    public long		userNo			= 0;
    public int		time			= 0;

    public boolean	isSelf			= false;

    public boolean	isTypeAD		= false;
    
    public int		adIndex 		= -1;
    public int		adInterval 		= 0;
    public String	adType			= "";
    public String	adTag			= "";
    
        
    /**
     * Builds an ad slot; CommentListVO.getInfeedAD later matches its adIndex and adInterval
     * against list positions.
     */
    public CommentVO(int _adIndex, int _adInterval, String _adType, String _adTag){
        isTypeAD = true;
        adIndex = _adIndex;
        adInterval = _adInterval;
        adType = _adType;
        adTag = _adTag;
    }
        
    public CommentVO(JSONObject jsonInfo) {

        isTypeAD = false;

        try {
            pathThumbnail = jsonInfo.getString("imgUrl");
            modifyDate 	= jsonInfo.getString("date");
            text 		= jsonInfo.getString("commentText");
            nickname 	= jsonInfo.getString("nickname");
            goodCount 	= jsonInfo.getInt("goodCnt");
            commentNo 	= jsonInfo.getInt("commentNo");
            userNo 		= jsonInfo.getLong("userNo");
            // The required keys above stop at the first missing one and leave the rest at their
            // defaults; "time" and "self" are optional.
            if(jsonInfo.has("time")) time = jsonInfo.getInt("time");
            if(jsonInfo.has("self")) isSelf = jsonInfo.getBoolean("self");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
