/*
 * Maps binding ids 0 through 29 to their variable names in a SparseArray that is filled once in a
 * static initializer.
 */
package databinding;

import android.util.SparseArray;

public abstract class BindingNameMap {
    /**
     * The capacity of 30 equals the number of entries, and get returns null for any id outside 0
     * to 29.
     */
    public static final SparseArray idToName = new SparseArray<String>(30);

    static {
        // Ids are put in ascending order, so each put lands after the keys already present instead
        // of shifting them. Entry 0 is "_all".
        idToName.put(0, "_all");
        idToName.put(1, "authorComment");
        idToName.put(2, "authorRole");
        idToName.put(3, "bannerItem");
        idToName.put(4, "chapter");
        idToName.put(5, "chapterItem");
        idToName.put(6, "data");
        idToName.put(7, "idpListener");
        idToName.put(8, "inventory");
        idToName.put(9, "isAbleOverScroll");
        idToName.put(10, "isComic");
        idToName.put(11, "isEditable");
        idToName.put(12, "isFloatingMessage");
        idToName.put(13, "isGuest");
        idToName.put(14, "isLandscape");
        idToName.put(15, "isMagazineContent");
        idToName.put(16, "isMobile");
        idToName.put(17, "isOverScroll");
        idToName.put(18, "isSignUp");
        idToName.put(19, "isTocData");
        idToName.put(20, "isTrial");
        idToName.put(21, "isUpperOS");
        idToName.put(22, "listener");
        idToName.put(23, "naviData");
        idToName.put(24, "onItemClick");
        idToName.put(25, "onLegacyUserReactionListener");
        idToName.put(26, "switchChanged");
        idToName.put(27, "termUserModel");
        idToName.put(28, "termsKindsVisibility");
        idToName.put(29, "viewModel");
    }
}
