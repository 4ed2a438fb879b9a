/*
 * Reports whether the media stream is muted, using the AudioManager fetched once at construction.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import android.media.AudioManager
import androidx.core.content.ContextCompat
import com.moloco.sdk.internal.MolocoLogger

internal class AudioServiceImpl(context: Context) : AudioService {
    /**
     * Lookup errors are logged and leave this null.
     */
    val audioManager = try {
        ContextCompat.getSystemService(context.applicationContext, AudioManager::class.java)
    } catch (e: Exception) {
        MolocoLogger.error("AudioServiceImpl", "couldn't get android.media.AudioManager service", e)
        null
    }

    override fun isMediaVolumeOnMute(): Boolean {
        // With no AudioManager, the stream is treated as muted.
        return audioManager?.isStreamMute(AudioManager.STREAM_MUSIC) ?: true
    }
}
