/*
 * Toggles a player's mute state through a CanMutePlayer callback and shows the matching mute or
 * unmute drawable. setMutePlayer supplies the callback and the starting state, and until then
 * clicks do nothing. deviceVolume returns the media stream volume as a fraction of its maximum.
 */
package jp.co.dorvalio.ma.sdk.widget;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import jp.co.dorvalio.sdk.ma.R;

/**
 * ミュートボタン
 */
public class MuteButton extends ImageButton {

    private static final String TAG = MuteButton.class.getSimpleName();
    private boolean isMute;

    public interface CanMutePlayer {
        void mute();

        void unMute();
    }

    private CanMutePlayer canMutePlayer;

    public MuteButton(Context context) {
        super(context);
    }

    public MuteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The click listener is installed only when the button is inflated from XML, so a button built
     * with the Context constructor gets no click handling.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        internalInit();
    }

    /**
     * Only updates the icon and does not call the player, so the given state must already match
     * the player.
     */
    public void setMutePlayer(CanMutePlayer canMutePlayerExec, boolean isMute) {
        this.canMutePlayer = canMutePlayerExec;
        this.isMute = isMute;
        setBackground();
    }

    public void emitCallback() {
        emitCallback(isMute);
    }

    /**
     * Without a callback only the flag changes and the icon is left as it was.
     */
    public void emitCallback(boolean isMute) {
        this.isMute = isMute;
        if (canMutePlayer != null) {
            if (isMute) {
                canMutePlayer.mute();
            } else {
                canMutePlayer.unMute();
            }
            setBackground();
        }
    }

    private void internalInit() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canMutePlayer != null) {
                    isMute = !isMute;
                    emitCallback();
                    setBackground();
                }
            }
        });
    }

    private void setBackground() {
        if (isMute) {
            this.setImageResource(R.drawable.mute);
        } else {
            this.setImageResource(R.drawable.unmute);
        }
    }

    public static float deviceVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The float cast avoids integer division; for example, volume 7 of a maximum of 15 gives
        // 7/15 ≈ 0.467.
        float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return volume;
    }
}
