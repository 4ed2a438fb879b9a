/*
 * Turns one input into one result along a branch fixed by the constructor index, which never
 * changes after construction. invoke casts the input to the type its branch expects, then forwards
 * it to a helper, builds a share or webview link, registers schema entries, or returns a constant.
 * Branches 3 and 4 also act on the current top activity.
 */
package app.functions

import app.callbacks.GiftCardClickAction
import app.classes.ClassInspector
import app.content.ContentActivityFunction
import app.descriptors.DeferredElement
import app.json.JsonAppDriverReward
import app.jsonschema.JsonSchemaAppDriverReward
import app.serializers.KClassSerializer
import android.net.Uri
import android.widget.ImageView
import androidx.compose.animation.core.AnimationKt
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.TransitionKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.viewmodel.CreationExtrasKt
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.ogury.ad.internal.c
import com.ogury.ad.internal.j2_2
import com.ogury.ad.internal.q5_2
import com.ogury.ad.internal.z7
import io.drasavia.core.StoreInfo
import io.drasavia.model.DefaultModel
import io.drasavia.model.MessageItem
import io.drasavia.model.SkyflagModel
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.comic.popup.ChargeHelpView
import io.drasavia.ui.community.userpage.component.`ComposableSingletons$CustomScrollableTabRowKt`
import io.drasavia.ui.community.userpage.component.UserPageTab
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.screens.mylist.common.`ComposableSingletons$MyListViewItemKt`
import io.drasavia.utils.openScheme
import java.net.URLEncoder
import kotlin.jvm.functions.Function1
import kotlin.reflect.KClass
import kotlinx.serialization.json.b_2
import kotlinx.serialization.json.internal.z

/**
 * Single-argument function whose behaviour is picked by the index given at construction.
 */
class SwitchFunction1(val _switch: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts first, so an argument of the wrong type throws ClassCastException before
     * any work is done; any index outside 0 to 28, negatives included, takes the last branch.
     */
    override operator fun invoke(value: Any?): Any? {
        return when (_switch) {
            0 -> CreationExtrasKt.a(value as MutableCreationExtras)
            1 -> j2_2.a(value as z7)
            2 -> q5_2.a(value as c)
            // URLEncoder form-encodes the help URL, so a space becomes '+' and '/' becomes %2F,
            // before it is placed after the scheme prefix and '://webview/'. The top activity is
            // read separately for the bubble and for the navigation; when it is null, that step is
            // skipped, and Unit is returned regardless.
            3 -> {
                val model = value as SkyflagModel
                val url = URLEncoder.encode(model.data.skyflagHelpUrl, "UTF-8")
                val scheme = StoreInfo.getInstance().prefixScheme + "://webview/" + url + "?isReward=true"
                BaseActivity.topActivity?.let { BubbleHelper.show(it, 2, 2000L) }
                BaseActivity.topActivity?.let { openScheme(it, scheme) }
                Unit
            }
            // Same as branch 3 but with skyflagUrl.
            4 -> {
                val model = value as SkyflagModel
                val url = URLEncoder.encode(model.data.skyflagUrl, "UTF-8")
                val scheme = StoreInfo.getInstance().prefixScheme + "://webview/" + url + "?isReward=true"
                BaseActivity.topActivity?.let { BubbleHelper.show(it, 2, 2000L) }
                BaseActivity.topActivity?.let { openScheme(it, scheme) }
                Unit
            }
            // Branches 5, 15, 16 and 17 only cast the input and return Unit.
            5 -> {
                value as DefaultModel
                Unit
            }
            6 -> {
                val url = value as String
                "https://twitter.com/intent/tweet?url=" + Uri.encode(url)
            }
            7 -> {
                val message = value as String
                message
            }
            8 -> {
                val url = value as String
                "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(url)
            }
            9 -> {
                val url = value as String
                "https://social-plugins.line.me/lineit/share?url=" + Uri.encode(url)
            }
            // Accepts a string but yields null.
            10 -> {
                value as String
                null
            }
            11 -> ChargeHelpView.bindImage(value as ImageView)
            // The c.r lookup wins when it is non-null; otherwise a new KClassSerializer is built
            // only if ClassInspector.isEligible accepts the class, and the result is null in every
            // other case.
            12 -> {
                val kClass = value as KClass<*>
                org.slf4j.helpers.c.r(kClass) ?: if (ClassInspector.isEligible(kClass)) KClassSerializer(kClass) else null
            }
            // Same lookup as branch 12; only a non-null serializer is passed to wrapSerializer, so
            // a null lookup stays null.
            13 -> {
                val kClass = value as KClass<*>
                (org.slf4j.helpers.c.r(kClass) ?: if (ClassInspector.isEligible(kClass)) KClassSerializer(kClass) else null)
                    ?.let { JsonAppDriverReward.wrapSerializer(it) }
            }
            14 -> `ComposableSingletons$CustomScrollableTabRowKt`.tabContent(value as UserPageTab)
            15 -> {
                value as JsonSchemaAppDriverReward
                Unit
            }
            16 -> {
                value as JsonSchemaAppDriverReward
                Unit
            }
            17 -> {
                value as Placeable.PlacementScope
                Unit
            }
            18 -> {
                value as DisposableEffectScope
                // A new ContentActivityFunction is created on every call.
                ContentActivityFunction(0)
            }
            // Registers five named entries in a fixed order (JsonPrimitive, JsonNull, JsonLiteral,
            // JsonObject, JsonArray) and pairs them with GiftCardClickAction indexes 16 to 20,
            // each wrapped in DeferredElement.
            19 -> {
                value as JsonSchemaAppDriverReward
                JsonSchemaAppDriverReward.addElement(value, "JsonPrimitive", DeferredElement(GiftCardClickAction(16)))
                JsonSchemaAppDriverReward.addElement(value, "JsonNull", DeferredElement(GiftCardClickAction(17)))
                JsonSchemaAppDriverReward.addElement(value, "JsonLiteral", DeferredElement(GiftCardClickAction(18)))
                JsonSchemaAppDriverReward.addElement(value, "JsonObject", DeferredElement(GiftCardClickAction(19)))
                JsonSchemaAppDriverReward.addElement(value, "JsonArray", DeferredElement(GiftCardClickAction(20)))
                Unit
            }
            20 -> {
                // The destructured value shadows the parameter. z.a writes the key into the
                // builder, and the result is the builder text, then a colon, then the value's
                // string form.
                val (key, value) = value as Map.Entry<String, b_2>
                val sb = StringBuilder()
                z.a(sb, key)
                "$sb:$value"
            }
            21 -> {
                val message = value as MessageItem
                message.id
            }
            22 -> `ComposableSingletons$MyListViewItemKt`.ignoreTitleChange(value as String)
            23 -> `ComposableSingletons$MyListViewItemKt`.ignoreDescriptionChange(value as String)
            // Branches 24 to 28 and the fallback forward to Compose animation helpers and return
            // whatever those helpers return.
            24 -> AnimationKt.b(value as AnimationVector)
            25 -> AnimationKt.a(value as AnimationVector)
            26 -> SuspendAnimationKt.h(value as AnimationScope<*, *>)
            27 -> SuspendAnimationKt.c(value as AnimationScope<*, *>)
            28 -> SuspendAnimationKt.e(value as AnimationScope<*, *>)
            else -> TransitionKt.g(value as SeekableTransitionState<*>)
        }
    }
}
