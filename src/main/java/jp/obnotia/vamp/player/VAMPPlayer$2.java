/*
 * Bridges SdkLoader's load-finished callback to a VAMPPlayer.LoadListener, calling its onLoad once
 * loading finishes if a listener was given.
 */
package jp.obnotia.vamp.player;

import jp.obnotia.vamp.player.internal.SdkLoader;

class VAMPPlayer$2 implements SdkLoader.LoadCallback {
  private VAMPPlayer.LoadListener listener;

  VAMPPlayer$2(VAMPPlayer player, VAMPPlayer.LoadListener listener) {
    this.listener = listener;
  }

  @Override public void finishProcess() {
    if(listener != null) {
      listener.onLoad();
    }
  }
}
