/*
 * Collects a nickname, sex and birth date after an SNS sign-in and sends them to the server along
 * with an access token. onCreate takes the token, user id and linked account name from a json
 * extra when one is present, and otherwise takes the token from GlobalInfoUser. initView then
 * builds the screen, showing only the Facebook box or only the Twitter box. Sex comes from a list
 * dialog and the birth date from a date picker; each stores its choice in a field that
 * startUpdateToServer checks before calling ApiUtil.setUserInfo. Success finishes the activity
 * with RESULT_OK, and dispatchKeyEvent swallows the Back key.
 */
package jp.drasavia.ui.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import jp.drasavia.R;
import jp.drasavia.core.Constant;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.activity.validate.NickNameValidater;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.Utility;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SNSを利用して登録の際のパーソナル情報入力（変更Activity）
 * ニックネーム、性別、生年月日は必須となります。
 */
public class ModifyPersonInfoActivity extends BaseActivity implements View.OnClickListener {

    // nxt btn

    private TextView mRegButton;

    // guide btn , policy btn
    private TextView mGuideButton;
    private TextView mPolicyButton;

    /**
     * Only one of these boxes is shown, chosen by isFacebook in initView.
     */
    private LinearLayout mTwitterBox;
    private LinearLayout mFacebookBox;

    // twitter name
    private TextView mTwitterName;
    // facebook name
    private TextView mFacebookName;

    private EditText mNickNameEdit;

    /**
     * Tap targets that open the sex and date dialogs and then display the chosen value.
     */
    private TextView mSexInput;
    private TextView mBirthInput;

    /**
     * Built once in initView and reused for every tap on the sex field.
     */
    private AlertDialog mSexDialog;

    /**
     * Labels loaded from R.array.sex_item_array; index 0 maps to male and index 1 to female.
     */
    private String[] mSexMenu;

    /**
     * Id passed to showDialog and matched in onCreateDialog.
     */
    private static final int DATE_DIALOG_ID = 1;

    private static final int SEX_SELECTION_NONE = 0;
    private static final int SEX_SELECTION_MALE = 1;
    private static final int SEX_SELECTION_FEMALE = 2;

    /**
     * Stays NONE until the dialog records a choice; startUpdateToServer refuses to send while it
     * is NONE.
     */
    private int mSexSelection = SEX_SELECTION_NONE;

    /**
     * Birth date as year, month and day joined without separators, set in mDateSetListener; it
     * stays null until a date is picked.
     */
    private String birthinput;
    /**
     * Linked account screen name, shown in whichever SNS box is visible.
     */
    private String name = "";
    /**
     * Defaults to Facebook; a connected twitter entry in the json sets it to false.
     */
    private boolean isFacebook = true;
    /**
     * Token sent with the update: taken from the json's common.accessToken, or from
     * GlobalInfoUser.accessToken when there is no json extra.
     */
    private String tempAccess;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle(R.string.pages_snsregist);
        try {
            // A pending Facebook name from Constant is taken once and then cleared; a connected
            // json entry below overwrites it.
            if (!"".equals(Constant.facebookName)) {
                name = Constant.facebookName;
                Constant.facebookName = "";
            }
            /* SNS login result passed as json */
            if (getIntent().getStringExtra("json") != null) {
                // The json must hold data.neoIdNo, common.accessToken and data.snsList. A missing
                // key throws JSONException and skips the rest of the parsing, but initView still
                // runs.
                JSONObject json_obj = new JSONObject(getIntent().getStringExtra("json"));
                JSONObject json = json_obj.getJSONObject("data");
                GlobalInfoUser.userNeoID = json.getString("neoIdNo");

                json = json_obj.getJSONObject("common");
                tempAccess = json.getString("accessToken");

                JSONObject data = json_obj.getJSONObject("data");
                JSONArray snsArray = data.getJSONArray("snsList");

                // Only entries whose connect value is the string true count. When several do, the
                // last facebook or twitter entry sets both isFacebook and name.
                for (int i = 0; i < snsArray.length(); i++) {
                    JSONObject double_avatar = snsArray.getJSONObject(i);
                    if (double_avatar.getString("connect").equals("true")) {

                        if (double_avatar.getString("provider").equals("facebook")) {
                            isFacebook = true;
                            name = double_avatar.getString("screenName");
                        }
                        else if (double_avatar.getString("provider").equals("twitter")) {
                            isFacebook = false;
                            name = double_avatar.getString("screenName");
                        }

                    }
                }

            }
            else {
                tempAccess = GlobalInfoUser.accessToken;
                DebugLog.v("accessToken: (set from GlobalInfoUser)");
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        initView();
    }

    /* life cycle event */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftInput();
    }



    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(new View(this).getWindowToken(), 0);
    }
    /**
     * init view
     */
    private void initView() {

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The content view must be set before any findViewById call below.
        this.setContentView(R.layout.setting_modify_personal_info);

        // layout components
        mNickNameEdit = (EditText) this.findViewById(R.id.nickname_input_box);
        mNickNameEdit.addTextChangedListener(new NickNameValidater.NickNameTextWatcher());
        mSexInput = (TextView) this.findViewById(R.id.sex_input_box);
        mSexInput.setOnClickListener(this);
        mBirthInput = (TextView) this.findViewById(R.id.birth_input_box);
        mBirthInput.setOnClickListener(this);
        mRegButton = (TextView) this.findViewById(R.id.reg_button);
        mRegButton.setOnClickListener(this);
        mSexMenu = getResources().getStringArray(R.array.sex_item_array);
        mGuideButton = (TextView) this.findViewById(R.id.btn_guide);
        mGuideButton.setOnClickListener(this);
        mPolicyButton = (TextView) this.findViewById(R.id.btn_policy);
        mPolicyButton.setOnClickListener(this);

        mTwitterBox = (LinearLayout) findViewById(R.id.twitter_main_layout);
        mFacebookBox = (LinearLayout) findViewById(R.id.facebook_main_layout);

        mTwitterName = (TextView) findViewById(R.id.twitter_id_text);
        mFacebookName = (TextView) findViewById(R.id.facebook_id_text);

        // Both name views get the same text; the visibility settings below decide which one is
        // seen.
        mTwitterName.setText(name);
        mFacebookName.setText(name);

        mTwitterBox.setVisibility(isFacebook ? View.GONE : View.VISIBLE);
        mFacebookBox.setVisibility(isFacebook ? View.VISIBLE : View.GONE);

        // sex select dialog
        AlertDialog.Builder sex_choice_dialog = new AlertDialog.Builder(ModifyPersonInfoActivity.this);
        sex_choice_dialog.setItems(mSexMenu, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Any index beyond 1 leaves the current selection unchanged.
                switch (which) {
                    case 0:
                        mSexSelection = SEX_SELECTION_MALE;
                        mSexInput.setText(mSexMenu[which]);
                        mSexInput.setTextColor(getResources().getColor(R.color.g_30));
                        break;
                    case 1:
                        mSexSelection = SEX_SELECTION_FEMALE;
                        mSexInput.setText(mSexMenu[which]);
                        mSexInput.setTextColor(getResources().getColor(R.color.g_30));
                        break;
                    default:
                        break;
                }
            }
        });

        mSexDialog = sex_choice_dialog.create();
    }

    // view onClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reg_button) {
            startUpdateToServer();
        }
        else if (id == R.id.sex_input_box) {
            mSexDialog.show();
        }
        else if (id == R.id.birth_input_box) {
            // Uses the managed-dialog API, so onCreateDialog builds the picker the first time this
            // id is shown.
            showDialog(DATE_DIALOG_ID);
        }
        else if (id == R.id.btn_guide) {
            ActivityUtil.startActivityWebview(ModifyPersonInfoActivity.this, GlobalInfoPath.getUrlToGuidePage(), "");
        }
        else if (id == R.id.btn_policy) {
            ActivityUtil.startActivityWebview(ModifyPersonInfoActivity.this, GlobalInfoPath.getUrlToPolicyPage(), "");
        } 
    }

    /**
     * Validation runs nickname, then birth date, then sex, stopping at the first failure and
     * showing its popup. Only the nickname is URL-encoded; birth is sent as stored and sex as M or
     * F.
     */
    private void startUpdateToServer() {

        String nickinput = mNickNameEdit.getText().toString();
        String birth = birthinput;

        if (!startCheckNickName(nickinput)) {
            return;
        }

        if (!startCheckBirth(birth)) {
            return;
        }
        if (mSexSelection == SEX_SELECTION_NONE) {
            startErrorSex();
            return;
        }
        String sex = "";
        if (mSexSelection == SEX_SELECTION_MALE) {
            sex = "M";
        }
        else if (mSexSelection == SEX_SELECTION_FEMALE) {
            sex = "F";
        }

        try {
            nickinput = URLEncoder.encode(nickinput, "utf-8");
        }
        catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // This progress indicator is hidden only on error; on success the activity finishes
        // instead.
        ProgressManager.getIns().showProgress(this);

        ApiUtil.setUserInfo(getApplicationContext(), tempAccess, sex, birth, nickinput, new ApiListener() {

            @Override
            public void onComplete(ApiResponse response) {
            	// Callbacks post to the UI thread before showing the toast, setting the result or
            	// finishing.
            	runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						ToastUtil.show(R.string.register_alert_complete);
						setResult(Activity.RESULT_OK);
						ModifyPersonInfoActivity.this.finish();
					}
				});

            }

            @Override
            public void onError(ApiResponse response) {
            	runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// On error the result is RESULT_CANCELED and the screen stays open for
						// another try; no message is shown from here.
						setResult(Activity.RESULT_CANCELED);
						ProgressManager.getIns().hideProgress(ModifyPersonInfoActivity.this);
					}
				});
            }
        });
    }

    private boolean startCheckNickName(String nickinput) {
        // An empty nickname shows a popup, and dismissing it refocuses the field with a forced
        // keyboard.
        if (Utility.isEmpty(nickinput)) {
            PopupDialog.create(this).setEnableCancel(true, true, false).setContentText(R.string.temp_empty_nickname).setButton(R.string.ok).setDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    mNickNameEdit.requestFocus();
                    imm.showSoftInput(mNickNameEdit, InputMethodManager.SHOW_FORCED);
                    imm.showSoftInputFromInputMethod(((View) mNickNameEdit).getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
                }
            }).show();
            return false;
        }
        return true;
    }

    private boolean startCheckBirth(String birth) {
        // This popup's dismiss handler does nothing, so focus does not move.
        if (Utility.isEmpty(birth)) {
            PopupDialog.create(this).setEnableCancel(true, true, false).setContentText(R.string.temp_empty_birth).setButton(R.string.ok).setDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                }
            }).show();
            return false;
        }
        return true;
    }

    private void startErrorSex() {
        PopupDialog.create(this).setEnableCancel(true, true, false).setContentText(R.string.temp_empty_sex).setButton(R.string.ok).setDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        }).show();
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // monthOfYear is zero-based, so the picker's index 4 for May is shown as month 5.
            mBirthInput.setText(year + "/" + DisplayUtil.pad(monthOfYear + 1) + "/" + DisplayUtil.pad(dayOfMonth));
            mBirthInput.setTextColor(getResources().getColor(R.color.g_30));
            // Holds the same year, month and day as the label but without slashes; this is the
            // form sent to the server.
            birthinput = year + DisplayUtil.pad(monthOfYear + 1) + DisplayUtil.pad(dayOfMonth);

        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {

        DatePickerDialog birthDialog = null;

        // The picker's default year is the current year minus dateInit.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Integer.getInteger reads a system property whose name is this resource string; if none
        // is set or it does not parse as an integer, 17 is used. With that fallback, the picker
        // opens 17 years back on January 1 (month index 0, day 1).
        Integer age = Integer.getInteger(getResString(R.string.date_dialog_init));
        int dateInit = (age == null) ? 17 : age.intValue();

        int date = year - dateInit;
        switch (id) {
            case DATE_DIALOG_ID:
                birthDialog = new DatePickerDialog(this, mDateSetListener, date, 0, 1);
                return birthDialog;
            default:
                return null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Back key events, both down and up, are consumed here and never reach the default
        // handling, so Back does not close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
