/*
 * Pairs a result status, which overrides the BaseResponse member, with a DocumentData payload;
 * both are mutable vars.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class DocumentHtmlModel(
  override var result: Result,
  var data: DocumentData
) : BaseResponse()
