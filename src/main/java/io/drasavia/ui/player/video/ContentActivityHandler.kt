package io.drasavia.ui.player.video

/**
 * The screen that hosts the ad player. The player hands it back to the host's own callbacks
 * (completion, reward, logs), which cast it to the activity they belong to.
 */
interface ContentActivityHandler

/** The same host, under the name the player's callbacks use. */
typealias AdLoadCallback = ContentActivityHandler
