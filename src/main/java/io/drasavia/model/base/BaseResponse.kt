/*
 * Base for responses carrying a result and an optional in-app notification.
 */
package io.drasavia.model.base

abstract class BaseResponse {
    var inAppNotification: InAppNotification? = null

    abstract var result: Result

    open fun sync() {
    }
}
