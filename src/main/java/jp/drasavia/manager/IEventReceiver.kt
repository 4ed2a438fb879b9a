/*
 * Declares the callback contract through which a ReceiverItem event is delivered to a receiver.
 */
package jp.drasavia.manager

interface IEventReceiver {
    /**
     * イベントレシーバー
     */
    fun onEventReceiver(item: ReceiverItem)
}
