/*
 * Two nullable flags, recordException and recordLog, for Firebase settings.
 */
package io.drasavia.model

data class FireBaseJson(var recordException: Boolean?,
                        var recordLog: Boolean?
)
