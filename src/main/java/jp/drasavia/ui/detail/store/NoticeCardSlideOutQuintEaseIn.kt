/*
 * A quint ease-in interpolator type used for the notice card's delayed slide-out tween.
 */
package jp.drasavia.ui.detail.store

import jp.drasavia.constant.Tween

class NoticeCardSlideOutQuintEaseIn : Tween.QuintEaseIn() {
}
