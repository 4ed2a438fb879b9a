/*
 * Defines the contract a video ad player adapter must meet: load, play, pause, resume and stop
 * commands, plus progress through getAdProgress inherited from AdProgressProvider. The player
 * reports events back to VideoAdPlayerCallback listeners registered with addCallback.
 * VideoAdPlayerCallbacks is a fan-out helper that itself implements the callback interface and
 * relays each event to every registered listener in registration order, so an implementation can
 * hold one instance and call its methods. VideoAdExtensionPlayer has empty skip-state hooks, so a
 * subclass overrides only the ones it needs.
 */
package jp.co.dorvalio.ma.sdk.api.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * DAC ad player が満たすべきアダプター向けのインターフェースを定義します。
 */
public interface VideoAdPlayer extends AdProgressProvider {

	/**
	 * VideoAdPlayer コールバックを登録します。
	 *
	 * @param videoAdPlayerCallback VideoAdPlayerCallback to add.
	 */
	void addCallback(VideoAdPlayerCallback videoAdPlayerCallback);

	/**
	 * VideoAdPlayer コールバックを撤廃します。
	 *
	 * @param videoAdPlayerCallback VideoAdPlayerCallback to remove.
	 */
	void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback);

	/**
	 * 広告の読み込みを要求します。
	 *
	 * @param adTagUrl pointing to the ad video file.
	 */
	void loadAd(String adTagUrl);

	/**
	 * 広告を再生します。
	 */
	void playAd();

	/**
	 * 再生中の広告を中断します。
	 */
	void pauseAd();

	/**
	 * 再生中の広告を再開します。
	 */
	void resumeAd();

	/**
	 * 再生中の広告を終了します。
	 */
	void stopAd();

	/**
	 * DAC ad player から呼び出されるコールバックです。
	 */
	interface VideoAdPlayerCallback {

		/** 広告が再生可能な状態かを通知します。 */
		void onPrepared();

		/** 広告が再生開始された時に発行されます。 */
		void onPlay();

		/** 広告の音量が変動された時に発行されます。 */
		void onVolumeChanged(int volume);

		/** 広告がフルスクリーンレンダリングされた時に発行されます。 */
		void onFullScreen();

		/** 広告の再生終了やユーザの操作によりレンダリングが終了した場合に発行されます。 */
		void onExitFullscreen();

		/** 広告のフルスクリーンレンダリングが中断終了された時に発行されます。 */
		void onClose();

		/** 広告がクリックされ、フォーカスが外れた場合に発行されます。 */
		void onVideoClicked();

        /** playAdに対し一時停止された場合に発行されます。*/
		void onPause();

        /** playAdに対し再開された場合に発行されます。 */
		void onResume();

        /** 広告の再生が完了した場合に発行されます。 */
		void onEnded();

        /** 広告エラーが発生した場合に発行されます。 */
        void onError();
	}

	/**
	 * DAC ad player の参考サンプルとして作成されたコールバック管理です。
	 */
	class VideoAdPlayerCallbacks implements VideoAdPlayerCallback {

		/**
		 * CopyOnWriteArrayList lets a listener add or remove callbacks, including itself, while an
		 * event is being relayed. Each loop iterates over the snapshot taken when it began, so
		 * such a change takes effect from the next event. Duplicates are kept, so a callback added
		 * twice receives each event twice.
		 */
		private final List<VideoAdPlayerCallback> videoAdPlayerCallbacks =
				new CopyOnWriteArrayList<VideoAdPlayerCallback>();

		public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
			videoAdPlayerCallbacks.add(videoAdPlayerCallback);
		}

		/**
		 * Removes only the first entry that matches by equals; removing a callback that was never
		 * added does nothing.
		 */
		public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
			videoAdPlayerCallbacks.remove(videoAdPlayerCallback);
		}

		@Override
		public void onPrepared() {
			// Delivery is synchronous on the caller's thread. An exception thrown by one callback
			// propagates and stops delivery to the callbacks after it. Every event method below
			// follows this same pattern.
			for (VideoAdPlayerCallback videoAdPlayerCallback : videoAdPlayerCallbacks) {
				videoAdPlayerCallback.onPrepared();
			}
		}

		@Override
		public void onPlay() {
			for (VideoAdPlayerCallback videoAdPlayerCallback : videoAdPlayerCallbacks) {
				videoAdPlayerCallback.onPlay();
			}
		}

		@Override
		public void onVolumeChanged(int volume) {
			for (VideoAdPlayerCallback videoAdPlayerCallback : videoAdPlayerCallbacks) {
				videoAdPlayerCallback.onVolumeChanged(volume);
			}
		}

		@Override
		public void onFullScreen() {
			for (VideoAdPlayerCallback videoAdPlayerCallback : videoAdPlayerCallbacks) {
				videoAdPlayerCallback.onFullScreen();
			}
		}

		@Override
		public void onExitFullscreen() {
			for (VideoAdPlayerCallback videoAdPlayerCallback : videoAdPlayerCallbacks) {
				videoAdPlayerCallback.onExitFullscreen();
			}
		}

		@Override
		public void onClose() {
			for (VideoAdPlayerCallback videoAdPlayerCallback : videoAdPlayerCallbacks) {
				videoAdPlayerCallback.onClose();
			}
		}

		@Override
		public void onVideoClicked() {
			for (VideoAdPlayerCallback videoAdPlayerCallback : videoAdPlayerCallbacks) {
				videoAdPlayerCallback.onVideoClicked();
			}
		}

        @Override
        public void onPause() {
            for (VideoAdPlayerCallback videoAdPlayerCallback : videoAdPlayerCallbacks) {
                videoAdPlayerCallback.onPause();
            }
        }

        @Override
        public void onResume() {
            for (VideoAdPlayerCallback videoAdPlayerCallback : videoAdPlayerCallbacks) {
                videoAdPlayerCallback.onResume();
            }
        }

        @Override
        public void onEnded() {
            for (VideoAdPlayerCallback videoAdPlayerCallback : videoAdPlayerCallbacks) {
                videoAdPlayerCallback.onEnded();
            }
        }

        @Override
        public void onError() {
            for (VideoAdPlayerCallback videoAdPlayerCallback : videoAdPlayerCallbacks) {
                videoAdPlayerCallback.onError();
            }
        }
    }

    /**
     * 広告のスキップ状態を受け取るコールバックです。
     */
    public abstract class VideoAdExtensionPlayer {
        /** 広告がスキップ可能になった時に発行されます。 */
        public void onSkippable() {
        }

        /** 広告がスキップ不可になった時に発行されます。 */
        public void onSkippdisable() {
        }

        /** 広告がスキップ可能なタイミングを通知します。 */
        public void onSkippableOffset(long millis) {
        }
    }
}
