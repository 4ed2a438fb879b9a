/*
 * Packs many unrelated single-method callbacks into one class, and each method forwards to a
 * static helper. Only five methods read kind: window insets (0, 1, else), color transfer functions
 * (3 to 8, else), text inclusion (11, 12, else), interpolation (15 to 20, else) and extractor
 * constructors (28, else). The rest ignore it. A caller must build an instance with the kind in
 * the range of the interface it uses, or that method's default branch runs without any error.
 */
package app.delegate;

import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;

import androidx.compose.runtime.ShouldPauseCallback;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.TrackOutput;

import com.elvovia.ad.internal.view.H_2;
import com.ogury.ad.interstitial.ui.InterstitialActivity;
import com.tapjoy.TJActivity;

import java.lang.reflect.Constructor;
import java.util.List;

// Shared callback implementation; kind selects which behaviour each method delegates to.
public final class SwitchDelegate implements OnApplyWindowInsetsListener, DoubleFunction, ShouldPauseCallback,
        TextInclusionStrategy, VisualTransformation, Interpolator, DebugViewProvider, ListenerSet.Event,
        CacheKeyFactory, ListenerSet.IterationFinishedEvent, BitmapFactoryImageDecoder.BitmapDecoder,
        ChunkExtractor.Factory, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {
    /**
     * Fixed at construction; a value outside a method's cases picks that method's default branch
     * rather than failing.
     */
    public final int kind;

    public SwitchDelegate(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores kind: every instance builds the same key for a DataSpec through CacheKeyFactory's
     * static helper.
     */
    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.a(dataSpec);
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        // Forwards all six arguments unchanged; kind plays no part in which extractor is made.
        return MediaParserChunkExtractor.a(i, format, z, list, trackOutput, playerId);
    }

    @Override
    public Bitmap decode(byte[] bArr, int i) {
        // Same decoder for every kind; the bytes and the int go straight through.
        return BitmapFactoryImageDecoder.Factory.a(bArr, i);
    }

    @Override
    public TransformedText filter(AnnotatedString annotatedString) {
        return VisualTransformation.Companion.a(annotatedString);
    }

    @Override
    public Constructor getConstructor() {
        // Kind 28 takes one constructor source; any other kind takes the other.
        switch (this.kind) {
            case 28:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.c();
        }
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        return DebugViewProvider.b(i, i2);
    }

    @Override
    public float getInterpolation(float v) {
        // The six kinds 15 through 20 each map to a separate curve; kinds 14 and 21 both fall to
        // Transition.b.
        switch (this.kind) {
            case 15:
                return Transition.a(v);
            case 16:
                return Transition.h(v);
            case 17:
                return Transition.f(v);
            case 18:
                return Transition.e(v);
            case 19:
                return Transition.c(v);
            case 20:
                return Transition.g(v);
            default:
                return Transition.b(v);
        }
    }

    @Override
    public double invoke(double v) {
        // Kinds 3 to 8 choose one of six ColorSpaces functions; every other kind, including 9,
        // uses Rgb.e.
        switch (this.kind) {
            case 3:
                return ColorSpaces.b(v);
            case 4:
                return ColorSpaces.e(v);
            case 5:
                return ColorSpaces.c(v);
            case 6:
                return ColorSpaces.f(v);
            case 7:
                return ColorSpaces.d(v);
            case 8:
                return ColorSpaces.a(v);
            default:
                return Rgb.e(v);
        }
    }

    @Override
    public boolean isIncluded(Rect rect, Rect rect2) {
        // For example, kind 11 uses Companion.c and 12 uses Companion.a, while 13 or any other
        // kind uses Companion.b.
        switch (this.kind) {
            case 11:
                return TextInclusionStrategy.Companion.c(rect, rect2);
            case 12:
                return TextInclusionStrategy.Companion.a(rect, rect2);
            default:
                return TextInclusionStrategy.Companion.b(rect, rect2);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Kind 0 defers to InterstitialActivity's helper and 1 to TJActivity's, anything else to
        // H_2's; the helper's result is returned as the insets.
        switch (this.kind) {
            case 0:
                return InterstitialActivity.a(view, windowInsetsCompat);
            case 1:
                return TJActivity.a(view, windowInsetsCompat);
            default:
                return H_2.a(view, windowInsetsCompat);
        }
    }

    @Override
    public boolean shouldPause() {
        // Answers pause checks the same way for every kind, calling the static helper with no
        // inputs.
        return LayoutNodeSubcompositionsState.a();
    }

    /**
     * ListenerSet event: the cast throws ClassCastException if the listener set holds anything
     * other than a Player.Listener.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        // Passes the listener and flag set through to DefaultAnalyticsCollector.n0; a listener
        // that is not an AnalyticsListener throws on the cast.
        DefaultAnalyticsCollector.n0((AnalyticsListener) obj, flagSet);
    }
}
