/*
 * Wraps one review JSON object, copying its fields into mutable properties when it is built, and
 * adds display helpers on top: a background color with a fallback, a formatted date, and flags for
 * validity, ownership and voting. A missing required key makes construction throw, so a malformed
 * review fails as a whole.
 */
package jp.drasavia.ui.userreview

import android.graphics.Color

import java.text.SimpleDateFormat
import java.util.Date

import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.utils.JSONUtil

import org.json.JSONObject

data class ReviewData(var data: JSONObject) {

    var isReadMore = false
    var bgColor: String? = null
    var alreadyChk: String? = null
    var artistDispName: String? = null
    var imgUrl: String? = null
    var nickname: String? = null
    var reviewContents: String? = null
    var reviewTitle: String? = null
    var time: Long? = null
    var titleName: String? = null
    var titleUrl: String? = null
    var userNo: Long? = null
    var valid: String? = null
    var goodVote: String? = null
    var authChk: String? = null
    var comicNo: Int = 0

    var reviewNo: Int = -1
    var goodCnt: Int = 0

    /**
     * This runs after every property initializer above because Kotlin runs initializers and init
     * blocks in declaration order; if it came earlier, those defaults would overwrite the parsed
     * values.
     */
    init {
        convertReviewData()
    }


    /**
     * 作品コメント部分のバックグランドカラーを返す
     */
    val backGroundColor: Int
        get() {
            try {
                if (bgColor != null) {
                    // Accepts the color with or without a leading "#", so "ffa800" and "#ffa800"
                    // parse the same; a null or unparseable value falls back to the fixed default.
                    return if (bgColor?.startsWith("#")!!) {
                        Color.parseColor(bgColor)
                    } else {
                        Color.parseColor("#$bgColor")
                    }
                } else {
                    return Color.parseColor("#ffa800")
                }

            } catch (e: Exception) {
                return Color.parseColor("#ffa800")
            }
        }

    fun checkValid(): Boolean {
        return valid == "A"
    }

    val reviewDate: String
        get() {
            val sdf = SimpleDateFormat("yyyy.MM.dd")
            // Date takes milliseconds, so time is read as epoch milliseconds; a null time throws
            // here.
            return sdf.format(Date(time!!))
        }

    fun isSameUser(): Boolean {
        // Throws if userNo is null, since the safe call yields null before the assertion.
        return userNo?.equals(GlobalInfoUser.userNo)!!
    }

    fun isVoted(): Boolean {
        return goodVote == "Y"
    }

    fun reviewSubject(): String? {
        return reviewTitle?.replace("\n", "")
    }


    private fun convertReviewData() {
        // Keys read with data.get* throw JSONException when absent; the JSONUtil calls pass a
        // fallback instead. goodCnt falls back to -1, not to its field default of 0.
        this.comicNo = data.getInt("titleNo")
        this.imgUrl = data.getString("imgUrl")
        this.userNo = data.getLong("userNo")
        this.nickname = JSONUtil.getString(data, "nickname", "")
        this.reviewNo = JSONUtil.getInt(data, "reviewNo", -1)
        this.reviewTitle = JSONUtil.getString(data, "reviewTitle", "")
        this.reviewContents = JSONUtil.getString(data, "reviewText", "")
        this.time = JSONUtil.getLong(data, "time")
        this.valid = JSONUtil.getString(data, "valid", "")
        this.goodCnt = JSONUtil.getInt(data, "goodCnt", -1)
        this.goodVote = JSONUtil.getString(data, "goodVote", "")
        this.titleUrl = data.getString("titleUrl")
        this.titleName = data.getString("titleName")
        this.artistDispName = data.getString("artistDispName")
        this.bgColor = data.getString("bgcolor")
        this.alreadyChk = data.getString("alreadyChk")
        this.authChk = JSONUtil.getString(data, "authChk", "")
    }
}
