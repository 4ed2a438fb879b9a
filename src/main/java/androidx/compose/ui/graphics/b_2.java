/*
 * Gathers one-line static helpers that create a RenderNode and set its transform, pivot, shadow,
 * clipping, outline and compositing properties. Each helper forwards straight to the platform
 * method and discards the boolean it returns, so callers cannot tell whether a value actually
 * changed. No helper checks its arguments, so any range rules are enforced by RenderNode itself.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public abstract class b_2 {
    public static void A(RenderNode renderNode, float distance) {
        renderNode.setCameraDistance(distance);
    }

    public static void B(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }

    public static void C(RenderNode renderNode, float translationX) {
        renderNode.setTranslationX(translationX);
    }

    public static void D(RenderNode renderNode, float rotationY) {
        renderNode.setRotationY(rotationY);
    }

    public static RenderNode b() {
        // Every node made here carries the same debug name, so nodes cannot be told apart by that
        // name.
        return new RenderNode("graphicsLayer");
    }

    public static void f(RenderNode renderNode, float alpha) {
        renderNode.setAlpha(alpha);
    }

    public static void g(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }

    public static void h(RenderNode renderNode, int left, int top, int right, int bottom) {
        // Bounds are left, top, right and bottom rather than width and height: a node at 10,20
        // sized 100 by 50 takes 10, 20, 110, 70.
        renderNode.setPosition(left, top, right, bottom);
    }

    public static void j(RenderNode renderNode, android.graphics.Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void k(RenderNode renderNode, android.graphics.Paint paint) {
        // k and q differ only in the flag: k turns the compositing layer on with the given paint,
        // while q turns it off and still passes the paint.
        renderNode.setUseCompositingLayer(true, paint);
    }

    public static void l(RenderNode renderNode, boolean clipToBounds) {
        renderNode.setClipToBounds(clipToBounds);
    }

    public static void n(RenderNode renderNode) {
        // n and t fix overlapping rendering to true and false respectively, so no helper takes
        // that value from the caller.
        renderNode.setHasOverlappingRendering(true);
    }

    public static void o(RenderNode renderNode, float scaleX) {
        renderNode.setScaleX(scaleX);
    }

    public static void p(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }

    public static void q(RenderNode renderNode, android.graphics.Paint paint) {
        renderNode.setUseCompositingLayer(false, paint);
    }

    public static void r(RenderNode renderNode, boolean clipToOutline) {
        renderNode.setClipToOutline(clipToOutline);
    }

    public static void s(RenderNode renderNode, float rotationZ) {
        renderNode.setRotationZ(rotationZ);
    }

    public static void t(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static void u(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }

    public static void v(RenderNode renderNode) {
        // Clears any pivot set through y or z, so rotation and scale fall back to a pivot centred
        // on the node.
        renderNode.resetPivot();
    }

    public static void w(RenderNode renderNode, float rotationX) {
        renderNode.setRotationX(rotationX);
    }

    public static void x(RenderNode renderNode) {
        // x always clears clip-to-bounds, whereas l takes the value from the caller.
        renderNode.setClipToBounds(false);
    }

    public static void y(RenderNode renderNode, float pivotX) {
        renderNode.setPivotX(pivotX);
    }

    public static void z(RenderNode renderNode, float pivotY) {
        renderNode.setPivotY(pivotY);
    }
}
