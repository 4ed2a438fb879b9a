/*
 * Builds the settings screen and wires its controls to DrasaviaState. onCreate sets the toolbar
 * and adds click handlers for the account or login screen, the profile screen and the
 * favorite-genre screen. It also adds a low-quality-image switch and two push rows built with
 * PushListView, each writing its state back to DrasaviaState. The cache-clear entry asks for
 * confirmation, then calls deleteOldCacheFile(), which runs an AsyncTask that shows a
 * CacheDeleteDialog and deletes cache folders and EPUB files in the background. The task stops
 * early once mCacheClearCancelFlag is raised through setCacheCancelFlag.
 */
package jp.drasavia.ui.setting

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import com.nostra13.universalimageloader.utils.StorageUtils

import java.io.File

import jp.drasavia.R
import jp.drasavia.core.DrasaviaState
import jp.drasavia.data.constant.NClickArea
import jp.drasavia.epub.EpubUtil
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.ui.common.dialog.PopupDialog
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.ToastUtil

class SettingActivity : BaseActivity() {
    /**
     * Reset to false when each clear starts. Once true, deleteCache returns before its next file,
     * and onPostExecute skips the dismiss and the completion toast. It is written on the main
     * thread and read in doInBackground.
     */
    private var mCacheClearCancelFlag: Boolean = false
    /**
     * Tracks the last applied low-quality setting so a toast appears only on a real change. For
     * example, if it starts false, checking the switch shows lowpic_message and sets it to true;
     * unchecking then shows lowpic_message_off.
     */
    private var isShowLowPicBtnMessage: Boolean = false

    /**
     * Relative folder names used twice: under StorageUtils' own cache directory (the folder is
     * removed too) and under the external cache dir (contents only).
     */
    private val DRASAVIA_OLD = "drasavia"
    private val DRASAVIA_IMAGE = "drasavia/image"
    private val DRASAVIA_DETAIL = "drasavia/detail"
    private val DRASAVIA_LIST = "drasavia/list"
    private val DRASAVIA_ANIMATION = "drasavia/animation"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_menu)
        val include_drasavia_toolbar = findViewById<Toolbar>(R.id.include_drasavia_toolbar)
        val register_title = findViewById<View>(R.id.register_title)
        val profile_title = findViewById<View?>(R.id.profile_title)
        val taste_setting = findViewById<View>(R.id.taste_setting)
        val setting_btn_lowpic = findViewById<CompoundButton>(R.id.setting_btn_lowpic)
        val setting_push_list_layout = findViewById<LinearLayout>(R.id.setting_push_list_layout)
        val cacheclear_title = findViewById<View?>(R.id.cacheclear_title)
        include_drasavia_toolbar.title = getResString(R.string.pages_setting)
        include_drasavia_toolbar.setTitleTextColor(getResColor(R.color.g_15))
        include_drasavia_toolbar.setBackgroundResource(R.color.white)
        this.setSupportActionBar(include_drasavia_toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        register_title.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Logged-in users open account settings with request code 3; others go to login
                // with code 1. The new Intent also replaces this activity's own intent property.
                if (DrasaviaState.isLogin) {
                    this@SettingActivity.intent = Intent(this@SettingActivity, AccountSettingActivity::class.java)
                    this@SettingActivity.startActivityForResult(this@SettingActivity.intent, 3)
                } else {
                    ActivityUtil.startActivityLogin(applicationContext, 1)
                }
            }
        })
        profile_title?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ActivityUtil.startActivity(this@SettingActivity, PersonalInfoActivity::class.java)
            }
        })
        taste_setting.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // When the check returns false, the tap is dropped and no screen opens.
                if (!DrasaviaUtil.enableClickFastCheck()) {
                    return
                }
                ActivityUtil.startActivityFavGenreSetting(this@SettingActivity)
            }
        })
        setting_btn_lowpic.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // A toast appears only when isChecked differs from the tracked value, so a
                // callback that repeats the current state stays silent.
                if (isChecked && !isShowLowPicBtnMessage) {
                    ToastUtil.show(R.string.lowpic_message)
                } else if (!isChecked && isShowLowPicBtnMessage) {
                    ToastUtil.show( R.string.lowpic_message_off)
                }
                DrasaviaState.setEnableLowQualityImage(isChecked)
                isShowLowPicBtnMessage = isChecked
            }
        })
        // The flag must be set before isChecked. Setting isChecked to true fires the listener, and
        // with the flag already true it shows no toast. In the other order, every opening with the
        // setting on would show lowpic_message.
        isShowLowPicBtnMessage = (DrasaviaState.isEnableLowQualityImage)
        setting_btn_lowpic?.isChecked = (DrasaviaState.isEnableLowQualityImage)
        val pushText = getString(R.string.setting_public_push_menu)
        // The type code ("A" or "R") becomes the toggle's tag. The listener reads it back to pick
        // which push setting to store, and the toast message is formatted with the row's text.
        setting_push_list_layout.addView(PushListView(this, "A", pushText, DrasaviaState.getEnablePush("A"),
                object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton, check: Boolean) {
                        val strRecource = if (check) R.string.setting_toast_push_on else R.string.setting_toast_push_off
                        ToastUtil.show( this@SettingActivity.getResources().
                                getString(strRecource, buttonView.text))
                        DrasaviaState.setEnablePush(buttonView.tag?.toString(), check)
                    }
                }))

        val rentalText = getString(R.string.setting_rentalpush_menu)
        setting_push_list_layout.addView(PushListView(this, "R", rentalText, DrasaviaState.getEnablePush("R"),
                object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton, check: Boolean) {
                        val strRecource = if (check) R.string.setting_toast_push_on else R.string.setting_toast_push_off
                        ToastUtil.show(this@SettingActivity.getResources().
                                getString(strRecource, buttonView.text))
                        DrasaviaState.setEnablePush(buttonView.tag?.toString(), check)
                    }
                }))

        // The view is looked up as nullable, so a layout without it simply has no cache-clear
        // action. The dialog's yes button starts the deletion.
        cacheclear_title?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PopupDialog.create(this@SettingActivity)
                        .setTitle(this@SettingActivity.getResources().getString(R.string.cacheclear_menu_dialog_title))
                        .setContent(this@SettingActivity.getResources().getString(R.string.cacheclear_menu_dialog_msg))
                        .setButton(this@SettingActivity.getString(R.string.yes), object : View.OnClickListener {
                            override fun onClick(v: View) {
                                this@SettingActivity.deleteOldCacheFile()
                            }
                        })
                        .show()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not just on the first creation, with the Setting parameter.
        NClickUtil.lcs(this.applicationContext, NClickArea.LcsParamerter.Setting)
    }

    internal fun deleteOldCacheFile() {
        val dialog = CacheDeleteDialog()
        // onPreExecute runs on the main thread, so the flag is reset and the progress dialog is
        // shown before any background deletion starts.
        object : AsyncTask<Void, Void, String?>() {
            override fun onPreExecute() {
                super.onPreExecute()
                mCacheClearCancelFlag = false

                dialog.show(supportFragmentManager, "cacheDelete")
            }

            override fun doInBackground(vararg params: Void): String? {
                // The old locations are cleared first, with their folders removed.
                // DRASAVIA_ANIMATION comes after DRASAVIA_OLD, its parent. Then the same paths
                // under the external cache dir are emptied, and EPUB files go last. The null
                // result is unused.
                deleteOldCacheFile(DRASAVIA_LIST)
                deleteOldCacheFile(DRASAVIA_DETAIL)
                deleteOldCacheFile(DRASAVIA_IMAGE)
                // "drasavia" is the parent of the other old paths. It is cleared after them, so its
                // child folders may already be gone when it is deleted.
                deleteOldCacheFile(DRASAVIA_OLD)
                deleteOldCacheFile(DRASAVIA_ANIMATION)
                deleteCacheFile(DRASAVIA_LIST)
                deleteCacheFile(DRASAVIA_DETAIL)
                deleteCacheFile(DRASAVIA_IMAGE)
                deleteCacheFile(DRASAVIA_ANIMATION)
                deleteEpubFile()

                return null
            }

            override fun onPostExecute(s: String?) {
                super.onPostExecute(s)
                // After a cancel, neither the dismiss nor the completion toast happens here.
                if (!mCacheClearCancelFlag) {
                    dialog.dismiss()
                    ToastUtil.show( this@SettingActivity.getResources().getString(R.string.cacheclear_menu_complete))
                }
            }
        }.execute()
    }

    /**
     * Empties the folder but keeps it, since isDirDelete is false.
     */
    private fun deleteCacheFile(path: String) {
        val fl = File(this.getApplicationContext().getExternalCacheDir(), path)
        deleteCache(fl, false)
    }

    private fun deleteEpubFile() {
        EpubUtil.deleteEpubFileAll(this)
    }

    /**
     * Lists only direct children. listFiles gives null for a missing path or a non-directory, and
     * then nothing is done. File.delete fails on a non-empty subfolder, so nested content stays.
     * The folder itself is removed only when isDirDelete is set, no cancel occurred, and it ended
     * up empty. Example: with files a and b, a cancel raised after a is deleted leaves b and the
     * folder in place.
     */
    private fun deleteCache(cacheDir: File, isDirDelete: Boolean) {
        val files = cacheDir.listFiles()
        if (files != null) {
            for (f in files) {
                // stop early when the user cancelled the cache clear
                if (mCacheClearCancelFlag) {
                    return
                }
                f.delete()
            }
            if (isDirDelete) {
                cacheDir.delete()
            }
        }
    }

    private fun deleteOldCacheFile(path: String) {
        // The directory StorageUtils returns for this path is emptied and then removed.
        val cacheDir = StorageUtils.getOwnCacheDirectory(applicationContext, path)
        deleteCache(cacheDir, true)
    }

    /**
     * Lets code outside the task raise the flag that the running deletion checks between files.
     */
    fun setCacheCancelFlag(flg: Boolean) {
        mCacheClearCancelFlag = flg
    }

    /**
     * A toggle row inflated from list_toggle_view. Its button keeps the type code as its tag, the
     * label as its text and the initial checked state. The listener is attached after isChecked is
     * set, so the initial state does not trigger it.
     */
    inner class PushListView(context: Context, type: String, text: String,
                             isCheck: Boolean, listener: CompoundButton.OnCheckedChangeListener
    ) : RelativeLayout(context) {
        init {
            View.inflate(context, R.layout.list_toggle_view, this)
            val list_toggle_view_btn = findViewById<CompoundButton>(R.id.list_toggle_view_btn)
            list_toggle_view_btn.tag = type
            list_toggle_view_btn.text = text
            list_toggle_view_btn.isChecked = (isCheck)
            // Forwards each change unchanged to the caller's listener, which receives the button
            // and can read its tag and text.
            list_toggle_view_btn.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    listener.onCheckedChanged(buttonView, isChecked)
                }
            })
        }
    }
}
