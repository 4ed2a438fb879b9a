/*
 * A quint ease-in interpolator type used for the notice card's slide-in tween.
 */
package jp.drasavia.ui.detail.store

import jp.drasavia.constant.Tween

class NoticeCardSlideInQuintEaseIn : Tween.QuintEaseIn() {
}
