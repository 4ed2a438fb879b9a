/*
 * Shows a profile prompt, built as a fragment view, where the user picks a gender and a birth year
 * and passes both to ApiUtil.getModifyProfileUrl. The inner view starts from the values in
 * GlobalInfoUser and keeps the choice in mGender and mYear. After each change it re-runs
 * settingGenderBotton and checkSetting, so the OK button responds only once both values are set.
 * The year is chosen in a NumberPicker dialog. OK checks the resulting age and builds the old and
 * new birth strings before the request; cancel and OK both finish the host activity.
 */
package jp.drasavia.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.type.EnumGender;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

/**
 * フラグメントベースのダイアログクラス
 * 性別と生年の入力を行う
 */
public class ProfileSeleteFragment extends BaseFragment {

    /**
     * Created in onCreateView and null until the fragment's view has been built.
     */
    public ProfileAlertView mProfileAlertView;

    public ProfileSeleteFragment(){}

    public static ProfileSeleteFragment newInstance(){
        ProfileSeleteFragment fragment = new ProfileSeleteFragment();
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume(){
        // Sends the log event on every resume, so coming back to the dialog logs it again.
        super.onResume();
        //lcs
        NClickUtil.lcs(getActivity(), NClickArea.LcsParamerter.GenderBirthDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is an inner class because its field initializers and handlers call fragment
        // methods such as getString and getActivity. It is built here, once the fragment is
        // attached.
        mProfileAlertView = new ProfileAlertView(getContext(), R.layout.profile_select_fragment);
        return mProfileAlertView;
    }

    /**
     * ﾀﾞｲｱﾛｸﾞViewｸﾗｽ
     */
    public class ProfileAlertView extends LinearLayout implements View.OnClickListener {
        /**
         * Field initializers run after super(context) and before the constructor body, so this
         * text comes from the fragment's resources. While mYear equals this string, no year is
         * chosen.
         */
        final String STR_DEFAULT_YEAR = getString(R.string.profile_select_popup_input);
        EnumGender mGender = EnumGender.NONE;
        String mYear = STR_DEFAULT_YEAR;
        int mYearCurrent = 0;
        int mDefualtYear = 0;

        TextView mTvYear = null;
        RelativeLayout mLayoutMan = null;
        ImageView mImgMan = null;
        RelativeLayout mLayoutWoman = null;
        ImageView mImgWoman = null;
        FrameLayout mLayoutEnter = null;
        ImageView mCancelButton = null;
        ImageView mOkButton = null;

        /**
         * コンストラクタ
         * @param context
         */
        public ProfileAlertView(Context context, int resId){
            super(context);

            mYearCurrent = Calendar.getInstance().get(Calendar.YEAR);
            // Seed for the year picker when no year is chosen: 17 years before the current year,
            // which the OK check turns into an age of 17, inside its 4 to 90 range.
            mDefualtYear = mYearCurrent - 17;

            // Inflating with this as root attaches the layout's children directly to this
            // LinearLayout.
            final View view = LayoutInflater.from(context).inflate(resId, this);
            mTvYear = (TextView)view.findViewById(R.id.profile_select_year);
            mLayoutMan = (RelativeLayout)view.findViewById(R.id.profile_select_layout_man);
            mImgMan = (ImageView)view.findViewById(R.id.profile_select_img_man);
            mLayoutWoman = (RelativeLayout)view.findViewById(R.id.profile_select_layout_woman);
            mImgWoman = (ImageView)view.findViewById(R.id.profile_select_img_woman);
            mLayoutEnter = (FrameLayout)view.findViewById(R.id.profile_select_layout_enter);
            mCancelButton = (ImageView)view.findViewById(R.id.profile_select_layout_cancel);
            mOkButton = (ImageView)view.findViewById(R.id.profile_select_layout_ok);

            // Starts from the stored birth and passes the placeholder as the fallback, which keeps
            // OK disabled until a year is picked.
            mYear = DrasaviaUtil.getBirthToYear(GlobalInfoUser.userBirth, STR_DEFAULT_YEAR);
            mTvYear.setText(mYear);

            // The OK button gets no listener here; checkSetting below attaches or removes it
            // according to the current choice.
            mLayoutEnter.setOnClickListener(this);
            mLayoutMan.setOnClickListener(this);
            mLayoutWoman.setOnClickListener(this);
            mCancelButton.setOnClickListener(this);

            // Because the stored gender is used, a user with a stored gender and year sees OK
            // enabled at once.
            mGender = GlobalInfoUser.userSexType;
            settingGenderBotton(mGender);
            checkSetting();

            // 表示した時刻をお断り時刻として保存
            try {
                // A failure to write the preference is only printed, so the dialog still shows.
                PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext()).setLong("time_millis_refusal_progile_setting", System.currentTimeMillis()).save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * クリックイベント処理
         * @param v
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.profile_select_layout_man://「男」の選択
                    mGender = EnumGender.MALE;
                    settingGenderBotton(mGender);
                    checkSetting();
                    break;
                case R.id.profile_select_layout_woman://「女」の選択
                    mGender = EnumGender.FEMALE;
                    settingGenderBotton(mGender);
                    checkSetting();
                    break;
                case R.id.profile_select_layout_enter://NumberPickerDialog表示
                    // The picker opens on the chosen year, or on the default seed while the
                    // placeholder is shown.
                    int year = mDefualtYear;
                    if(!mYear.equals(STR_DEFAULT_YEAR)){
                        year = Integer.parseInt(mYear);
                    }
                    showYearPickerDialog(year);
                    break;
                case R.id.profile_select_layout_cancel:
                    // Logs the close tap, then finishes the activity only if the fragment is still
                    // attached to one.
                    NClickUtil.nclick("drasaviaCommonApp.DialogGenderNBirth.closeBT", "", "", "");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                case R.id.profile_select_layout_ok:
                    //年齢算出
                    int age = mYearCurrent - Integer.parseInt(mYear);
                    //4歳〜90歳
                    if(age < 4 || 90 < age){
                        ToastUtil.show(getResources().getString(R.string.gender_popup_year_error));
                    }else{
                        // The last log field joins the year and the gender value with no
                        // separator.
                        NClickUtil.nclick("drasaviaCommonApp.DialogGenderNBirth.okBT", "", "", mYear+""+mGender.getValue());
                        //適切なAPIを叩く
                        String modifyBirth = makeNewYear(mYear);
                        String oldBirth = makeOldYear(GlobalInfoUser.userBirth);
                        String newGender = mGender.getValue();
                        String oldGender = GlobalInfoUser.userSexType.getValue();
                        // Both callbacks finish the activity if it is still attached, then show a
                        // toast: a fixed message on success, the response's error message on
                        // failure.
                        ApiUtil.getModifyProfileUrl(getContext(), oldBirth, modifyBirth, oldGender, newGender, new ApiListener() {
                            @Override
                            public void onComplete(ApiResponse res) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                                ToastUtil.show(R.string.gender_popup_enter);
                            }

                            @Override
                            public void onError(ApiResponse res) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                                ToastUtil.show(res.getErrorMessage());
                            }
                        });

                        // Finishes the activity as soon as the request is issued, without waiting
                        // for a callback. The getActivity null checks in the callbacks cover the
                        // case where this has already taken effect.
                        ProfileSeleteFragment.this.getActivity().finish();
                    }
                    break;
            }
        }

        private void showYearPickerDialog(int year) {
            try {
                final NumberPicker mynumberPicker = new NumberPicker(getActivity());

                Calendar cal = Calendar.getInstance();
                // The range runs from 99 years back up to the current year, so any age from 0 to
                // 99 can be picked; the OK check narrows it to 4 to 90.
                mynumberPicker.setMaxValue(cal.get(Calendar.YEAR));
                mynumberPicker.setMinValue(cal.get(Calendar.YEAR) - 99);
                mynumberPicker.setValue(year);
                // Blocking focus for the picker's children keeps its text field from taking focus,
                // so the year is changed by scrolling rather than typing.
                mynumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(mynumberPicker);
                builder.setTitle(R.string.year_chage);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Only the positive button updates mYear; closing the dialog any other way
                        // keeps the previous year.
                        int value = mynumberPicker.getValue();
                        mYear = String.valueOf(value);
                        if (mTvYear != null) {
                            mTvYear.setText(mYear);
                        }
                        // Rechecks so the OK button turns on once a gender has also been picked.
                        checkSetting();
                        dialog.dismiss();
                    }
                });

                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * ボタンのステータス設定処理
         * @param gender
         */
        public void settingGenderBotton(EnumGender gender){
            // NONE, and any other value, clears both check marks.
            if(gender == EnumGender.MALE){
                mImgMan.setBackgroundResource(R.drawable.button_check_on);
                mImgWoman.setBackgroundResource(R.drawable.button_check_off);
            }else if(gender == EnumGender.FEMALE){
                mImgMan.setBackgroundResource(R.drawable.button_check_off);
                mImgWoman.setBackgroundResource(R.drawable.button_check_on);
            }else{
                mImgMan.setBackgroundResource(R.drawable.button_check_off);
                mImgWoman.setBackgroundResource(R.drawable.button_check_off);
            }
        }

        /**
         * 生年と性別が両方選択されている場合のみOKボタンを有効にする
         */
        public void checkSetting(){
            // Turning OK off removes its click listener instead of disabling the view, so taps on
            // it do nothing. Turning it on registers this view as the listener, and onClick's OK
            // case handles the tap.
            if(mYear.equals(STR_DEFAULT_YEAR) || mGender == EnumGender.NONE){
                if(mOkButton != null){
                    mOkButton.setImageResource(R.drawable.profile_select_ok_disable);
                }
                if(mOkButton != null){
                    mOkButton.setOnClickListener(null);
                }
            }else{
                if(mOkButton != null){
                    mOkButton.setImageResource(R.drawable.profile_select_ok);
                }
                if(mOkButton != null){
                    mOkButton.setOnClickListener(this);
                }
            }
        }

        /**
         * Month and day come from the stored birth, read as dot-separated year, month and day.
         * With no stored birth, or when parsing fails, they stay 12 and 31. Example: a stored
         * birth whose second and third parts are 3 and 7 gives y followed by the padded 3 and 7.
         */
        public String makeNewYear(String y){
            int m = 12;
            int d = 31;
            try{
                if(!"".equals(GlobalInfoUser.userBirth) && GlobalInfoUser.userBirth != null){
                    String[] date = GlobalInfoUser.userBirth.split("\\.", 0);
                    m = Integer.parseInt(date[1]);
                    d = Integer.parseInt(date[2]);
                }
            }catch (Exception e){}

            return y + DisplayUtil.pad(m) + DisplayUtil.pad(d);
        }

        /**
         * Joins the dot-separated parts, so a value with parts a, b and c becomes abc; a value
         * with no dots comes back unchanged.
         */
        public String makeOldYear(String inDate){
            String date = "";
            String[] split = inDate.split("\\.", 0);
            for(String s : split){
                date += s;
            }
            return date;
        }
    }
}
