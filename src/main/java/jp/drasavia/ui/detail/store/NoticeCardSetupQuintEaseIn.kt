/*
 * A quint ease-in interpolator type used for the notice card's base tween.
 */
package jp.drasavia.ui.detail.store

import jp.drasavia.constant.Tween

class NoticeCardSetupQuintEaseIn : Tween.QuintEaseIn() {
}
