/*
 * Mutable holder of configuration sections; landingPage and externalIdp may be null, all others
 * are required.
 */
package io.drasavia.model

import io.drasavia.model.item.VersionItem

data class ConfigData(
    var version: VersionItem,
    var store: StoreUrl,
    var landingPage: LandingPageUrl?,
    var language: List<LanguageItem>,
    var category: CategoryItems,
    var webview: WebviewItem,
    var externalIdp: ExternalIdpItem?
)
