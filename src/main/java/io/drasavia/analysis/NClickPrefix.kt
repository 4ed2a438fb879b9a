/*
 * Dot-terminated agent prefix, evaluated once, that NClick prepends to every code.
 */
package io.drasavia.analysis

import io.drasavia.core.StoreInfo

internal val nclickPrifix = StoreInfo.getInstance().prefixAgent + "."
