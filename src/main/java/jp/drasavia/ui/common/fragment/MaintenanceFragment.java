/*
 * Shows a maintenance screen whose image depends on a division number and whose text is a given
 * message or a default string. The newInstance factories put the message and division into the
 * arguments bundle. onCreateView inflates the layout, sets paddings, margins and text style, and
 * then reads those arguments back. DivisionType maps each division number, held as a string name,
 * to a constant so that the image choice can compare constants.
 */
package jp.drasavia.ui.common.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.common.R;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.DebugLog;

/**
 * 終日部門単位にてメンテナンスを行う際の画面
 * 説明文表示
 */
public class MaintenanceFragment extends Fragment {
    private static final String TAG = "MaintenanceFragment";
    private Handler mHandler;
    EditText mEditText;
    Button mSubmitButton;
    RelativeLayout mRelativeLayout;
    TextView mMaintenanceInfoMain;
    private static final String KEY_MASSEGE = "KEY_MASSEGE";
    private static final String KEY_STATE = "KEY_STATE";
    private static final String KEY_DIVISION_POSION = "KEY_DIVISION_POSION";

    /**
     * Constant names hold division numbers as strings, and toString returns that number rather
     * than the constant's name.
     */
    public enum DivisionType {
        DRASAVIA("0"),
        COMICOPLUS("1");
        private String name;

        public String getName() {
            return name;
        }

        DivisionType(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }

        /**
         * Parses each constant's number and returns the first match, or null when none matches;
         * for example, 1 gives COMICOPLUS and 7 gives null.
         */
        public static DivisionType getEnum(int num) {
            DivisionType stringEnum = null;
            DivisionType[] enumArray = DivisionType.values();
            for (DivisionType i : enumArray)
                //name は部門番号を文字列で保持
                if (num == new Integer(i.name).intValue()) {
                    stringEnum = i;
                    break;
                }
            return stringEnum;
        }
    }

    /**
     * No arguments are put, so onCreateView reads division 0 (DRASAVIA) and a null message, which
     * falls back to the default text.
     */
    public static MaintenanceFragment newInstance() {
        MaintenanceFragment fragment = new MaintenanceFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The division is stored as given, without checking it against DivisionType, so any number
     * other than 0 later shows the plus image.
     */
    public static MaintenanceFragment newInstance(String str, int division) {
        MaintenanceFragment fragment = new MaintenanceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_STATE, true);
        bundle.putString(KEY_MASSEGE, str);
        bundle.putInt(KEY_DIVISION_POSION, division);
        DebugLog.v("division", division);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.maintenance_fragment_layout, container, false);
        mMaintenanceInfoMain = (TextView) view.findViewById(R.id.maintenance_main);

        //dpをpxに変換して余白を設定 DisplayUtil
        view.findViewById(R.id.root_mainte_linearLayout).setPadding(DisplayUtil.dpToPx(16, getActivity()), 0, DisplayUtil.dpToPx(16, getActivity()), 0);
        TextView mainteText = (TextView) view.findViewById(R.id.maintenance_main);
        // The 24dp vertical padding sits inside the text view, while the margins set below add
        // 16dp outside it.
        mainteText.setPadding(0, DisplayUtil.dpToPx(24, getActivity()), 0, DisplayUtil.dpToPx(24, getActivity()));
        mainteText.setTextColor(getResources().getColor(R.color.maintenance_text_color));
        mainteText.setTextSize(16);

        ViewGroup.LayoutParams lp = mainteText.getLayoutParams();
        // The cast needs the parent to supply margin-aware layout params; left and right margins
        // are kept, and only top and bottom become 16dp.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        mlp.setMargins(mlp.leftMargin, DisplayUtil.dpToPx(16, getActivity()), mlp.rightMargin, DisplayUtil.dpToPx(16, getActivity()));
        mainteText.setLayoutParams(mlp);

        ImageView maintenceMainImg = (ImageView) view.findViewById(R.id.maintenance_main_img);
        // A missing key reads as 0, which selects DRASAVIA.
        int divisionPosition = getArguments().getInt(KEY_DIVISION_POSION);
        // For an unknown number getEnum returns null, which fails this check and falls through to
        // the plus image, so only 0 shows the default image.
        if (DivisionType.getEnum(divisionPosition) == DivisionType.DRASAVIA) {
            maintenceMainImg.setImageResource(R.drawable.mainte_jp);
        } else {
            maintenceMainImg.setImageResource(R.drawable.mainte_plus_img);
        }


        //メッセージが空ならデフォルト文言を表示
        String fullMassage = getArguments().getString(KEY_MASSEGE);
        // isEmpty treats both null and an empty string as missing, so the no-argument factory also
        // gets the default text.
        if (TextUtils.isEmpty(fullMassage)) {
            fullMassage = getResources().getString(R.string.maintenance_str);
        }
        mMaintenanceInfoMain.setText(fullMassage);

        return view;
    }
}
