package jp.drasavia.ui.activity.share.data;

/**
 * The share screen's constants; ShareActivity implements it and reads none of them.
 */
public interface IShareConstant {
}
