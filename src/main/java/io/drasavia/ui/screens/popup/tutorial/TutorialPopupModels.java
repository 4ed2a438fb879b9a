/*
 * Defines three fixed tutorial popups as static constants. Each is a TutorialPopupModel built from
 * a string key, an ordered list of TutorialPage entries and a false flag. Each page pairs an
 * integer resource id with a Japanese headline and body text, and the pages keep the order they
 * are listed in. The static block builds all three once, when the class is first loaded, so every
 * caller shares the same instances.
 */
package io.drasavia.ui.screens.popup.tutorial;

import kotlin.collections.CollectionsKt;

public abstract class TutorialPopupModels {

    public static final TutorialPopupModel firstPopup;

    public static final TutorialPopupModel secondPopup;

    public static final TutorialPopupModel thirdPopup;

    static {
        // Three pages, in order: an introduction to the app, collecting gifts from the receive
        // box, and missions with daily bonuses.
        firstPopup = new TutorialPopupModel(
            "1",
            CollectionsKt.listOf(new TutorialPage[]{
                new TutorialPage(
                    2131231099,
                    "ダウンロードしてくれてありがとう！comicoの楽しみ方をご紹介",
                    "drasavia はオリジナルマンガが1,000作品以上！いろんな作品を楽しんでね！まずは簡単な使い方を紹介するよ！"
                ),
                new TutorialPage(
                    2131231100,
                    "ログインしたら受取BOXからギフトを受け取ろう！",
                    "受取BOXにログインプレゼントやあなた限定のギフトなどが届くよ！アプリを起動したらチェックしてみてね！"
                ),
                new TutorialPage(
                    2131231101,
                    "ミッションやデイリーボーナスで報酬がもらえる！",
                    "ホーム右下の宝箱アイコンからは、ミッションやデイリーボーナスに挑戦できるよ！チケットやコインをゲットしよう！"
                )
            }),
            false
        );
        // Three pages about the free rental gauge: how it works, its status display, and using
        // tickets while it refills.
        secondPopup = new TutorialPopupModel(
            "21",
            CollectionsKt.listOf(new TutorialPage[]{
                new TutorialPage(
                    2131230981,
                    "まずは無料レンタルゲージで作品を楽しもう！",
                    "無料レンタルゲージは23時間で回復！ゲージを消費した後もCMやチケットでレンタルできるよ！※一部の作品を除きます"
                ),
                new TutorialPage(
                    2131230982,
                    "作品のレンタル状況はゲージで確認！",
                    "レンタルゲージ回復中は、残り時間が表示！CMレンタルやチケットが使えない作品は、アイコンがグレーに。"
                ),
                new TutorialPage(
                    2131230983,
                    "ゲージ回復中でも、チケットがあれば楽しめる！",
                    "チケットを持っていると「無料でレンタル (チケットを使う)」が表示！気になる作品の続きを楽しもう！※一部の作品を除きます"
                )
            }),
            false
        );
        // A single page, passed to the one-element listOf overload rather than an array,
        // announcing added stamps and relaxed comment limits.
        thirdPopup = new TutorialPopupModel(
            "8.3.0",
            CollectionsKt.listOf(new TutorialPage(
                2131231684,
                "スタンプの追加とコメント機能の改善を行いました！",
                "コメントの制限がなくなり、何度でも投稿できるようになりました！スタンプやコメントで作品を応援しよう！"
            )),
            false
        );
    }

}
