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
     * Closes a shape of three edges. startX is a horizontal offset, startY an absolute y and endX
     * an absolute x, so from (10, 0) the call (5, 8, 2) visits (15, 0), (15, 8) and (2, 8), then
     * closes back to the subpath start.
     */
    public static void zigzagClosed(PathBuilder builder, float startX, float startY, float endX){
        builder.horizontalLineToRelative(startX);
        builder.verticalLineTo(startY);
        builder.horizontalLineTo(endX);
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
    public static void closeThenMoveLine(PathBuilder builder, float endX, float startY, float startX){
        builder.close();
        builder.moveTo(endX, startY);
        builder.horizontalLineTo(startX);
    }
    /**
     * moveTo takes secondY as its x and secondX as its y. The final horizontal segment is relative
     * to that moved-to point.
     */
    public static void hookAndMoveRel(PathBuilder builder, float firstX, float secondY, float secondX, float endX){
        builder.horizontalLineTo(firstX);
        builder.close();
        builder.moveTo(secondY, secondX);
        builder.horizontalLineToRelative(endX);
    }
    /**
     * Returns a new builder whose first command is a moveTo, so later relative commands have a
     * defined starting point.
     */
    public static PathBuilder startPathVertical(float startX, float startY, float firstX, float firstY){
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.horizontalLineTo(firstX);
        builder.verticalLineToRelative(firstY);
        return builder;
    }
    /**
     * Starts a new path, draws one relative diagonal, then drops or rises to an absolute y.
     */
    public static PathBuilder startPathLineVertical(float startX, float startY, float firstX, float firstY, float secondY){
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.lineToRelative(firstX, firstY);
        builder.verticalLineTo(secondY);
        return builder;
    }
    /**
     * Returns the builder's node list after close(), so the list ends with the close node. Earlier
     * nodes already in the builder are included.
     */
    public static List triangleOutline(PathBuilder builder, float startX, float startY, float endX){
        builder.lineTo(startX, startY);
        builder.horizontalLineToRelative(endX);
        builder.close();
        return builder.getNodes();
    }
    /**
     * From the absolute corner (startX, startY), the two relative edges go down by firstY and
     * across by endX. From (4, 4) with (2, 3), this reaches (4, 7) and then (6, 7).
     */
    public static List quadOutline(PathBuilder builder, float startX, float startY, float firstY, float endX){
        builder.lineTo(startX, startY);
        builder.verticalLineToRelative(firstY);
        builder.horizontalLineToRelative(endX);
        builder.close();
        return builder.getNodes();
    }
    /**
     * Starts from the current point, and close() returns to the start of the current subpath.
     */
    public static void closedVerticalRel(PathBuilder builder, float firstX, float firstY, float secondY){
        builder.lineToRelative(firstX, firstY);
        builder.verticalLineToRelative(secondY);
        builder.close();
    }
    /**
     * The first three edges are relative and the last is absolute, so the outline's final y does
     * not depend on where it began. firstY is used as a horizontal offset.
     */
    public static void stairOutline(PathBuilder builder, float startX, float startY, float firstY, float secondY){
        builder.horizontalLineToRelative(startX);
        builder.verticalLineToRelative(startY);
        builder.horizontalLineToRelative(firstY);
        builder.verticalLineTo(secondY);
        builder.close();
    }
    /**
     * moveTo uses (firstX, firstY). After the vertical offset secondY, the last segment is
     * relative by (startX, startY).
     */
    public static PathBuilder startPathRelLine(float firstX, float firstY, float secondY, float startX, float startY){
        PathBuilder builder = new PathBuilder();
        builder.moveTo(firstX, firstY);
        builder.verticalLineToRelative(secondY);
        builder.lineToRelative(startX, startY);
        return builder;
    }
    /**
     * The horizontal edge keeps the current y, and the diagonal ends at (startX, secondY) before
     * closing.
     */
    public static List wedgeOutline(PathBuilder builder, float firstX, float startX, float secondY){
        builder.horizontalLineTo(firstX);
        builder.lineTo(startX, secondY);
        builder.close();
        return builder.getNodes();
    }
    /**
     * Two vertical edges at absolute y values, with a horizontal offset before the first and an
     * absolute x between them.
     */
    public static List zigzagOutline(PathBuilder builder, float startX, float startY, float endX, float startY2){
        builder.horizontalLineToRelative(startX);
        builder.verticalLineTo(startY);
        builder.horizontalLineTo(endX);
        builder.verticalLineTo(startY2);
        builder.close();
        return builder.getNodes();
    }
    /**
     * The subpath is closed before moving. firstX and secondX become the x and y of the new point.
     */
    public static void verticalCloseMove(PathBuilder builder, float firstY, float firstX, float secondX){
        builder.verticalLineTo(firstY);
        builder.close();
        builder.moveTo(firstX, secondX);
    }
    /**
     * All three segments are relative, so the whole chain shifts with the current point.
     */
    public static void relativeSegments(PathBuilder builder, float startX, float startY, float firstX, float firstY){
        builder.horizontalLineToRelative(startX);
        builder.verticalLineToRelative(startY);
        builder.lineToRelative(firstX, firstY);
    }
    /**
     * moveTo takes (startX, firstY), and lineTo takes startY as x and firstX as y.
     */
    public static PathBuilder startPathLineV(float startX, float firstY, float startY, float firstX, float secondY){
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, firstY);
        builder.lineTo(startY, firstX);
        builder.verticalLineTo(secondY);
        return builder;
    }
    /**
     * vertStepOutline and stepOutline return builder.getNodes() after close(), which includes any
     * earlier commands.
     */
    public static List vertStepOutline(PathBuilder builder, float startY, float firstX, float firstY){
        builder.verticalLineTo(startY);
        builder.horizontalLineToRelative(firstX);
        builder.verticalLineTo(firstY);
        builder.close();
        return builder.getNodes();
    }
    public static List stepOutline(PathBuilder builder, float firstX, float firstY, float secondY, float startX){
        builder.horizontalLineTo(firstX);
        builder.verticalLineTo(firstY);
        builder.horizontalLineToRelative(secondY);
        builder.verticalLineTo(startX);
        builder.close();
        return builder.getNodes();
    }
    /**
     * startX and startY are used as vertical and horizontal offsets, and secondY is an absolute y.
     */
    public static void verticalStepsRel(PathBuilder builder, float startX, float startY, float secondY){
        builder.verticalLineToRelative(startX);
        builder.horizontalLineToRelative(startY);
        builder.verticalLineTo(secondY);
    }
    /**
     * startY2 is an absolute x, not a y.
     */
    public static void mixedCloseSteps(PathBuilder builder, float startY, float startX, float firstY, float startY2){
        builder.verticalLineTo(startY);
        builder.horizontalLineToRelative(startX);
        builder.verticalLineToRelative(firstY);
        builder.horizontalLineTo(startY2);
        builder.close();
    }
    /**
     * firstX is a vertical offset and startY a horizontal offset.
     */
    public static PathBuilder startPathSteps(float startX, float firstY, float firstX, float startY, float secondY){
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, firstY);
        builder.verticalLineToRelative(firstX);
        builder.horizontalLineToRelative(startY);
        builder.verticalLineTo(secondY);
        return builder;
    }
    public static List shardOutline(PathBuilder builder, float secondY, float firstX, float firstY){
        builder.verticalLineTo(secondY);
        builder.lineTo(firstX, firstY);
        builder.close();
        return builder.getNodes();
    }
    /**
     * secondY is passed as an absolute x to horizontalLineTo.
     */
    public static void lineHCloseRel(PathBuilder builder, float startX, float startY, float secondY){
        builder.lineToRelative(startX, startY);
        builder.horizontalLineTo(secondY);
        builder.close();
    }
    public static void zigzagStepsOutline(PathBuilder builder, float startX, float startY, float firstY, float firstX){
        builder.horizontalLineToRelative(startX);
        builder.verticalLineTo(startY);
        builder.horizontalLineToRelative(firstY);
        builder.verticalLineTo(firstX);
        builder.close();
    }
    /**
     * moveTo uses firstY as x and startY as y, after the subpath is closed.
     */
    public static void closeHorizontalMove(PathBuilder builder, float firstX, float firstY, float startY){
        builder.horizontalLineToRelative(firstX);
        builder.close();
        builder.moveTo(firstY, startY);
    }
    /**
     * firstY and startY form the absolute point of the middle segment.
     */
    public static void bridgeSegments(PathBuilder builder, float startX, float firstY, float startY, float firstX){
        builder.horizontalLineToRelative(startX);
        builder.lineTo(firstY, startY);
        builder.horizontalLineTo(firstX);
    }
    public static void lineHClose(PathBuilder builder, float startX, float startY, float firstX){
        builder.lineTo(startX, startY);
        builder.horizontalLineTo(firstX);
        builder.close();
    }
    /**
     * After close(), a new subpath starts at (firstX, startY) and runs vertically by firstY.
     */
    public static void vertCloseMoveRel(PathBuilder builder, float secondY, float firstX, float startY, float firstY){
        builder.verticalLineTo(secondY);
        builder.close();
        builder.moveTo(firstX, startY);
        builder.verticalLineToRelative(firstY);
    }
    public static void verticalSteps(PathBuilder builder, float firstY, float startY, float firstX){
        builder.verticalLineTo(firstY);
        builder.horizontalLineToRelative(startY);
        builder.verticalLineToRelative(firstX);
    }
    /**
     * startX and firstY form the relative offset of the first segment.
     */
    public static void lineVerticalChain(PathBuilder builder, float startX, float firstY, float firstX, float startY){
        builder.lineToRelative(startX, firstY);
        builder.horizontalLineTo(firstX);
        builder.verticalLineTo(startY);
    }
}
