/*
 * A data holder that carries a single AuthorizeUrl value.
 */
package io.drasavia.model

data class ExternalIdpItem(
    var authorizeUrl: AuthorizeUrl
)
