/*
 * Forwards MediaPlayer video size changes to a static handler for the stored view, passing the
 * player, width and height unchanged.
 */
package app.dispatch2;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.f8;
import com.inmobi.media.m6;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    // Selects which view receives the size change.
    public final int kind;
    public final View view;

    public VideoSizeListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        switch (kind) {
            case 0: {
                // Kind 0 requires the stored view to be an f8, and any other kind requires an m6.
                // A wrong type fails when the callback fires, not at construction.
                f8.c((f8) this.view, player, width, height);
                break;
            }
            default: {
                m6.a((m6) this.view, player, width, height);
            }
            break;
        }
    }
}
