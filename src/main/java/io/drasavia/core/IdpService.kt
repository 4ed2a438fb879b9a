/*
 * Each constant ties a provider to its display label, its icon and two actions. The sign-in action
 * stores the process type on the view model, then starts that provider's flow. The remove action
 * asks the view model to delete the provider link. On success it posts the label to clickedRemove,
 * and on failure it shows the message as a toast through the global context. Callers pick a
 * constant and invoke func or removeFunc with the view model.
 */
package io.drasavia.core

import io.drasavia.R
import androidx.annotation.DrawableRes
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.library.extensions.showToast
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel

/**
 * The properties are declared var, so reassigning one changes it for every user of that constant.
 */
enum class IdpService(var label: String, @DrawableRes var iconId: Int, var func: (IdpViewModel, IdpProcessType) -> Unit, var removeFunc: (IdpViewModel) -> Unit) {
    Google(
        "Google",
        R.drawable.ic_idp_google,
        { vm, processType ->
            vm.mIdpProcessType = processType
            // The sign-in methods take no arguments, so the process type reaches them only through
            // the field set just before.
            vm.googleSignIn()
        },
        { vm ->
            // Googleデータ削除
            vm.processIdpDelete(
                IdpProcessType.DELETE,
                MemberMyAccountFragment.ExternalIdpName.Google_oidc,
                { vm.clickedRemove.postValue("Google") },
                { _, message -> getGlobalContext()?.showToast(message) }
            )
        }
    ),
    /**
     * The label is "Apple" rather than the constant's name, and the remove action posts that
     * label.
     */
    AppleId(
        "Apple",
        R.drawable.ic_idp_apleid,
        { vm, processType ->
            vm.mIdpProcessType = processType
            vm.appleSign()
        },
        { vm ->
            // AppleIDデータ削除
            vm.processIdpDelete(
                IdpProcessType.DELETE,
                MemberMyAccountFragment.ExternalIdpName.Apple,
                { vm.clickedRemove.postValue("Apple") },
                { _, message -> getGlobalContext()?.showToast(message) }
            )
        }
    ),
    Facebook(
        "Facebook",
        R.drawable.ic_idp_facebook,
        { vm, processType ->
            vm.mIdpProcessType = processType
            vm.facebook()
        },
        { vm ->
            // Facebookデータ削除
            vm.processIdpDelete(
                IdpProcessType.DELETE,
                MemberMyAccountFragment.ExternalIdpName.Facebook,
                { vm.clickedRemove.postValue("Facebook") },
                { _, message -> getGlobalContext()?.showToast(message) }
            )
        }
    ),
    /**
     * Follows the same pattern as the other providers, with "Twitter" as both its label and the
     * value posted on removal.
     */
    Twitter(
        "Twitter",
        R.drawable.ic_idp_twitter,
        { vm, processType ->
            vm.mIdpProcessType = processType
            vm.twitterSign()
        },
        { vm ->
            // Twitterデータ削除
            vm.processIdpDelete(
                IdpProcessType.DELETE,
                MemberMyAccountFragment.ExternalIdpName.Twitter,
                { vm.clickedRemove.postValue("Twitter") },
                { _, message -> getGlobalContext()?.showToast(message) }
            )
        }
    ),
    /**
     * Ends the entry list, and no members follow.
     */
    ;
}
