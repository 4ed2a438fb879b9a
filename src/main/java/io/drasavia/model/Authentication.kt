/*
 * Mutable user credentials in which every field except refreshToken must be non-null.
 */
package io.drasavia.model

data class Authentication(var userId: String,
                          var neoIdUid: String,
                          var accessToken: String,
                          var refreshToken: String?)
