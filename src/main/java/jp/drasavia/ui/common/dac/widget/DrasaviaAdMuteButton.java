/*
 * Shows a mute toggle for ad playback: it keeps a mute flag, draws a volume-off or volume-on icon
 * from it, and forwards each change to a registered CanMutePlayer. The click listener is installed
 * in onFinishInflate, so a button inflated from XML toggles on tap, but one built only in code
 * does not get that listener. A tap does nothing until a player is set. setMutePlayer sets the
 * player, the flag and the icon together, while setCanMutePlayer swaps the player without
 * redrawing.
 */
package jp.drasavia.ui.common.dac.widget;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import jp.co.dorvalio.ma.sdk.widget.MuteButton;
import jp.drasavia.R;

/**
 * Class for MuteButton.
 */
public class DrasaviaAdMuteButton extends ImageButton
{
    /**
     * Receives mute changes: mute or unMute is called according to the flag after each toggle or
     * emitCallback.
     */
    public interface CanMutePlayer
    {
        void mute();
        void unMute();
    }
    
    private static final String TAG = MuteButton.class.getSimpleName();
    private CanMutePlayer canMutePlayer;
    private boolean isMute;

    public DrasaviaAdMuteButton(Context context)
    {
        super(context);
    }

    public DrasaviaAdMuteButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Gives the music-stream volume as a fraction of its maximum, from 0 to 1; for example, a
     * volume of 5 out of 15 returns about 0.33.
     */
    public static float deviceVolume(Context context)
    {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float volume = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC) / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return volume;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        internalInit();
    }

    public void setMutePlayer(CanMutePlayer canMutePlayer, boolean isMute)
    {
        this.canMutePlayer = canMutePlayer;
        this.isMute = isMute;
        setBackground();
    }

    public void setCanMutePlayer(CanMutePlayer canMutePlayer)
    {
        this.canMutePlayer = canMutePlayer;
    }

    public void emitCallback()
    {
        emitCallback(isMute);
    }

    /**
     * The flag is stored even when no player is set, but the icon is only redrawn when a player is
     * present.
     */
    public void emitCallback(boolean isMute)
    {
        this.isMute = isMute;

        if (canMutePlayer != null)
        {
            if (isMute)
            {
                canMutePlayer.mute();
            }
            else
            {
                canMutePlayer.unMute();
            }

            setBackground();
        }
    }

    private void internalInit()
    {

        setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (canMutePlayer != null)
                {
                    isMute = !isMute;
                    emitCallback();
                    setBackground();
                }
            }
        });
    }

    private void setBackground()
    {
        if (isMute)
        {
            setImageResource(R.drawable.ad_ic_volume_off);
        }
        else
        {
            setImageResource(R.drawable.ad_ic_volume_on);
        }
    }
}
