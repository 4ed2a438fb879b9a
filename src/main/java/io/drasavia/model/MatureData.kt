/*
 * Wraps a single MatureItem under the mature property.
 */
package io.drasavia.model

data class MatureData(var mature: MatureItem)
