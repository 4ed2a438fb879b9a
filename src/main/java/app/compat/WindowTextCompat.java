/*
 * Static helpers that each wrap a single Android framework call. They set display-cutout modes on
 * window layout params, create an Application or Activity through an AppComponentFactory, and
 * build text-classifier request and context builders. The class is abstract and has only static
 * members, so it is used without an instance.
 */
package app.compat;

import android.app.Activity;
import android.app.AppComponentFactory;
import android.app.Application;
import android.content.Intent;
import android.view.WindowManager;
import android.view.textclassifier.TextClassification;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextSelection;

public abstract class WindowTextCompat {
    public static void doNothingFirst() {}
    public static void doNothingSecond() {}

    /**
     * Short-edges mode lets the window's content extend into a cutout on the screen's short edges.
     */
    public static void setCutoutShortEdges(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    /**
     * Always mode lets content extend into a cutout on every edge, not only the short ones.
     */
    public static void setCutoutAlways(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    /**
     * Reflection failures from the factory are not caught here and reach the caller as
     * ReflectiveOperationException.
     */
    public static Application createApplication(
            AppComponentFactory factory, ClassLoader cl, String className) throws ReflectiveOperationException {
        return factory.instantiateApplication(cl, className);
    }

    public static Activity createActivity(
            AppComponentFactory factory, ClassLoader cl, String className, Intent intent) throws ReflectiveOperationException {
        return factory.instantiateActivity(cl, className, intent);
    }
    /**
     * The span is startIndex to endIndex inside text; this method passes them on unchecked, so any
     * range check is left to the framework Builder.
     */
    public static TextClassification.Request.Builder newTextClassificationRequestBuilder(
            CharSequence text, int startIndex, int endIndex) {
        return new TextClassification.Request.Builder(text, startIndex, endIndex);
    }

    public static TextSelection.Request.Builder newTextSelectionRequestBuilder(
            CharSequence text, int startIndex, int endIndex) {
        return new TextSelection.Request.Builder(text, startIndex, endIndex);
    }

    public static TextClassificationContext.Builder newTextClassificationContextBuilder(
            String packageName, String widgetType) {
        return new TextClassificationContext.Builder(packageName, widgetType);
    }
}
