package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Static helpers that append fixed command sequences to a caller's Compose PathBuilder. Absolute
 * calls (lineTo, horizontalLineTo) take coordinates, relative calls take offsets from the current
 * point, so each parameter is read only in the form its call uses.
 */
public abstract class PathShapes {
    /**
     * Closes a shape of three edges. dx is a horizontal offset, y an absolute y and x an absolute
     * x, so from (10, 0) the call (5, 8, 2) visits (15, 0), (15, 8) and (2, 8), then closes back to
     * the subpath start.
     */
    public static void zigzagClosed(PathBuilder builder, float dx, float y, float x){
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.close();
    }
    /**
     * Closes the current subpath and then opens a new one. Commands after close() start from the
     * moveTo point, not from the closed shape.
     */
    public static void hookAndMove(PathBuilder builder, float firstX, float secondX, float secondY, float endX){
        builder.horizontalLineTo(firstX);
        builder.close();
        builder.moveTo(secondX, secondY);
        builder.horizontalLineTo(endX);
    }
    /**
     * The close() comes first, so the move never adds an edge to the shape being closed.
     */
    public static void closeThenMoveLine(PathBuilder builder, float moveX, float moveY, float endX){
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(endX);
    }
    /**
     * The final horizontal segment is relative to the moved-to point.
     */
    public static void hookAndMoveRel(PathBuilder builder, float firstX, float moveX, float moveY, float dx){
        builder.horizontalLineTo(firstX);
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(dx);
    }
    /**
     * Returns a new builder whose first command is a moveTo, so later relative commands have a
     * defined starting point.
     */
    public static PathBuilder startPathVertical(float startX, float startY, float firstX, float dy){
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.horizontalLineTo(firstX);
        builder.verticalLineToRelative(dy);
        return builder;
    }
    /**
     * Starts a new path, draws one relative diagonal, then drops or rises to an absolute y.
     */
    public static PathBuilder startPathLineVertical(float startX, float startY, float dx, float dy, float endY){
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.lineToRelative(dx, dy);
        builder.verticalLineTo(endY);
        return builder;
    }
    /**
     * Returns the builder's node list after close(), so the list ends with the close node. Earlier
     * nodes already in the builder are included.
     */
    public static List triangleOutline(PathBuilder builder, float startX, float startY, float dx){
        builder.lineTo(startX, startY);
        builder.horizontalLineToRelative(dx);
        builder.close();
        return builder.getNodes();
    }
    /**
     * From the absolute corner (startX, startY), the two relative edges go down by dy and across
     * by dx. From (4, 4) with (2, 3), this reaches (4, 7) and then (6, 7).
     */
    public static List quadOutline(PathBuilder builder, float startX, float startY, float dy, float dx){
        builder.lineTo(startX, startY);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.close();
        return builder.getNodes();
    }
    /**
     * Starts from the current point, and close() returns to the start of the current subpath.
     */
    public static void closedVerticalRel(PathBuilder builder, float lineDx, float lineDy, float dy){
        builder.lineToRelative(lineDx, lineDy);
        builder.verticalLineToRelative(dy);
        builder.close();
    }
    /**
     * The first three edges are relative and the last is absolute, so the outline's final y does
     * not depend on where it began.
     */
    public static void stairOutline(PathBuilder builder, float dx, float dy, float secondDx, float endY){
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(secondDx);
        builder.verticalLineTo(endY);
        builder.close();
    }
    /**
     * moveTo uses (x, y). After the vertical offset dy, the last segment is relative by
     * (lineDx, lineDy).
     */
    public static PathBuilder startPathRelLine(float x, float y, float dy, float lineDx, float lineDy){
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.verticalLineToRelative(dy);
        builder.lineToRelative(lineDx, lineDy);
        return builder;
    }
    /**
     * The horizontal edge keeps the current y, and the diagonal ends at (endX, endY) before
     * closing.
     */
    public static List wedgeOutline(PathBuilder builder, float x, float endX, float endY){
        builder.horizontalLineTo(x);
        builder.lineTo(endX, endY);
        builder.close();
        return builder.getNodes();
    }
    /**
     * Two vertical edges at absolute y values, with a horizontal offset before the first and an
     * absolute x between them.
     */
    public static List zigzagOutline(PathBuilder builder, float dx, float y, float x, float endY){
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(endY);
        builder.close();
        return builder.getNodes();
    }
    /**
     * The subpath is closed before moving to (moveX, moveY).
     */
    public static void verticalCloseMove(PathBuilder builder, float y, float moveX, float moveY){
        builder.verticalLineTo(y);
        builder.close();
        builder.moveTo(moveX, moveY);
    }
    /**
     * All three segments are relative, so the whole chain shifts with the current point.
     */
    public static void relativeSegments(PathBuilder builder, float dx, float dy, float lineDx, float lineDy){
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.lineToRelative(lineDx, lineDy);
    }
    public static PathBuilder startPathLineV(float startX, float startY, float lineX, float lineY, float endY){
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.lineTo(lineX, lineY);
        builder.verticalLineTo(endY);
        return builder;
    }
    /**
     * vertStepOutline and stepOutline return builder.getNodes() after close(), which includes any
     * earlier commands.
     */
    public static List vertStepOutline(PathBuilder builder, float y, float dx, float endY){
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(endY);
        builder.close();
        return builder.getNodes();
    }
    public static List stepOutline(PathBuilder builder, float x, float y, float dx, float endY){
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(endY);
        builder.close();
        return builder.getNodes();
    }
    public static void verticalStepsRel(PathBuilder builder, float dy, float dx, float y){
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
    }
    public static void mixedCloseSteps(PathBuilder builder, float y, float dx, float dy, float x){
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.close();
    }
    public static PathBuilder startPathSteps(float startX, float startY, float dy, float dx, float endY){
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(endY);
        return builder;
    }
    public static List shardOutline(PathBuilder builder, float secondY, float firstX, float firstY){
        builder.verticalLineTo(secondY);
        builder.lineTo(firstX, firstY);
        builder.close();
        return builder.getNodes();
    }
    public static void lineHCloseRel(PathBuilder builder, float dx, float dy, float x){
        builder.lineToRelative(dx, dy);
        builder.horizontalLineTo(x);
        builder.close();
    }
    public static void zigzagStepsOutline(PathBuilder builder, float dx, float y, float secondDx, float endY){
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(secondDx);
        builder.verticalLineTo(endY);
        builder.close();
    }
    /**
     * moveTo (moveX, moveY) runs after the subpath is closed.
     */
    public static void closeHorizontalMove(PathBuilder builder, float dx, float moveX, float moveY){
        builder.horizontalLineToRelative(dx);
        builder.close();
        builder.moveTo(moveX, moveY);
    }
    /**
     * lineX and lineY form the absolute point of the middle segment.
     */
    public static void bridgeSegments(PathBuilder builder, float dx, float lineX, float lineY, float endX){
        builder.horizontalLineToRelative(dx);
        builder.lineTo(lineX, lineY);
        builder.horizontalLineTo(endX);
    }
    public static void lineHClose(PathBuilder builder, float startX, float startY, float firstX){
        builder.lineTo(startX, startY);
        builder.horizontalLineTo(firstX);
        builder.close();
    }
    /**
     * After close(), a new subpath starts at (moveX, moveY) and runs vertically by dy.
     */
    public static void vertCloseMoveRel(PathBuilder builder, float y, float moveX, float moveY, float dy){
        builder.verticalLineTo(y);
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.verticalLineToRelative(dy);
    }
    public static void verticalSteps(PathBuilder builder, float y, float dx, float dy){
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
    }
    /**
     * dx and dy form the relative offset of the first segment.
     */
    public static void lineVerticalChain(PathBuilder builder, float dx, float dy, float x, float y){
        builder.lineToRelative(dx, dy);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
    }
}
