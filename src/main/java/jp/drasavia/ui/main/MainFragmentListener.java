package jp.drasavia.ui.main;

/**
 * Implemented by the hosting activity, which fragments pick up in onAttach.
 */
public interface MainFragmentListener {
    /**
     * 各タブの Fragment から カラーテーマの変更が依頼されたことを通知される
     * 
     * @param color
     */
    public void onColorChange(int color);
}
