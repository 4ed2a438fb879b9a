/*
 * Shows a login-error dialog fragment whose layout is chosen from a type string and forwards taps
 * on its buttons and links to a host-supplied CallbackListener. newInstance stores the type in the
 * arguments bundle, onCreate reads it back, and onCreateView builds a LoginAlertView with the
 * matching layout resource. The inner view looks up every control optionally, so a layout may
 * leave any of them out. Each handler passes the fragment's activity to the listener.
 * setCallbackListener returns the fragment so it can be chained after newInstance.
 */
package jp.drasavia.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.utils.DrasaviaUtil;

public class LoginErrorFragment extends BaseFragment {
    public static final int REQUEST_CODE = 10;

    /**
     * Arguments key under which newInstance writes the type and onCreate reads it back.
     */
    private static final String VIEW_TYPE = "viewtype";

    /**
     * One of the two type values; onCreateView maps it to the leave-reset layout, and anything
     * else falls back to the guest-reset layout.
     */
    public static final String TYPE_LEAVE_RESET = "reavingreset";
    public static final String TYPE_GUEST_RETRY = "guestretry";

    private String mType;
    public LoginAlertView mLoginAlertView;
    /**
     * May be null; every click handler checks it first, so taps before setCallbackListener do
     * nothing.
     */
    public CallbackListener mCallbackListener;

    /**
     * Each callback receives getActivity() from the fragment, which is null once the fragment is
     * detached.
     */
    public interface CallbackListener {
        void onCancel(Activity activity);

        void onBtn1(Activity activity);

        void onBtn2(Activity activity);

        void onBtn3(Activity activity);

        void onLink1(Activity activity);

        void onLink2(Activity activity);
    }

    /**
     * The type goes into the arguments bundle rather than a field, so it is still there when the
     * framework re-creates the fragment from its arguments.
     */
    public static LoginErrorFragment newInstance(String type) {
        LoginErrorFragment pf = new LoginErrorFragment();
        Bundle args = new Bundle();
        args.putString(VIEW_TYPE, type);
        pf.setArguments(args);
        return pf;
    }

    /**
     * The listener is a plain field and is not stored in the arguments, so it must be set again on
     * any fragment instance the framework re-creates.
     */
    public LoginErrorFragment setCallbackListener(CallbackListener callback) {
        mCallbackListener = callback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the value written by newInstance; a fragment created without arguments keeps mType
        // null.
        if (getArguments() != null) {
            mType = getArguments().getString(VIEW_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guest-reset layout is the default, so any type other than TYPE_LEAVE_RESET ends up
        // with it, not only TYPE_GUEST_RETRY.
        int id = R.layout.login_error_guest_reset_view;
        switch (mType) {
            case TYPE_LEAVE_RESET:
                id = R.layout.login_error_leave_reset_view;
                break;
            case TYPE_GUEST_RETRY:
                id = R.layout.login_error_guest_reset_view;
                break;
        }

        // The view is kept in a public field so callers can reach changeUI after creation;
        // container is not used because the view builds its own hierarchy.
        mLoginAlertView = new LoginAlertView(getContext(), id);
        return mLoginAlertView;
    }

    /**
     * Inner (non-static) class so its handlers can reach mCallbackListener, getActivity and
     * getString of the enclosing fragment.
     */
    public class LoginAlertView extends RelativeLayout {
        ImageView mBtn1;
        ImageView mBtn2;
        ImageView mBtn3;

        TextView mText;
        TextView mUserNo;

        TextView mLink1;
        TextView mLink2;

        /**
         * Despite its name, type is a layout resource id; inflating with this as the root attaches
         * the layout under the RelativeLayout and returns this same view.
         */
        public LoginAlertView(Context context, int type) {
            super(context);

            LayoutInflater inflater = LayoutInflater.from(context);
            View root = inflater.inflate(type, this);

            // A lookup returns null when the chosen layout has no view with that id, which is why
            // every use below is guarded.
            mUserNo = root.findViewById(R.id.user_number);
            mBtn1 = root.findViewById(R.id.login_error_btn1);
            mBtn2 = root.findViewById(R.id.login_error_btn2);
            mBtn3 = root.findViewById(R.id.login_error_btn3);

            mLink1 = root.findViewById(R.id.login_error_link1);
            mLink2 = root.findViewById(R.id.login_error_link2);

            mText = root.findViewById(R.id.login_error_text1);

            if (mUserNo != null) {
                // The user number is read once, at construction; later changes to
                // GlobalInfoUser.userNo are not shown until a new view is built.
                mUserNo.setText(String.valueOf(GlobalInfoUser.userNo));
            }

            if (mBtn1 != null) {
                mBtn1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks rejected by DrasaviaUtil.enableClickFastCheck are dropped, so a
                        // quick double tap fires the callback at most once.
                        if (!DrasaviaUtil.enableClickFastCheck()) {
                            return;
                        }

                        if (mCallbackListener != null) {
                            mCallbackListener.onBtn1(getActivity());
                        }
                    }
                });
            }

            // Same pattern as the first button: the tap is throttled by the click check and then
            // forwarded to onBtn2 only if a listener is set.
            if (mBtn2 != null) {
                mBtn2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!DrasaviaUtil.enableClickFastCheck()) {
                            return;
                        }

                        if (mCallbackListener != null) {
                            mCallbackListener.onBtn2(getActivity());
                        }
                    }
                });
            }

            if (mBtn3 != null) {
                mBtn3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!DrasaviaUtil.enableClickFastCheck()) {
                            return;
                        }

                        if (mCallbackListener != null) {
                            mCallbackListener.onBtn3(getActivity());
                        }
                    }
                });
            }

            if (mLink1 != null) {
                mLink1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!DrasaviaUtil.enableClickFastCheck()) {
                            return;
                        }

                        if (mCallbackListener != null) {
                            mCallbackListener.onLink1(getActivity());
                        }
                    }
                });
            }
            if (mLink2 != null) {
                mLink2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!DrasaviaUtil.enableClickFastCheck()) {
                            return;
                        }

                        if (mCallbackListener != null) {
                            mCallbackListener.onLink2(getActivity());
                        }
                    }
                });
            }
        }

        /**
         * With isEmailLink true it shows the second text, hides button 1 and shows buttons 2 and
         * 3; with false it is the reverse. The chosen layout must contain text1 and all three
         * buttons.
         */
        public void changeUI(boolean isEmailLink){
            // getString goes through the enclosing fragment, so it must be attached when this
            // runs.
            mText.setText(getString(isEmailLink ? R.string.login_error_account_get_info2 : R.string.login_error_account_get_info3));
            mBtn1.setVisibility(isEmailLink ? GONE : VISIBLE);
            mBtn2.setVisibility(isEmailLink ? VISIBLE : GONE);
            mBtn3.setVisibility(isEmailLink ? VISIBLE : GONE);
        }
    }
}
