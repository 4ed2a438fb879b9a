/*
 * Declares an empty class with no members or behaviour.
 */
package jp.drasavia.ui.common.view

class EventNotificationViewManager
