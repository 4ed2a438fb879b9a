/*
 * Declares an empty class with no members.
 */
package jp.drasavia.ui.detail.layout;

public class NovelFragment {
}
