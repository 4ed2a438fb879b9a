/*
 * Holds two groups of static helpers. The path helpers append fixed command sequences to a
 * PathBuilder: those that create a builder start it with moveTo, those that take a builder extend
 * its current subpath, and the closing ones call close, some also returning the node list built so
 * far. A shape is drawn by starting a builder, chaining extension helpers on it and finishing with
 * a closing helper. The intent helpers put a bundle and flags on an intent, then read a weak
 * reference or start an activity.
 */
package app.vector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.PathBuilder;

import io.drasavia.databinding.FragmentMyAccountEditBinding;
import io.drasavia.library.extensions.ExtensionColorKt;
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountEditFragment;

import java.lang.ref.WeakReference;
import java.util.List;

// Shared helpers for building vector paths and preparing intents.
public abstract class ActivityStarter {
    /**
     * Calls ending in To move to an absolute coordinate, and Relative calls add to the current
     * point. From (0,0) with x1=4, y1=6, x2=10 and dy=2, this passes through (4,0), (4,6), (10,6)
     * and (10,8).
     */
    public static void buildStepLine(PathBuilder pathBuilder, float x1, float y1, float x2, float dy) {
        pathBuilder.horizontalLineTo(x1);
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static void buildClosedNotch(PathBuilder pathBuilder, float dx, float dy, float y, float x) {
        // From (0,0) with dx=3, dy=3, y=8 and x=0, this reaches (3,3), (3,8) and (0,8). close then
        // draws straight back to the subpath's moveTo point.
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
    }

    public static void buildZigzagLine(PathBuilder pathBuilder, float y1, float dx, float y2, float x) {
        // From (2,0) with y1=5, dx=4, y2=9 and x=0, this reaches (2,5), (6,5), (6,9) and (0,9).
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.horizontalLineTo(x);
    }

    public static void buildSkewedStep(PathBuilder pathBuilder, float dx1, float y, float dx2, float dy) {
        // Ends with a diagonal. From (0,0) with dx1=2, y=4, dx2=3 and dy=-1, it reaches (2,0),
        // (2,4) and (5,3).
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineTo(y);
        pathBuilder.lineToRelative(dx2, dy);
    }

    public static Color colorFromResource(int resourceId) {
        // The getToColorFromRes extension turns the resource ID into a colour int. ColorKt.Color
        // makes that a Compose Color, and ComposeColors.boxColor produces the returned object.
        return ComposeColors.boxColor(ColorKt.Color(ExtensionColorKt.getToColorFromRes(resourceId)));
    }

    public static PathBuilder buildHorizontalStart(float startX, float startY, float x, float y) {
        PathBuilder pathBuilder = new PathBuilder();
        // This moveTo starts the first subpath, so later close calls on the returned builder draw
        // back to (startX, startY).
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
        return pathBuilder;
    }

    public static PathBuilder buildDiagonalStart(float startX, float startY, float x, float y, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    public static FragmentMyAccountEditBinding bindTextAndGetBinding(MemberMyAccountEditFragment fragment, int stringResId, TextView textView) {
        // getText keeps any styling in the string resource. Fragment.getResources throws
        // IllegalStateException when the fragment isn't attached to a context.
        textView.setText(fragment.getResources().getText(stringResId));
        return fragment.getBinding();
    }

    public static Object putExtrasAndGetRef(Intent intent, Bundle bundle, int flags, WeakReference reference) {
        // Does the same as prepareIntent but without the generic type, so callers must cast the
        // result.
        intent.putExtras(bundle);
        intent.addFlags(flags);
        return reference.get();
    }

    public static List buildClosedPathNodes(float startX, float startY, float dx, float dy, float x) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        // The returned node list has one entry per command: the move, two relative lines, the
        // absolute line and the close.
        return pathBuilder.getNodes();
    }

    public static List closePathNodes(PathBuilder pathBuilder, float dy, float x) {
        // Expects a builder that already has an open subpath, since close draws back to that
        // subpath's start.
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List closePathSkew(PathBuilder pathBuilder, float dx, float x, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List closeStepNodes(PathBuilder pathBuilder, float x, float dy, float dx, float y) {
        // From (0,0) with x=5, dy=3, dx=-2 and y=6, this reaches (5,0), (5,3), (3,3) and (3,6),
        // then returns to the subpath start.
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void setFlagsAndStart(Intent intent, Bundle bundle, int flags, Context context, Intent target) {
        // setFlags replaces any flags already on intent, whereas addFlags in prepareIntent ORs
        // them in. The activity launched is target.
        intent.putExtras(bundle);
        intent.setFlags(flags);
        context.startActivity(target);
    }

    public static void closeAndMoveTo(PathBuilder pathBuilder, float startX, float startY, float y) {
        // Closing first ends the current subpath, so the moveTo begins a separate one that isn't
        // joined to the previous shape.
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineTo(y);
    }

    public static void closeAndMoveVertical(PathBuilder pathBuilder, float startX, float startY, float y, float x) {
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
    }

    public static PathBuilder buildDiagonalStep(float startX, float startY, float dx, float dy, float x) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.horizontalLineTo(x);
        return pathBuilder;
    }

    public static void closeStepLine(PathBuilder pathBuilder, float x1, float x2, float y) {
        pathBuilder.horizontalLineTo(x1);
        // lineTo(x2, y) makes the last edge diagonal unless x2 equals x1 or y equals the current
        // y.
        pathBuilder.lineTo(x2, y);
        pathBuilder.close();
    }

    public static void closeRelativeLine(PathBuilder pathBuilder, float dy, float dx, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
    }

    public static PathBuilder buildVerticalStart(float startX, float startY, float y, float x, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
        return pathBuilder;
    }

    public static void verticalRelativeStep(PathBuilder pathBuilder, float dy, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
    }

    public static void alternateStep(PathBuilder pathBuilder, float x1, float dy1, float x2, float dy2) {
        // Mixes absolute x with relative y. From (0,0) with x1=3, dy1=2, x2=1 and dy2=2, it
        // reaches (3,0), (3,2), (1,2) and (1,4).
        pathBuilder.horizontalLineTo(x1);
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineToRelative(dy2);
    }

    public static PathBuilder buildVerticalBars(float startX, float startY, float y1, float dx, float y2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y2);
        return pathBuilder;
    }

    public static void relativeStepCapping(PathBuilder pathBuilder, float dy1, float x, float dy2) {
        // From (1,1) with dy1=2, x=4 and dy2=-2, this reaches (1,3), (4,3) and (4,1).
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy2);
    }

    public static void alternateRelativeStep(PathBuilder pathBuilder, float dx, float y, float x, float dy) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        // Unlike alternateRelativeSteps, the second horizontal move here goes to an absolute x.
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static PathBuilder buildHorizontalLine(float startX, float startY, float x1, float x2, float y) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(x1);
        pathBuilder.lineTo(x2, y);
        return pathBuilder;
    }

    public static void closeRelativeStep(PathBuilder pathBuilder, float dx1, float dy, float dx2) {
        // From (0,0) with dx1=2, dy=2 and dx2=3, this reaches (2,2) and (5,2), then returns to the
        // subpath start.
        pathBuilder.lineToRelative(dx1, dy);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.close();
    }

    public static void alternateRelativeSteps(PathBuilder pathBuilder, float dx1, float y, float dx2, float dy) {
        // From (0,0) with dx1=2, y=3, dx2=2 and dy=1, this reaches (2,0), (2,3), (4,3) and (4,4).
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static PathBuilder buildRelativeHorizontal(float startX, float startY, float dx, float y, float x) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        return pathBuilder;
    }

    public static void closeStepSquare(PathBuilder pathBuilder, float x1, float y1, float dx, float y2) {
        // From (0,0) with x1=4, y1=2, dx=-4 and y2=5, this reaches (4,0), (4,2), (0,2) and (0,5)
        // before closing.
        pathBuilder.horizontalLineTo(x1);
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.close();
    }

    /*
     * The names below are the ones the app's screens call. Each puts the bundle and the flags on the
     * intent and hands back what the reference still holds (null once it is gone), or starts the
     * target from the given context.
     */
    public static <T> T prepareIntent(Intent intent, Bundle bundle, int flags, WeakReference<T> reference) {
        intent.putExtras(bundle);
        // addFlags ORs flags into those already set, so flags from earlier calls stay on the
        // intent.
        intent.addFlags(flags);
        return reference.get();
    }

    public static <T> T prepare(Intent intent, Bundle bundle, int flags, WeakReference<T> reference) {
        // prepare, prepareStart, resolveContext and start all forward here with the same
        // arguments, so changing prepareIntent changes all four.
        return prepareIntent(intent, bundle, flags, reference);
    }

    public static <T> T prepareStart(Intent intent, Bundle bundle, int flags, WeakReference<T> reference) {
        return prepareIntent(intent, bundle, flags, reference);
    }

    public static <T> T resolveContext(Intent intent, Bundle bundle, int flags, WeakReference<T> reference) {
        return prepareIntent(intent, bundle, flags, reference);
    }

    public static <T> T start(Intent intent, Bundle bundle, int flags, WeakReference<T> reference) {
        return prepareIntent(intent, bundle, flags, reference);
    }

    public static void startActivity(Intent intent, Bundle bundle, int flags, Context context, Intent target) {
        // startActivity and startWithExtras both forward to setFlagsAndStart unchanged, so they
        // share its flag replacement and start target.
        setFlagsAndStart(intent, bundle, flags, context, target);
    }

    public static void startWithExtras(Intent intent, Bundle bundle, int flags, Context context, Intent target) {
        setFlagsAndStart(intent, bundle, flags, context, target);
    }

    public static Color colorFromRes(int resourceId) {
        // Forwards to colorFromResource unchanged.
        return colorFromResource(resourceId);
    }
}
