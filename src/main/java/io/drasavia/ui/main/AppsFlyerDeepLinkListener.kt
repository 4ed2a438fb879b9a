/*
 * Handles AppsFlyer deep-link results for MainActivity. On a found link it stores the channel and
 * the decoded invite token on the activity. It then either redeems a friend invite through the API
 * and opens the invited page, or passes the link value to the activity's deep-link opener.
 * Deferred and direct links take separate paths, and the invite channel keeps direct links away
 * from the generic opener.
 */
package io.drasavia.ui.main

import android.os.Build
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import io.drasavia.R
import io.drasavia.analysis.ga4SessionStartTypeEvent
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import java.net.URLDecoder

internal class AppsFlyerDeepLinkListener(
    private val activity: MainActivity
) : DeepLinkListener {


    /**
     * AppsFlyer 에서 전달받은 딥링크 data 를 처리한다.
     * @param deepLinkResult
     */
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        trace("### subscribeForDeepLink : ${deepLinkResult.status}, $deepLinkResult")

        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                val deepLink = deepLinkResult.deepLink
                // The channel is stored before any branch because the direct-link branch and the
                // final check below both read it back from the activity.
                activity.mEventChannel = deepLink.getStringValue("af_channel")

                val deep_link_sub1 = deepLink.getStringValue("deep_link_sub1")
                // deep_link_sub2 is the coupon sent with the invite request; when it is absent,
                // the coupon reward text resource is used instead.
                val coupon = deepLink.getStringValue("deep_link_sub2") ?: getToStringFromRes(R.string.coupon_reward_text)

                // A literal plus is escaped to %2B before decoding, because URLDecoder would
                // otherwise turn it into a space: a+b%3D decodes to a+b= rather than "a b=". A
                // null sub1 leaves the token null.
                activity.mInviteToken = deep_link_sub1?.replace("+", "%2B")?.let { URLDecoder.decode(it, "UTF-8") }
                trace("### mInviteToken isDeferred: $deep_link_sub1, ${activity.mInviteToken}")

                // Deferred path: it logs a session start of type appsflyer and marks the start as
                // an SNS invite. An invite token takes priority over the raw deep link value, so a
                // link carrying both only redeems the invite.
                if (deepLink.isDeferred == true) {
                    try {
                        ga4SessionStartTypeEvent("appsflyer")
                        AppPreference.isStartSnsInvite = true
                        val rawDeepLinkValue = deepLink.deepLinkValue
                        if (activity.mInviteToken != null) {
                            sendWithMessage(
                                Api.service.getFriendInvitee(
                                    activity.mInviteToken!!,
                                    coupon
                                ),
                                {
                                    activity.openInvitedURL(
                                        it.data.campaign.invitee.invitedUrl
                                    )
                                },
                                { _, code, message ->
                                    if (code == 408) {
                                        showToast(message)
                                    }
                                }
                            )
                        } else if (rawDeepLinkValue != null) {
                            activity.openAppsFlyerDeepLink(rawDeepLinkValue, activity.collectDeepLinkParams(deepLink))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Returning here skips the final check below, which would not open
                        // anything for a deferred link anyway.
                        return
                    }
                } else {
                    // Direct path: it redeems an invite only when the flag is false, the device
                    // runs below Android 12 (S), and the channel is invite.
                    if (!activity.isTestFromGcm) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && activity.mEventChannel == "invite") {
                            try {
                                if (activity.mInviteToken != null) {	
                                    activity.isTestFromGcm = false
                                    sendWithMessage(
                                        Api.service.getFriendInvitee(activity.mInviteToken!!, coupon),
                                        {
                                            activity.openInvitedURL(
                                                it.data.campaign.invitee.invitedUrl
                                            )
                                        },
                                        { _, code, message ->
                                            if (code == 408) {
                                                showToast(message)
                                            }
                                        }
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return
                            }
                        }
                    }
                }
                // This runs for every non-deferred link outside the invite channel, whatever
                // happened in the branch above; invite-channel links never reach the generic
                // opener.
                if (deepLink.isDeferred != true && activity.mEventChannel != "invite") {
                    deepLink.deepLinkValue?.let { activity.openAppsFlyerDeepLink(it, activity.collectDeepLinkParams(deepLink)) }
                }
            }

            // NOT_FOUND and error results get no handling beyond the trace at the top.
            DeepLinkResult.Status.NOT_FOUND -> {
            }

            else -> {
                // 딥링크 에러
                deepLinkResult.error
            }
        }
    }
}
