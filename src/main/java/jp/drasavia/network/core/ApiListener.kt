/*
 * Callback base whose task, completion and error hooks default to doing nothing.
 */
package jp.drasavia.network.core

abstract class ApiListener {
    open fun onTask(response: ApiResponse): Any? = null
    open fun onComplete(response: ApiResponse) {}
    open fun onError(response: ApiResponse) {}
}
