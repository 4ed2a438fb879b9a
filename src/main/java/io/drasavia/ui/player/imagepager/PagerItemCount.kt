/*
 * Lambda that reads the size of PagerItems.items each time it is called.
 */
package io.drasavia.ui.player.imagepager

import pagerdata.PagerItems

val pagerItemCount = { PagerItems.items.size }
