/*
 * Defines a video player driven by a current state and a requested target state. Listeners are
 * told about state and mute changes, and a Surface for rendering is supplied separately.
 */
package jp.co.dorvalio.ma.sdk.widget.player;

import android.view.Surface;

public interface VideoPlayer {
	/**
	 * Time value meaning no duration or position is known.
	 */
	int UNKNOWN_TIME = -1;

	enum VideoPlayerState {
		STATE_ERROR,
		STATE_IDLE,
		STATE_PREPARING,
		STATE_PREPARED,
		STATE_PLAYING,
		STATE_RESUME,
		STATE_PAUSED,
		STATE_PLAYBACK_COMPLETED,
	}

	interface EventListener {
		void changeVolumeState(boolean isMute);
		void changeState(VideoPlayerState state);
	}

	void registerEventListener(EventListener eventListener);
	void unregisterEventListener(EventListener eventListener);
	/**
	 * videoUrlを設定
	 */
	void setVideoPath(String videoUrl);

	/**
	 * videoのrenderingを開始
	 */
	void play();

	/**
	 * videoのrenderingをpause<br>
	 * pauseをした際に currentState が STATE_PLAYBACK_COMPLETED だった場合、<br>
	 * 動画は完了している事になるので、再生・巻き戻しする前に targetState を pause状態にしたい時は、{@link #stop()} を使用すること
	 */
	void pause();
	/**
	 * videoのrenderingをpauseしつつ、動画時間を0に戻す
	 */
	void stop();

	void setSurface(Surface surface);

	/**
	 * 再生済みの動画の指定時間のフレーム画像をセット
	 */
	void setFrame(int frameTimeMs);

	/**
	 * 動画全体のduration(ms)を取得
	 */
	int getDuration();

	/**
	 * 現在の動画の再生時間(ms)を取得
	 */
	int getCurrentPosition();

	/**
	 * 動画再生中(状態)かを確認
	 */
	boolean isPlaying();

	/**
	 * 音量が0であるかどうかを確認
	 */
	boolean isMute();

	/**
	 * 音量を0にする
	 */
	void mute();

	/**
	 * 音量を0から指定の音量に戻す<br>
	 * <caution>指定の音量は0~1fの間で設定すること</caution>
	 */
	void unMute(float volume);

	int getVideoWidth();
	int getVideoHeight();

	/**
	 * 再生時間を変更
	 */
	void seekTo(int changeTimeMs);

	void release();

	/**
	 * Returns the state most recently asked for, which can differ from the state reached, for
	 * example when play is called before preparation ends.
	 */
	VideoPlayerState getCurrentTargetState();
}
