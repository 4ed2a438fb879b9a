/*
 * Defines seventeen shared constants, VARIANT_A through VARIANT_Q, each a separate instance
 * created once when the class initialises. This class declares no fields besides these constants,
 * so within it they differ only by identity. All of them are assigned in the single static block,
 * which runs before any constant can be read from outside.
 */
package com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.media;

public final class MediaVariant extends BaseMediaVariant {

    public static final MediaVariant VARIANT_A;
    public static final MediaVariant VARIANT_B;
    static {
        MediaVariant mediaVariant = new MediaVariant();
        VARIANT_A = mediaVariant;

        MediaVariant mediaVariant2 = new MediaVariant();
        VARIANT_B = mediaVariant2;
        // VARIANT_C onward are assigned here although declared further down; Java allows a
        // simple-name assignment to a blank static final before its declaration, and each must be
        // assigned exactly once for the class to compile.
        MediaVariant mediaVariant3 = new MediaVariant();
        VARIANT_C = mediaVariant3;
        MediaVariant mediaVariant4 = new MediaVariant();
        VARIANT_D = mediaVariant4;
        MediaVariant mediaVariant5 = new MediaVariant();
        VARIANT_E = mediaVariant5;
        MediaVariant mediaVariant6 = new MediaVariant();
        VARIANT_F = mediaVariant6;
        MediaVariant mediaVariant7 = new MediaVariant();
        VARIANT_G = mediaVariant7;
        MediaVariant mediaVariant8 = new MediaVariant();
        VARIANT_H = mediaVariant8;
        MediaVariant mediaVariant9 = new MediaVariant();
        VARIANT_I = mediaVariant9;
        MediaVariant mediaVariant10 = new MediaVariant();
        VARIANT_J = mediaVariant10;
        MediaVariant mediaVariant11 = new MediaVariant();
        VARIANT_K = mediaVariant11;
        MediaVariant mediaVariant12 = new MediaVariant();
        VARIANT_L = mediaVariant12;
        MediaVariant mediaVariant13 = new MediaVariant();
        VARIANT_M = mediaVariant13;
        MediaVariant mediaVariant14 = new MediaVariant();
        VARIANT_N = mediaVariant14;
        MediaVariant mediaVariant15 = new MediaVariant();
        VARIANT_O = mediaVariant15;
        MediaVariant mediaVariant16 = new MediaVariant();
        VARIANT_P = mediaVariant16;
        MediaVariant mediaVariant17 = new MediaVariant();
        VARIANT_Q = mediaVariant17;

    }
    /**
     * Declared after the static block but already set by it; with no initialisers of their own,
     * where these declarations sit does not change their values.
     */
    public static final MediaVariant VARIANT_C;

    public static final MediaVariant VARIANT_D;

    public static final MediaVariant VARIANT_E;

    public static final MediaVariant VARIANT_F;

    public static final MediaVariant VARIANT_G;

    public static final MediaVariant VARIANT_H;

    public static final MediaVariant VARIANT_I;

    public static final MediaVariant VARIANT_J;

    public static final MediaVariant VARIANT_K;

    public static final MediaVariant VARIANT_L;

    public static final MediaVariant VARIANT_M;

    public static final MediaVariant VARIANT_N;

    public static final MediaVariant VARIANT_O;

    public static final MediaVariant VARIANT_P;

    public static final MediaVariant VARIANT_Q;
}
