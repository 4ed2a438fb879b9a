/*
 * Wraps an Android MediaPlayer behind the VideoPlayer interface and tracks two states:
 * currentState is what the player has reached, and targetState is what the caller last asked for.
 * setVideoPath builds a new muted MediaPlayer and starts preparing it asynchronously. While that
 * runs, play and pause only record targetState, and onPrepared applies it after attaching any
 * surface handed over early through setSurface. State and mute changes reach registered listeners
 * through setState and setMute, which fire only when the value really changes. The setFrame worker
 * thread and release both lock on the instance, so neither can run while the other holds the lock.
 */
package jp.co.dorvalio.ma.sdk.widget.player;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DACVideoPlayer
		implements
			VideoPlayer,
			MediaPlayer.OnCompletionListener,
			MediaPlayer.OnPreparedListener,
			MediaPlayer.OnErrorListener {
	/**
	 * Copy-on-write, so a listener may register or unregister while setState or setMute is looping
	 * over the list; the contains checks keep each listener in the list at most once.
	 */
	final List<EventListener> eventListeners = new CopyOnWriteArrayList<>();
	protected MediaPlayer mediaPlayer;
	private static final String TAG = DACVideoPlayer.class.getSimpleName();

	/**
	 * The state actually reached; setState, seekTo and release are the only places that change it.
	 */
	VideoPlayerState currentState = VideoPlayerState.STATE_IDLE;
	/**
	 * The state last requested; onPrepared replays it once preparation ends, and onCompletion and
	 * onError overwrite it.
	 */
	VideoPlayerState targetState = VideoPlayerState.STATE_IDLE;
	/**
	 * Volatile because the setFrame worker thread polls it while it waits for a surface.
	 */
	volatile Surface currentSurface;
	/**
	 * Starts true because internalSetVideoPath gives every new MediaPlayer zero volume.
	 */
	boolean isMute = true;
	/**
	 * Surface passed in before any MediaPlayer existed; onPrepared attaches it.
	 */
	private Surface waitingSurface;

	@Override
	public void registerEventListener(EventListener eventListener) {
		if (!eventListeners.contains(eventListener)) {
			eventListeners.add(eventListener);
		}
	}

	@Override
	public void unregisterEventListener(EventListener eventListener) {
		if (eventListeners.contains(eventListener)) {
			eventListeners.remove(eventListener);
		}
	}

	/**
	 * Any exception while creating or configuring the player, such as an IOException from
	 * setDataSource, ends in STATE_ERROR instead of reaching the caller.
	 */
	@Override
	public void setVideoPath(String videoUrl) {
		try {
			internalSetVideoPath(videoUrl);
			setState(VideoPlayerState.STATE_PREPARING);
		} catch (Exception e) {
			e.printStackTrace();
			setState(VideoPlayerState.STATE_ERROR);
		}
	}

	/**
	 * Releases the previous player first, then registers this object for completion, prepared and
	 * error callbacks before prepareAsync, so onPrepared reports back. isMute is set directly, so
	 * listeners hear nothing about this mute.
	 */
	private void internalSetVideoPath(String videoUrl) throws IOException {
		if (mediaPlayer != null) {
			release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setDataSource(videoUrl);
		mediaPlayer.setLooping(false);
		mediaPlayer.prepareAsync();
		mediaPlayer.setVolume(0f, 0f);
		isMute = true;
	}


	/**
	 * Starts playback only once the player is prepared and a surface is attached; otherwise it
	 * just stores STATE_PLAYING as the target for onPrepared to replay. A start from STATE_PAUSED
	 * or STATE_PLAYBACK_COMPLETED is reported as STATE_RESUME, and a start from STATE_PREPARED as
	 * STATE_PLAYING.
	 */
	@Override
	public void play() {
		VideoPlayerState state = VideoPlayerState.STATE_PLAYING;
		if (isInPlaybackState() && currentSurface != null) {
			mediaPlayer.start();
			if (isPlayedLeastOnce()) {
				state = VideoPlayerState.STATE_RESUME;
			}
			setState(state);
		}
		targetState = state;
	}

	/**
	 * After completion it pauses the MediaPlayer but changes neither currentState nor targetState.
	 * In any other state it pauses only while playing, and it always stores STATE_PAUSED as the
	 * target.
	 */
	@Override
	public void pause() {
		if (currentState == VideoPlayerState.STATE_PLAYBACK_COMPLETED && mediaPlayer != null) {
			mediaPlayer.pause();
		} else {
			if (isPlaying() && mediaPlayer != null) {
				mediaPlayer.pause();
				setState(VideoPlayerState.STATE_PAUSED);
			}
			targetState = VideoPlayerState.STATE_PAUSED;
		}
	}

	/**
	 * Seeking first lets seekTo move a completed state to STATE_PAUSED, so the following pause
	 * records STATE_PAUSED as the target; before preparation nothing happens.
	 */
	@Override
	public void stop() {
		if (isInPlaybackState()) {
			seekTo(0);
			pause();
		}
	}

	/**
	 * With no MediaPlayer yet, the surface is only held for later. Otherwise the old surface is
	 * detached from the player and released before the new one is attached. A null argument just
	 * detaches and releases the current surface.
	 */
	@Override
	public void setSurface(Surface surface) {
		if (mediaPlayer == null) {
			waitingSurface = surface;
		} else {
			waitingSurface = null;
			if (surface == null) {
				if (currentSurface != null) {
					mediaPlayer.setSurface(null);
					currentSurface.release();
				}
				currentSurface = null;
			} else {
				if (currentSurface != null) {
					mediaPlayer.setSurface(null);
					currentSurface.release();
				}
				mediaPlayer.setSurface(surface);
				currentSurface = surface;
			}
		}
	}

	/**
	 * Shows one frame by seeking, starting playback and pausing again about 16 ms later on a
	 * background thread. Example: with duration 10000, timeMs 9990 meets 10000 - 16 < 9990, so the
	 * seek goes to 10000 - 16 - 80 = 9904, while timeMs 5000 seeks to 5000.
	 */
	@Override
	public void setFrame(int timeMs) {
		if (timeMs < 0 ||
				!isInPlaybackState()) {
			return;
		}

		int duration = getDuration();
		int seekTimeMs;
		if (duration - 16 < timeMs) {
			// duration 末尾付近が指定された場合は少し手前の位置にシークする
			seekTimeMs = duration - 16 - 80;
		} else {
			seekTimeMs = timeMs;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				// surface が用意されるまで最大5回待機する
				int sleepCount = -5;
				// The counter runs from -5 up to 0, so the wait is at most five 200 ms sleeps,
				// about one second; after that the thread goes on whether or not a surface
				// arrived.
				while (sleepCount < 0 && currentSurface == null) {
					sleepCount++;
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Checked again under the lock because release may have run during the wait;
				// release takes the same lock and sets mediaPlayer to null.
				synchronized (DACVideoPlayer.this) {
					if (!isInPlaybackState()) {
						return;
					}
					mediaPlayer.seekTo(seekTimeMs);
					mediaPlayer.start();
				}
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Only the MediaPlayer is paused here, so currentState and the listeners never see
				// this brief start and stop.
				synchronized (DACVideoPlayer.this) {
					if (isInPlaybackState()) {
						mediaPlayer.pause();
					}
				}
			}
		}).start();
	}

	@Override
	public int getDuration() {
		// Returns -1, the same value as UNKNOWN_TIME, before preparation and after an error or
		// release.
		return !isInPlaybackState() ? -1 : mediaPlayer.getDuration();
	}

	@Override
	public int getCurrentPosition() {
		return !isInPlaybackState() ? -1 : mediaPlayer.getCurrentPosition();
	}

	@Override
	public boolean isPlaying() {
		// Read from currentState rather than from MediaPlayer, so the brief start inside setFrame
		// does not count as playing.
		return mediaPlayer != null && (currentState == VideoPlayerState.STATE_PLAYING || currentState == VideoPlayerState.STATE_RESUME);
	}

	@Override
	public boolean isMute() {
		return isMute;
	}

	@Override
	public void mute() {
		if (!isMute() && mediaPlayer != null) {
			mediaPlayer.setVolume(0f, 0f);
			setMute(true);
		}
	}

	/**
	 * The same volume is applied to both channels; nothing happens while already unmuted or when
	 * there is no player.
	 */
	@Override
	public void unMute(float volume) {
		if (isMute() && mediaPlayer != null) {
			mediaPlayer.setVolume(volume, volume);
			setMute(false);
		}
	}

	@Override
	public int getVideoWidth() {
		return !isInPlaybackState() ? 0 : mediaPlayer.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return !isInPlaybackState() ? 0 : mediaPlayer.getVideoHeight();
	}

	/**
	 * Leaving a completed state here sets currentState to STATE_PAUSED directly, without telling
	 * listeners, so a later play reports STATE_RESUME.
	 */
	@Override
	public void seekTo(int position) {
		if (isInPlaybackState()) {
			if (targetState == VideoPlayerState.STATE_PLAYBACK_COMPLETED) {
				targetState = VideoPlayerState.STATE_PAUSED;
			}
			if (currentState == VideoPlayerState.STATE_PLAYBACK_COMPLETED) {
				currentState = VideoPlayerState.STATE_PAUSED;
			}
			mediaPlayer.seekTo(position);
		}
	}

	/**
	 * The surface is detached through setSurface while the player still exists, and reset runs
	 * before release. Taking the lock matches the setFrame worker.
	 */
	@Override
	public void release() {
		synchronized (this) {
			currentState = VideoPlayerState.STATE_IDLE;
			targetState = VideoPlayerState.STATE_IDLE;
			if (currentSurface != null) {
				setSurface(null);
			}

			if (mediaPlayer != null) {
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	@Override
	public VideoPlayerState getCurrentTargetState() {
		return targetState;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (isInPlaybackState()) {
			targetState = VideoPlayerState.STATE_PLAYBACK_COMPLETED;
			setState(VideoPlayerState.STATE_PLAYBACK_COMPLETED);
		}
	}

	/**
	 * The surface is attached before play runs, so play's surface check can pass. A STATE_PLAYING
	 * or STATE_RESUME target calls play, a STATE_PAUSED target calls pause, and any other target
	 * leaves the player prepared and waiting.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		setState(VideoPlayerState.STATE_PREPARED);
		if (waitingSurface != null) {
			setSurface(waitingSurface);
		}
		switch (targetState) {
			case STATE_PLAYING:
			case STATE_RESUME:
				play();
				break;
			case STATE_PAUSED:
				pause();
				break;
		}
	}

	/**
	 * Returning false makes MediaPlayer go on to call onCompletion, which then does nothing
	 * because STATE_ERROR fails isInPlaybackState.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		targetState = VideoPlayerState.STATE_ERROR;
		setState(VideoPlayerState.STATE_ERROR);
		return false;
	}

	private void setMute(boolean isMute) {
		if (this.isMute != isMute) {
			this.isMute = isMute;
			for (EventListener listener : eventListeners) {
				listener.changeVolumeState(this.isMute);
			}
		}
	}

	private void setState(VideoPlayerState state) {
		if (currentState != state) {
			currentState = state;
			for (EventListener listener : eventListeners) {
				listener.changeState(currentState);
			}
		}
	}

	/**
	 * True from STATE_PREPARED onward; STATE_ERROR, STATE_IDLE, STATE_PREPARING or a missing
	 * player each block calls on the MediaPlayer.
	 */
	private boolean isInPlaybackState() {
		return (mediaPlayer != null &&
				currentState != VideoPlayerState.STATE_ERROR &&
				currentState != VideoPlayerState.STATE_IDLE &&
				currentState != VideoPlayerState.STATE_PREPARING);
	}

	/**
	 * play uses this to tell a resume apart from a first start.
	 */
	private boolean isPlayedLeastOnce() {
		return mediaPlayer != null && (currentState == VideoPlayerState.STATE_PAUSED || currentState == VideoPlayerState.STATE_PLAYBACK_COMPLETED);
	}
}
