package jp.drasavia;

/**
 * Data-binding variable ids of the app's layouts, as the data-binding compiler would write them:
 * each id is the one the generated bindings compare in setVariable.
 */
public class BR {
  public static final int _all = 0;
  public static final int allowEmailNotify = 40;
  public static final int allowGiftPush = 41;
  public static final int allowMarketingPush = 42;
  public static final int allowSubscriptionPush = 43;
  public static final int authorComment = 1;
  public static final int authorRole = 2;
  public static final int bannerItem = 3;
  public static final int chapter = 44;
  public static final int chapterItem = 5;
  public static final int content = 6;
  public static final int data = 6;
  public static final int description = 3;
  public static final int errorCodeMessage = 11;
  public static final int fragment = 8;
  public static final int idpListener = 7;
  public static final int inventory = 8;
  public static final int isAbleOverScroll = 9;
  public static final int isComic = 10;
  public static final int isEditable = 11;
  public static final int isFloatingMessage = 12;
  public static final int isGuest = 13;
  public static final int isLandscape = 14;
  public static final int isMagazineContent = 45;
  public static final int isMobile = 16;
  public static final int isOverScroll = 17;
  public static final int isPhone = 17;
  public static final int isSignUp = 18;
  public static final int isTocData = 19;
  public static final int isTrial = 20;
  public static final int isUpperOS = 46;
  public static final int itemPosition = 24;
  public static final int listener = 22;
  public static final int naviData = 47;
  public static final int nickname = 27;
  public static final int onItemClick = 29;
  public static final int onLegacyUserReactionListener = 25;
  public static final int position = 48;
  public static final int switchChanged = 26;
  public static final int termUserModel = 27;
  public static final int termsKindsVisibility = 28;
  public static final int titleId = 31;
  public static final int type = 37;
  public static final int viewModel = 29;
  public static final int viewmodel = 39;
}
