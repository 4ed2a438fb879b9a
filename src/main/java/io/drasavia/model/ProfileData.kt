/*
 * Wraps a single ProfileItm value under the profile property.
 */
package io.drasavia.model

data class ProfileData(
    var profile: ProfileItm
)
