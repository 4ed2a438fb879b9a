/*
 * Both this field and its inner keyword list may be null, so keyword lookups need two null checks.
 */
package io.drasavia.model

data class RemoteConfigData(

	var recommendKeyword: RecommendKeyword?
)
