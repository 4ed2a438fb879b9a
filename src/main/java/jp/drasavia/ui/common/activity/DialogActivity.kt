/*
 * Hosts one BaseFragment in a dialog-style activity whose size, close button and back behavior
 * come from launch flags. A static companion startActivity call stores the fragment in a shared
 * field, packs the flags into Intent extras, and launches the activity, optionally for a result.
 * onCreate reads the flags, from the saved Bundle after recreation and otherwise from the Intent.
 * It then sizes the fragment container, tints the window and commits the stored fragment. The
 * shared field also works as a one-at-a-time gate: while it is non-null, new launches are ignored,
 * and onDestroy clears it.
 */
package jp.drasavia.ui.common.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.core.DrasaviaState
import jp.drasavia.data.constant.NClickArea
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.ui.dialog.ProfileSeleteFragment
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.DisplayUtil
import jp.drasavia.utils.NClickUtil

/**
 *
 *
 *使い方
 *
DialogActivity.startActivity(Activity mActivity, BaseFragment child, boolean isFullsize, boolean isVisibleClose);
mActivity(呼ぶ元のアクティビティ)
child(表示するフラグメント)
isFullsize(画面いっぱいに表示する場合はtrue、余白が開くと、背景が透明の場合はfalse)
isVisibleClose(ダイアログ右上の閉じるボタンの表示 false非表示)
 *
 */
class DialogActivity : BaseActivity(), View.OnClickListener {

    /**
     * Optional override for the close button; when null, tapping close finishes the activity.
     */
    private var clickListener: View.OnClickListener? = null

    private var mIsFullsize = true
    /**
     * When true, the back key is swallowed, so the dialog cannot be dismissed with it.
     */
    private var mIsNeverClose = false
    private var mIsVisibleClose = true
    private var mTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_activity)
        overridePendingTransition(0, 0)

        try {
            // After recreation, the flags come from the Bundle written in onSaveInstanceState, and
            // the static field is refilled from the fragment the FragmentManager restores.
            if (savedInstanceState != null) {

                mIsFullsize = savedInstanceState.getBoolean(KEY_IS_FULLSIZE, true)
                mIsVisibleClose = savedInstanceState.getBoolean(KEY_IS_VISIBLE_CLOSE, true)
                mTitle = savedInstanceState.getString(KEY_TITLE, null)
                mIsNeverClose = savedInstanceState.getBoolean(KEY_IS_NEVER_CLOSE, false)
                DialogActivity.fragment = supportFragmentManager.getFragment(savedInstanceState, KEY_FRAGMENT) as BaseFragment?

            } else {

                // First launch: the defaults match the restore path, so a missing extra gives full
                // size, a visible close button and an enabled back key.
                mIsFullsize = intent.getBooleanExtra(KEY_IS_FULLSIZE, true)
                mIsVisibleClose = intent.getBooleanExtra(KEY_IS_VISIBLE_CLOSE, true)
                mTitle = intent.getStringExtra(KEY_TITLE)
                mIsNeverClose = intent.getBooleanExtra(KEY_IS_NEVER_CLOSE, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (mIsVisibleClose) {
            findViewById<FrameLayout>(R.id.dialog_activity_close).visibility = View.VISIBLE
            (findViewById<View>(R.id.dialog_activity_close) as FrameLayout).setOnClickListener(this)
        } else {
            findViewById<FrameLayout>(R.id.dialog_activity_close).visibility = View.GONE
        }

        // The margins start from the container's current params so its other layout values carry
        // over. Full size uses no margin; otherwise each side gets 20dp converted to pixels for
        // this display.
        val v = findViewById<RelativeLayout>(R.id.dialog_activity_flagment_layout)
        val params = v.layoutParams
        val mlp = ViewGroup.MarginLayoutParams(params)
            if (mIsFullsize) {
            mlp.setMargins(0, 0, 0, 0)
        } else {
            val size = DisplayUtil.convertDpToPixel(20f, applicationContext).toInt()
            mlp.setMargins(size, size, size, size)
        }
        val layoutParams = RelativeLayout.LayoutParams(mlp)
        v.layoutParams = layoutParams


        try {
            val window = window
            if (window != null) {
                // Full size gets a transparent window background, while the inset form gets
                // R.color.black_a80 showing around the margins.
                val color = if (mIsFullsize) resources.getColor(R.color.transparent) else resources.getColor(R.color.black_a80)
                window.setBackgroundDrawable(ColorDrawable(color))
            }

            val transaction = supportFragmentManager.beginTransaction()
            // fragment!! throws if nothing was stored before launch, and the catch below then
            // finishes the activity instead of showing an empty dialog.
            transaction.replace(R.id.dialog_activity_flagment_layout, DialogActivity.fragment!!)
            transaction.commit()

            // The NClickUtil event is logged only when the hosted fragment is a
            // ProfileSeleteFragment.
            if (DialogActivity.fragment != null && DialogActivity.fragment is ProfileSeleteFragment) {
                NClickUtil.lcs(applicationContext, NClickArea.LcsParamerter.GenderBirthDialog)
            }

        } catch (e: Exception) {
            finish()
        }
        onNewIntent(intent)
    }

    /**
     * Writes the same keys that onCreate reads back, and stores the fragment through the
     * FragmentManager so it can be recovered by reference.
     */
    public override fun onSaveInstanceState(oldInstanceState: Bundle) {
        try {
            if (DialogActivity.fragment != null) {
                supportFragmentManager.putFragment(oldInstanceState, KEY_FRAGMENT, DialogActivity.fragment!!)
            }
            oldInstanceState.putString(KEY_TITLE, mTitle)
            oldInstanceState.putBoolean(KEY_IS_FULLSIZE, mIsFullsize)
            oldInstanceState.putBoolean(KEY_IS_NEVER_CLOSE, mIsNeverClose)
            oldInstanceState.putBoolean(KEY_IS_VISIBLE_CLOSE, mIsVisibleClose)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onSaveInstanceState(oldInstanceState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // DrasaviaState.iapComplete is set on every back press, before deciding whether to
            // close.
            DrasaviaState.iapComplete = true
            if (mIsNeverClose) {
                return true
            } else {
                // Returning true consumes the key, so while this check returns false the back
                // press is dropped instead of passed on.
                if (!DrasaviaUtil.enableClickFastCheck()) {
                    return true
                }
                // Closing is left to DrasaviaUtil.closeBackbutton, and its result is returned as
                // the handled flag.
                return DrasaviaUtil.closeBackbutton(this, keyCode, event)
            }
        } else {
            return false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            clickListener = null
            // If the static fragment is null, the !! throws, and the empty catch lets onDestroy
            // continue to the reset below.
            DialogActivity.fragment!!.destroy()
        } catch (e: NullPointerException) {
        }

        // Clearing the field reopens the gate in startActivity so the next dialog can be launched.
        DialogActivity.fragment = null
    }

    override fun onClick(v: View) {
        // Only the close button is handled here. A custom listener replaces the default finish, so
        // closing the dialog is then up to that listener.
        if (v === findViewById<FrameLayout>(R.id.dialog_activity_close)) {
            if (clickListener != null) {
                clickListener!!.onClick(v)
            } else {
                finish()
            }
        }
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        this.clickListener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These are results from activities started from here. Code 100 closes the dialog and
        // reports RESULT_OK, and code 300 passes the child's result code and data on to this
        // dialog's caller; other codes are ignored.
        if (requestCode == 100) {
        	setResult(RESULT_OK);
        	finish();
        }else if (requestCode == 300) {
            setResult(resultCode, data);
            finish();
        }
    }

    companion object {
        /**
         * These keys are shared by the Intent extras and the saved-state Bundle, so both restore
         * paths read the same names.
         */
        const val KEY_IS_FULLSIZE = "save_key_is_fullsize"
        const val KEY_IS_VISIBLE_CLOSE = "save_key_is_visible_close"
        const val KEY_TITLE = "save_key_title"
        const val KEY_IS_NEVER_CLOSE = "save_key_is_never_close"
        private const val KEY_FRAGMENT = "save_key_fragment"

        /**
         * The fragment reaches the new activity through this field rather than the Intent;
         * startActivity sets it, onCreate reads it and onDestroy clears it.
         */
        var fragment: BaseFragment? = null

		@JvmStatic
        fun startActivity(mActivity: Activity?, child: BaseFragment?, isFullsize: Boolean, isVisibleClose: Boolean) {

			// -9999 means no request code, which makes the launch use startActivity instead of
			// startActivityForResult; isNeverClose defaults to false.
			startActivity(mActivity, child, isFullsize, isVisibleClose, -9999, false);
		}

		@JvmStatic
        fun startActivity(mActivity: Activity?, child: BaseFragment?, isFullsize: Boolean, isVisibleClose: Boolean, requestCode: Int) {

			startActivity(mActivity, child, isFullsize, isVisibleClose, requestCode, false);
		}

		@JvmStatic
        fun startActivity(mActivity: Activity?, child: BaseFragment?, isFullsize: Boolean, isVisibleClose: Boolean, isNeverClose: Boolean) {

			startActivity(mActivity, child, isFullsize, isVisibleClose, -9999, isNeverClose);
		}

		@JvmStatic
        fun startActivity(mActivity: Activity, title: String?, child: BaseFragment?, isFullsize: Boolean, isVisibleClose: Boolean) {

			// Titled form with the same defaults: no request code and back allowed.
			startActivity(mActivity, title, child, isFullsize, isVisibleClose, -9999, false);
    	}

        /**
         * 画面表示
         *
         * @param mActivity      遷移元アクティビティ
         * @param title          タイトル
         * @param child          表示するフラグメント
         * @param isFullsize     画面いっぱいに表示する場合はtrue、余白が開くと、背景が透明の場合はfalse
         * @param isVisibleClose ダイアログ右上の閉じるボタンの表示
         * @param requestCode    リクエストコード
         * @param isNeverClose   バックボタンからダイアログ閉じれない
         */
		@JvmStatic
        fun startActivity(mActivity: Activity, title: String?, child: BaseFragment?, isFullsize: Boolean, isVisibleClose: Boolean, requestCode: Int, isNeverClose: Boolean) {

			child ?: return
			// A null child is ignored. If a fragment is already stored, for example after a second
			// tap before the first dialog is destroyed, the call returns without launching.
			return if (fragment != null) {

			} else {
				try {
					fragment?.destroy()
				} catch (e: Exception) {
					e.printStackTrace()
				}

				// The child must be stored before the Intent is sent, because onCreate takes it
				// from this field.
				this.fragment = child
				val intent = Intent(mActivity, DialogActivity::class.java)
				intent.putExtra(KEY_TITLE, title)
				intent.putExtra(KEY_IS_FULLSIZE, isFullsize)
				intent.putExtra(KEY_IS_VISIBLE_CLOSE, isVisibleClose)
				intent.putExtra(KEY_IS_NEVER_CLOSE, isNeverClose)

				// For example, requestCode 300 launches for a result, which the calling activity
				// receives in its onActivityResult.
				if (requestCode == -9999) {
					mActivity.startActivity(intent)
				}
				else {
					mActivity.startActivityForResult(intent, requestCode)
				}
			}
		}

		@JvmStatic
        fun startActivity(mActivity: Activity?, child: BaseFragment?, isFullsize: Boolean, isVisibleClose: Boolean, requestCode: Int, isNeverClose: Boolean) {
            // Works like the titled version, except that a null activity is also ignored and no
            // title extra is written, so mTitle stays null on first launch.
            if (mActivity == null || child == null) {
                return
            }
		if (fragment != null) {

		} else {
			try {
				if (fragment != null) {
					fragment!!.destroy()
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}

			this.fragment = child
			val intent = Intent(mActivity, DialogActivity::class.java)
			intent.putExtra(KEY_IS_FULLSIZE, isFullsize)
			intent.putExtra(KEY_IS_VISIBLE_CLOSE, isVisibleClose)
			intent.putExtra(KEY_IS_NEVER_CLOSE, isNeverClose)
			// The same -9999 rule picks between a plain launch and a launch for a result.
			if (requestCode == -9999) {
				mActivity.startActivity(intent)
			}
			else {
				mActivity.startActivityForResult(intent, requestCode)
			   }
			}
       	}
	}
}
