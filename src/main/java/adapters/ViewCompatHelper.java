/*
 * Static wrappers over newer Android view APIs: rounded display corners from window insets, render
 * effects on render nodes, classification in text selection requests, and the text value of view
 * translation requests and responses.
 */
package adapters;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;
import android.view.textclassifier.TextSelection;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class ViewCompatHelper {
	public static void noOp() {
	}

	public static ViewTranslationCallback asTranslationCallback(Object callback) {
		return (ViewTranslationCallback) callback;
	}

	public static ViewTranslationRequest.Builder newTranslationRequestBuilder(AutofillId id, long virtualChildId) {
		return new ViewTranslationRequest.Builder(id, virtualChildId);
	}

	public static void setRenderEffect(RenderNode renderNode, RenderEffect effect) {
		renderNode.setRenderEffect(effect);
	}

	public static RoundedCorner topLeftCorner(WindowInsets insets) {
		// Returns null when the display has no rounded corner at that position; the three other
		// corner helpers below behave the same way.
		return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
	}

	public static RenderEffect createOffsetEffect() {
		// An offset of zero on both axes leaves content where it is, so the effect changes nothing
		// visible.
		return RenderEffect.createOffsetEffect(0.0F, 0.0F);
	}

	public static RoundedCorner topRightCorner(WindowInsets insets) {
		return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
	}

	public static RoundedCorner bottomRightCorner(WindowInsets insets) {
		return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
	}

	public static RoundedCorner bottomLeftCorner(WindowInsets insets) {
		return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
	}

	public static void setTextValue(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
		// Uses the platform text key, the same one getTranslatedText reads, so the request's text
		// and the response's translated text match up.
		builder.setValue("android:text", value);
	}

	public static void enableTextClassification(TextSelection.Request.Builder builder) {
		// Asks the classifier to attach a TextClassification to the returned TextSelection.
		builder.setIncludeTextClassification(true);
	}

	public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
		return response.getValue("android:text");
	}
}
