/*
 * Holds the state of the terms-agreement checkboxes and opens the terms and privacy pages. The
 * check methods read AppPreference flags, picking guest or member flags based on
 * UserPreference.isGuest and on TermsKindsVisibility. openWebview uses the same choices to select
 * a link, packs it into a bundle and starts EmptyActivity with that bundle.
 */
package io.drasavia.ui.main.account.myaccount.member.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.vector.ActivityStarter
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference

class TermUseViewModel : ViewModel() {
    var isChecked = MutableLiveData(false)
    /**
     * These start from the AppPreference values at construction time and do not follow later
     * preference changes.
     */
    var legalAgeAccepted = MutableLiveData(AppPreference.legalAge)
    var allowedMarketingNotificationAccepted = MutableLiveData(AppPreference.allowedMarketingNotification)
    var cellPhoneAccepted = MutableLiveData(AppPreference.cellPhone)

    /**
     * Builds a new LiveData on each call, so observers of an earlier result never see updates. If
     * guest collection-and-use is visible, a guest gets the guest flag and a member gets
     * privacyCollectionAndUse. Otherwise everyone gets privacyPolicy.
     */
    fun checkPrivacyPolicy(): MutableLiveData<Boolean> {
        return if (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility) {
            if (UserPreference.isGuest) {
                MutableLiveData(AppPreference.guestPrivacyCollectionAndUse)
            } else {
                MutableLiveData(AppPreference.privacyCollectionAndUse)
            }
        } else {
            MutableLiveData(AppPreference.privacyPolicy)
        }
    }

    fun checkTerm(): MutableLiveData<Boolean> {
        return if (UserPreference.isGuest && TermsKindsVisibility.GuestTermsOfUse.isVisibility) {
            MutableLiveData(AppPreference.guestTermsOfUse)
        } else {
            MutableLiveData(AppPreference.termsOfUse)
        }
    }
    /**
     * Returns true only when terms, privacy and AppPreference.legalAge are all true. It reads
     * legalAge from preferences rather than from legalAgeAccepted, and the marketing and cellPhone
     * flags are not included.
     */
    fun checkSelectAll(): Boolean {
        return if (checkTerm().value!!) {
            checkPrivacyPolicy().value!! && AppPreference.legalAge
        } else {
            false
        }
    }

    /**
     * Index 1 opens the terms page and index 2 opens the privacy page, and any other index does
     * nothing. isSignUp forces the member links. For example, a guest with guest terms visible and
     * isSignUp true gets linkTermsOfUse.
     */
    fun openWebview(index: Int, isSignUp: Boolean) {
        when (index) {
            1 -> {
                val url =
                    if (UserPreference.isGuest && TermsKindsVisibility.GuestTermsOfUse.isVisibility && !isSignUp) {
                        Config.linkGuestTermsOfUse
                    } else {
                        Config.linkTermsOfUse
                    }
                // If getBundle returns null, an empty Bundle is used instead, so the FRAGMENT
                // extra is always added.
                val bundle = WebViewFragment.getBundle(url, getToStringFromRes(R.string.text_terms))
                    ?: Bundle()
                bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                val reference = WeakReference(getContext())
                val intent = Intent(reference.get(), EmptyActivity::class.java)
                // The result is cast to Context and may be null, and in that case startActivity is
                // skipped and no page opens.
                val context = ActivityStarter.putExtrasAndGetRef(
                    intent,
                    bundle,
                    Intent.FLAG_ACTIVITY_NEW_TASK,
                    reference
                ) as Context?
                context?.startActivity(intent)
            }
            2 -> {
                val url =
                    if (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility) {
                        if (UserPreference.isGuest && !isSignUp) {
                            Config.linkGuestPrivacyCollectionAndUse
                        } else {
                            Config.linkPrivacyCollectionAndUse
                        }
                    } else {
                        // When collection-and-use is not visible, every user gets the
                        // privacy-policy link, guest or not.
                        Config.linkPrivacyPolicy
                    }
                val bundle =
                    WebViewFragment.getBundle(url, getToStringFromRes(R.string.text_terms))
                        ?: Bundle()
                bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                val reference = WeakReference(getContext())
                val intent = Intent(reference.get(), EmptyActivity::class.java)
                val context = ActivityStarter.putExtrasAndGetRef(
                    intent,
                    bundle,
                    Intent.FLAG_ACTIVITY_NEW_TASK,
                    reference
                ) as Context?
                context?.startActivity(intent)
            }
        }
    }
}
