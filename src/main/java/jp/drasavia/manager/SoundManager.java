/*
 * Plays short sound effects and one background track through Android MediaPlayer, all held in one
 * shared instance. Each effect gets its own player, which stays in a list until it completes or
 * stopSound releases it. The track uses a single player, a state value and a saved position, so
 * that pause and reStartBGM can resume it. Stopping with fade starts a timer: its ticks lower the
 * volume and its completion stops and releases the player. controllBGM swaps tracks and routes to
 * playBGM, pauseBGM or stopBGM, and destroy releases the players and the fade timer.
 */
package jp.drasavia.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;

import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.SystemUtil;

/**
 * サウンド/BGMの制御を管理するクラス<br>
 * 
 */
public class SoundManager {
	
	public static final int CONTROLL_START = 0;
	public static final int CONTROLL_PAUSE = 1;
	public static final int CONTROLL_STOP = 2;
	public static final int CONTROLL_WAIT = 3;
	
	public static final int TYPE_SOUND = 0;
	public static final int TYPE_BGM = 1;
	
	/**
	 * 共有インスタンス
	 */
	public static SoundManager instance = new SoundManager();
	
	/**
	 * BGMのステータス
	 */
	private int bgmState = CONTROLL_WAIT;
	/**
	 * BGM再生プレイヤー
	 */
	private MediaPlayer mediaBGM = null;
	/**
	 * BGM指し戻し用のポジション設定
	 */
	private int playbackPosition = 0;
	/**
	 * 現在のBGM
	 */
	private String pathBGM = "";
	/**
	 * ボリュームフェードアウト用のタイマーリスナー
	 */
	private TimerManager.TimerListener updateVolumeListener = new TimerManager.TimerListener() {
		@Override
		public void onUpdate(int count) {
			// Volume falls two percent per tick: count 25 gives 0.5 and count 50 gives 0. Larger
			// counts give negative values, which the check skips, so the volume stays at 0.
			float volume = (100.0f - count * 2.0f) / 100.0f;
			if(volume >= 0 && mediaBGM != null) {
				mediaBGM.setVolume(volume, volume);
			}
		}
		@Override
		public void onComplete(int count) {
			// A faded track is released here, because stopBGM(true) only starts the timer.
			if(mediaBGM != null) {
				mediaBGM.stop();
				mediaBGM.release();
				mediaBGM = null;
			}
		}
		
	};
	/**
	 * ボリュームフェードアウト用タイマーオブジェクト
	 */
	private TimerManager.TimerObject timerVolume = TimerManager.instance.create().setCount(60).setDuration(1200L).setListener(updateVolumeListener);
	
	/**
	 * サウンドリスト
	 */
	private ArrayList<MediaPlayer> listSound = new ArrayList<MediaPlayer>();
	
	/**
	 * コンストラクタ
	 */
	private SoundManager() {
	}
	
	/**
	 * With a context, MediaPlayer.create returns a player that is already prepared, or null when
	 * creation fails, and callers check for that null. Without a context, the player prepares
	 * asynchronously and starts itself once prepared. Failures of setDataSource or prepareAsync
	 * are only printed, and the player is returned anyway.
	 */
	private MediaPlayer createPlayer(Context ctx,String path) {
		MediaPlayer player;
		if(ctx != null) {
			player = MediaPlayer.create(ctx, Uri.parse(path));
		}
		else {
			player = new MediaPlayer();
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer preparedPlayer) {
					if(!preparedPlayer.isPlaying()) {
						preparedPlayer.start();
					}
				}
			});
			try {
				player.setDataSource(path);
				player.prepareAsync();
			}
			catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			catch (IllegalStateException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		return player;
	}
	

	/**
	 * サウンドを再生する。
	 */
	public void playSound(Context ctx, String path) {
		if(!SystemUtil.isNetworkConnected(ctx)){
			if( path.equals( "http://" ) ){
				return;
			}
		}
		
		final MediaPlayer player = createPlayer(ctx,path);
		if(player == null) {
			return;
		}
		
		// Keeping the player in the list lets stopSound reach it before it completes.
		if(listSound != null) {
			listSound.add(player);
		}
		
		// On completion the player removes itself from the list and is released, so finished
		// effects keep no player.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer completedPlayer) {
				if(listSound != null) {
					listSound.remove(completedPlayer);
				}
				completedPlayer.stop();
				completedPlayer.release();
			}
		});
		try{
			if(!player.isPlaying()) {
				player.start();
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * サウンドを全て停止する
	 */
	public void stopSound() {
		try {
			if(listSound != null) {
				// Players are taken from the front of the list. An exception from stop or release
				// ends the loop and is swallowed, which leaves any remaining players in the list.
				while(listSound.size() > 0) {
					MediaPlayer player = listSound.remove(0);
					player.stop();
					player.release();
				}
			}
		}
		catch(Exception e) {
			
		}
	}
	
	/**
	 * BGMをコントロールする。
	 * @param path BGMのパス値
	 * @param type BGMのアクション<br/>
	 * 	CONTROLL_START = 0<br/>
	 * 	CONTROLL_PAUSE = 1<br/>
	 * 	CONTROLL_STOP = 2
	 */
	public void controllBGM(Context ctx, String path, int type, boolean loop, boolean fade, boolean isStart) {
		DebugLog.v("#SoundManager### controllBGM (state/loop)", path,type,loop);
		// The current track is kept when the same path is already playing, or when isStart is set
		// and any track is playing. In the first case playBGM cancels a running fade and restores
		// the volume. Otherwise any fade is cancelled and the old player is released, so a new one
		// is built below.
		if(mediaBGM != null && !path.equals("") && type == CONTROLL_START) {
			if(mediaBGM.isPlaying() && pathBGM.equals(path)) {
				if(timerVolume.isRunning) {
					playBGM();
				}
				return;
			}
			if(isStart && mediaBGM.isPlaying()) {
				return;
			}
			
			if(timerVolume.isRunning) {
				timerVolume.stop(false);
			}
			mediaBGM.stop();
			mediaBGM.release();
			mediaBGM = null;
		}
		
		if(mediaBGM == null) {
			if(!SystemUtil.isNetworkConnected(ctx)){
				if( path.equals( "http://" ) ){
					return;
				}
			}
			
			// pathBGM is recorded before the player is created, so it names the requested track
			// even when createPlayer returns null.
			pathBGM = path;
			mediaBGM = createPlayer(ctx,path);
			if(mediaBGM == null) {
				return;
			}
			mediaBGM.setLooping(loop);
			mediaBGM.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer completedPlayer) {
					// A non-looping track is reset at its end, which returns the player to the
					// idle state.
					if (!completedPlayer.isLooping()) {
						completedPlayer.reset();
					}
				}
			});
		}
		
		if(mediaBGM != null) {
			// Only the three action constants are acted on here; CONTROLL_WAIT and any other value
			// are ignored.
			switch(type) {
			case CONTROLL_START:
				playBGM();
				break;
			case CONTROLL_PAUSE:
				pauseBGM();
				break;
			case CONTROLL_STOP:
				stopBGM();
				break;
			}
		}
	}
	
	public void controllBGM(Context ctx, String path, int type, boolean loop) {
		controllBGM(ctx, path, type, loop, true, false);
	}
	
	/**
	 * BGMをポーズする
	 */
	public void pauseBGM() {
		// Once the state is CONTROLL_STOP the track can't be paused or restarted until playBGM
		// sets it back to CONTROLL_START.
		if(mediaBGM != null && bgmState != CONTROLL_STOP) {
			DebugLog.v("#SoundManager### pauseBGM");
			bgmState = CONTROLL_PAUSE;
			if(timerVolume.isRunning) {
				timerVolume.stop(false);
			}
			// reStartBGM seeks back to this saved position.
			playbackPosition = mediaBGM.getCurrentPosition();
			mediaBGM.pause();
		}
	}
	
	/**
	 * BGMを復帰再生する
	 */
	public void reStartBGM() {
		if(mediaBGM != null && bgmState != CONTROLL_STOP) {
			DebugLog.v("#SoundManager### reStartBGM");
			mediaBGM.seekTo(playbackPosition);
			playBGM();
		}
	}
	
	/**
	 * 準備済みのBGMを再生する。
	 */
	public void playBGM() {
		if(mediaBGM != null) {
			bgmState = CONTROLL_START;
			// A running fade is cancelled before full volume is set, so a replay can interrupt a
			// stop that is still fading.
			if(timerVolume.isRunning) {
				timerVolume.stop(false);
			}
			mediaBGM.setVolume(1.0f, 1.0f);
			try {
				if(!mediaBGM.isPlaying()) {
					DebugLog.v("#SoundManager### playBGM");
					mediaBGM.start();
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void stopBGM(boolean fade) {
		if(mediaBGM != null) {
			bgmState = CONTROLL_STOP;
			try {
				DebugLog.v("#SoundManager### stopBGM",fade);
				// A fade starts only when none is running and the track is playing; in every other
				// case the player is released at once. The state becomes CONTROLL_STOP either way.
				if(fade && !timerVolume.isRunning && mediaBGM.isPlaying()) {
					timerVolume.start();
				}
				else {
					mediaBGM.stop();
					mediaBGM.release();
					mediaBGM = null;
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * BGMを停止する。
	 */
	public void stopBGM() {
		stopBGM(true);
	}
	
	/**
	 * サウンドマネージャーを破棄する。
	 */
	public void destroy() {
		// stop is skipped for a player that isn't playing, but release always happens.
		if(mediaBGM != null) {
			if(mediaBGM.isPlaying()) {
				mediaBGM.stop();
			}
			mediaBGM.release();
			mediaBGM = null;
		}
		stopSound();
		if(timerVolume != null) {
			timerVolume.destroy();
		}
	}
}
