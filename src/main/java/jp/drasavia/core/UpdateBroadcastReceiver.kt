/*
 * Builds a JSON object holding the user number and passes it, with the UPDATE event name, to
 * sendEventLog when the system reports that this app's own package was replaced. Other broadcasts
 * are ignored, and exceptions are printed, not rethrown, so none leaves onReceive.
 */
package jp.drasavia.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import jp.drasavia.singular.SingularEventLogEventNameEnum
import jp.drasavia.singular.SingularEventLogKeyEnum
import jp.drasavia.singular.makeJsonObject
import jp.drasavia.singular.sendEventLog
import org.json.JSONObject

class UpdateBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        try{
            val action = intent?.action
            val packageName = intent?.dataString
            // dataString has the form package:<name>, so the app's own name is compared with that
            // prefix; a null context gives package:null.
            if (Intent.ACTION_MY_PACKAGE_REPLACED == action && packageName == "package:${context?.packageName}"){
                val singularJson = JSONObject()
                makeJsonObject(singularJson, SingularEventLogKeyEnum.USER.keyName, GlobalInfoUser.userNo.toString())
                sendEventLog(SingularEventLogEventNameEnum.UPDATE.eventName, singularJson)
            }
        } catch (e: Exception){
            e.printStackTrace()
        }


    }
}
