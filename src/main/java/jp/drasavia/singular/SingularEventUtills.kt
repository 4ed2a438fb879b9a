/*
 * Top-level helpers that send analytics events to Singular and Facebook and track daily visits in
 * a private SharedPreferences file. Payloads are built with makeJsonObject and sent through
 * sendEventLog or, as in sendCM, straight to Singular. Visit tracking stores two integers: the
 * last recorded day as a yyyyMMdd number from makeSimpleDateFormat, and a count of consecutive
 * days. continuousAttendance raises that count on consecutive days and fires a level-achieved
 * event to both services once the count reaches three. init, continuousAttendance and makeDAUEvent
 * each reload prefs themselves, so no call order between them is needed.
 */
package jp.drasavia.singular

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.singular.sdk.Singular
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.utils.DebugLog
import org.json.JSONObject

private var eventContinuousAttendance: String = "eventContinuousAttendance"
private var eventContinuousDate: String = "eventContinuousDate"
/**
 * Serves as the SharedPreferences file name, not as an event name sent to Singular.
 */
private var eventNameDAU: String = "kSingularDAUEvent"

/**
 * Level value sent with the achieved event to both Singular and Facebook.
 */
private var eventParamLevelValue: String = "1"

/**
 * Reassigned by init and at the start of each tracking function before it is read.
 */
private var prefs: SharedPreferences? = null

/**
 * Jsonオブジェクトを作成
 * @param item JSONObject
 * @param key String
 * @param value String
 * @return JSONObject
 */
fun makeJsonObject(item: JSONObject, key : String, value : String) : JSONObject {
    // If put throws, the error is printed and item is returned without that key.
    try {
        item.put(key, value)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return item
}

/**
 * レポートログ送信
 * @param eventName String
 * @param items JSONObject?
 */
fun sendEventLog(eventName : String, items: JSONObject?){
    val debugMode = DebugLog.isDebugMode
    try{
        // A null payload sends the bare event name. Any exception from the SDK is printed here and
        // not passed to the caller.
        if(items != null) {
            Singular.eventJSON(eventName, items)
        }else{
            Singular.event(eventName)
        }
    }catch(e:Exception){
        e.printStackTrace()
    }
}

/**
 * Unlike sendEventLog, this calls Singular without a try block, so an exception reaches the
 * caller.
 */
fun sendCM(userNo: String){
    Singular.eventJSON(
        SingularEventLogEventNameEnum.REWARD_CM.eventName,
        makeJsonObject(JSONObject(), SingularEventLogKeyEnum.USER.keyName, userNo)
    )
}

fun init(context: Context) {
    prefs = getPreferences(context)
}

fun getPreferences(context: Context) : SharedPreferences{
    // MODE_PRIVATE keeps the file readable only by this app.
    return context.getSharedPreferences(eventNameDAU, Context.MODE_PRIVATE)
}

fun continuousAttendance(context: Context) {
    prefs = getPreferences(context)

    var editor : SharedPreferences.Editor? = null
    // A count that was never stored reads as 0.
    val attendanceValue: Int = prefs?.getInt(eventContinuousAttendance, 0)!!
    // Once three consecutive days are stored, ACHIEVED is sent to Singular and Facebook once and the
    // count is moved past three so later calls do not send it again.
    if (attendanceValue >= 3){
        if (attendanceValue == 3) {
            sendEventLog(SingularEventLogEventNameEnum.ACHIEVED.eventName, makeJsonObject(JSONObject(), "level", eventParamLevelValue))
            sendFacebook(context)
            prefs?.edit()?.putInt(eventContinuousAttendance, attendanceValue + 1)!!.commit()
        }
        return
    }
    // Starting from nothing, calls on four consecutive days set the count to 0, 1, 2 and 3. The
    // next call after that, on any day, sends ACHIEVED.
    val dateNumber : Int? = prefs?.getInt(eventContinuousDate, 0)
    val startTime = makeSimpleDateFormat(0)
    // A stored 0 means no day has been recorded yet, so today is saved and the count keeps its
    // current value.
    if (dateNumber == 0){
        prefs?.edit()?.putInt(eventContinuousDate, startTime)!!.commit()
    }else{
        val lastTime = makeSimpleDateFormat(-1)
        // The counter goes up only when the stored day is yesterday, for example 20240101 followed
        // by a call on 20240102. A gap of two days or more starts over from today, as the first call does.
        if(dateNumber != null && dateNumber == lastTime){
            prefs?.edit()?.putInt(eventContinuousDate, startTime)!!.commit()
            editor = prefs?.edit()?.putInt(eventContinuousAttendance, (attendanceValue + 1))
            editor!!.commit()
        }else if(dateNumber != startTime){
            prefs?.edit()?.putInt(eventContinuousDate, startTime)?.putInt(eventContinuousAttendance, 0)!!.commit()
        }
    }
}

fun makeDAUEvent( context: Context) {
    prefs = getPreferences(context)
    val startTime: Int? = prefs?.getInt(eventContinuousDate, 0)
    val instantTime = makeSimpleDateFormat(0)
    // DAU is sent whenever the stored day differs from today, including when no day is stored yet
    // (0).
    if(startTime != instantTime){
        startTime?.let { prefs?.edit()?.putInt(eventContinuousDate, it) }!!.commit()
        sendEventLog(SingularEventLogEventNameEnum.DAU.eventName, makeJsonObject(JSONObject(), SingularEventLogKeyEnum.USER.keyName, "${GlobalInfoUser.userNo}"))
        prefs?.edit()?.putInt(eventContinuousAttendance, 1)

    }
}

/**
 * Returns the local date shifted by target days as an integer in yyyyMMdd form. For example, -1 on
 * 20240301 gives 20240229, because Calendar.add handles month and year rollover.
 */
fun makeSimpleDateFormat(target:Int):Int{
    val currentTime = Date()
    val normalCalendar = Calendar.getInstance()

    normalCalendar.time = currentTime
    if(target != 0){
        normalCalendar.add(Calendar.DATE, target)
    }
    val simpleDate = SimpleDateFormat("yyyyMMdd").format(normalCalendar.time)
    return simpleDate.toInt()
}

fun sendFacebook(context: Context){
    try {
        val params = Bundle()
        params.putString("fb_level", eventParamLevelValue)
        // ロガー生成
        val event = AppEventsLogger.newLogger(context)
        // The logger is called through a safe call, and any exception is printed instead of being
        // thrown.
        event?.logEvent("fb_mobile_level_achieved", params)

    }catch(e:Exception){
        e.printStackTrace()
    }
}

/**
 * カート追加イベントFacebook送信
 * @param titleNo Long
 * @param price Int
 */
fun faceBookAddedToCartEventLog(context: Context, titleNo: Long, price: Int){
    try {
        // ロガー生成
        val event = AppEventsLogger.newLogger(context)
        val params = Bundle()

        // Numbers are passed to the Bundle as strings, so title number 12 and price 300 are sent
        // as "12" and "300".
        params.putString("fb_content_id", "$titleNo")
        params.putString("platform", SingularEventLogKeyEnum.PLATFORM.keyName)
        params.putString("price", "$price")
        params.putString("fb_content_type", SingularEventLogKeyEnum.PRODUCT.keyName)

        event.logEvent("fb_mobile_add_to_cart", params)

    }catch(e:Exception){
        e.printStackTrace()
    }
}
