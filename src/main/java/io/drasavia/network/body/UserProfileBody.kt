/*
 * Empty marker interface giving the profile request bodies one shared type.
 */
package io.drasavia.network.body

interface UserProfileBody {}
