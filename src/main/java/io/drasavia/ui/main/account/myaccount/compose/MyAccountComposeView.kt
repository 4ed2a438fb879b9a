/*
 * Renders a policy sentence in which the terms-of-use and privacy-policy labels are shown bold in
 * the primary color and can be tapped. PolicyView first builds an annotated string. It tags the
 * first match of each label with "terms" or "policy" and the matching Config link, then passes the
 * string to ClickableText. A tap is mapped back to those tags by character offset. A matching tag
 * opens EmptyActivity with a bundle that names WebViewFragment and carries the link.
 */
package io.drasavia.ui.main.account.myaccount.compose

import android.content.Context
import androidx.compose.ui.unit.sp
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.vector.ActivityStarter
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.compose.dp
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference

@Composable
fun PolicyView(rawText: String = "") {
    // Both labels come from string resources, so rawText must contain them exactly as the current
    // locale spells them, or nothing gets styled.
    val termsOfUse = stringResource(id = R.string.terms_of_use)
    val privacyPolicy = stringResource(id = R.string.privacy_policy)
    val policyColor = colorResource(id = R.color.primary)

    val policyText = buildAnnotatedString {
        append(rawText)
        var startTermsIndex = 0
        var startPrivacyIndex = 0
        var safeLoad = true
        // indexOf returns -1 rather than throwing when a label is absent; such a label gets no
        // style or link below.
        try {
            // Only the first occurrence of each label is found. For example, with rawText "Read
            // Terms" and a label "Terms", the index is 5 and the styled range runs from 5 up to
            // 10, exclusive.
            startTermsIndex = rawText.indexOf(termsOfUse)
            startPrivacyIndex = rawText.indexOf(privacyPolicy)
        } catch (ex: Exception) {
            ex.printStackTrace()
            safeLoad = false
        }
        if (safeLoad && startTermsIndex >= 0) {
            addStyle(
                SpanStyle(
                    color = policyColor,
                    fontWeight = FontWeight.Bold
                ),
                startTermsIndex, startTermsIndex + termsOfUse.length
            )

            // The tag tells the click handler which label was tapped. The click handler reads the
            // link from Config again rather than from this annotation value.
            addStringAnnotation(
                tag = "terms",
                annotation = Config.linkTermsOfUse,
                startTermsIndex,
                startTermsIndex + termsOfUse.length
            )
        }
        if (safeLoad && startPrivacyIndex >= 0) {
            addStyle(
                SpanStyle(
                    color = policyColor,
                    fontWeight = FontWeight.Bold,
                ),
                startPrivacyIndex, startPrivacyIndex + privacyPolicy.length
            )

            addStringAnnotation(
                tag = "policy",
                annotation = Config.linkPrivacyPolicy,
                startPrivacyIndex, startPrivacyIndex + privacyPolicy.length
            )
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onClick receives the offset of the tapped character. Each tag is queried with start and
        // end both at that offset, so only annotations covering it match and a tap outside both
        // labels does nothing.
        ClickableText(
            text = policyText,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            style = TextStyle(
                color = colorResource(id = R.color.black_01),
                fontSize = 14.sp,
                lineHeight = 16.sp,
                textAlign = TextAlign.Start
            ),
            onClick = {
                policyText.getStringAnnotations(tag = "policy", start = it, end = it)
                    .firstOrNull()
                    ?.let {
                        // When getBundle yields null, a fresh Bundle is used instead. The
                        // "FRAGMENT" entry is still set and EmptyActivity is still started, but
                        // the link is not in its extras.
                        val bundle =
                            WebViewFragment.getBundle(Config.linkPrivacyPolicy, "") ?: Bundle()
                        bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                        // FLAG_ACTIVITY_NEW_TASK is passed because starting an activity from a
                        // context that is not an Activity requires it. The intent is started only
                        // when the reference cast from ActivityStarter's result is non-null.
                        val intent = Intent(getContext(), EmptyActivity::class.java)
                        (ActivityStarter.putExtrasAndGetRef(intent, bundle, Intent.FLAG_ACTIVITY_NEW_TASK, WeakReference(getContext())) as Context?)
                            ?.startActivity(intent)
                    }
                policyText.getStringAnnotations(tag = "terms", start = it, end = it)
                    .firstOrNull()
                    ?.let {
                        // Same launch as the privacy branch, but with the terms link.
                        val bundle =
                            WebViewFragment.getBundle(Config.linkTermsOfUse, "") ?: Bundle()
                        bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                        val intent = Intent(getContext(), EmptyActivity::class.java)
                        (ActivityStarter.putExtrasAndGetRef(intent, bundle, Intent.FLAG_ACTIVITY_NEW_TASK, WeakReference(getContext())) as Context?)
                            ?.startActivity(intent)
                    }
            }
        )
    }
}
