package t3;

import android.util.SparseArray;

/**
 * The app's data-binding mapper's variable names (io.drasavia.DataBinderMapperImpl
 * .convertBrIdToString), under the name the shrinker gave it: each io.drasavia.BR id to its name;
 * where two names share an id, the later one stands.
 */
public final class AppDriverReward {
    public static final SparseArray<String> util = new SparseArray<>(44);

    static {
        util.put(0, "_all");
        util.put(40, "allowEmailNotify");
        util.put(41, "allowGiftPush");
        util.put(42, "allowMarketingPush");
        util.put(43, "allowSubscriptionPush");
        util.put(1, "authorComment");
        util.put(2, "authorRole");
        util.put(3, "bannerItem");
        util.put(44, "chapter");
        util.put(5, "chapterItem");
        util.put(6, "content");
        util.put(6, "data");
        util.put(11, "errorCodeMessage");
        util.put(8, "fragment");
        util.put(7, "idpListener");
        util.put(8, "inventory");
        util.put(9, "isAbleOverScroll");
        util.put(10, "isComic");
        util.put(11, "isEditable");
        util.put(12, "isFloatingMessage");
        util.put(13, "isGuest");
        util.put(14, "isLandscape");
        util.put(45, "isMagazineContent");
        util.put(16, "isMobile");
        util.put(17, "isOverScroll");
        util.put(17, "isPhone");
        util.put(18, "isSignUp");
        util.put(19, "isTocData");
        util.put(20, "isTrial");
        util.put(46, "isUpperOS");
        util.put(24, "itemPosition");
        util.put(22, "listener");
        util.put(47, "naviData");
        util.put(27, "nickname");
        util.put(29, "onItemClick");
        util.put(25, "onLegacyUserReactionListener");
        util.put(48, "position");
        util.put(26, "switchChanged");
        util.put(27, "termUserModel");
        util.put(28, "termsKindsVisibility");
        util.put(31, "titleId");
        util.put(37, "type");
        util.put(29, "viewModel");
        util.put(39, "viewmodel");
    }

    private AppDriverReward() {
    }
}
