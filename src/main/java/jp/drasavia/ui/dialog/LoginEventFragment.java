/*
 * Shows a full-screen login reward image in one of two modes chosen before display. In offer mode
 * a tap starts a login rewarded video and a close button declines. In result mode a tap shows a
 * message and clears the stored reward data. setRewardPopup or setResult must run before
 * onCreateView, which reads the mode and image URL. The most recently created instance listens on
 * EventManager for a reward-complete event; that event, like a closed video, hands the bundle to
 * LoginEventManager and loads the next login video.
 */
package jp.drasavia.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jp.drasavia.R;
import jp.drasavia.ad.reward.VideoReward;
import jp.drasavia.ad.reward.VideoRewardUtil;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.LoginEventManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.DebugLog;

public class LoginEventFragment extends BaseFragment implements VideoReward.OnEndListener, EventManager.IEventListener {
    /**
     * Set by setResult and cleared by setRewardPopup; selects the result behaviour on tap and
     * hides the close button.
     */
    private boolean isResultType = false;
    /**
     * Read only by the close button: true counts a dismissed popup locally, false reports a cancel
     * to the server.
     */
    private boolean isPopupType = false;

    /**
     * The most recently registered instance; only it handles the reward-complete event.
     */
    private static LoginEventFragment currentListener;

    /**
     * Stays empty until a setter runs; onCreateView passes it to the image loader as it is.
     */
    private String imageUrl = "";
    private String message = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_event_fragment, container, false);
        // Only a fresh creation builds the dialog. After a restore the setter values are lost
        // because they are not saved, so the host activity is finished instead.
        if (savedInstanceState == null)
        {
            DebugLog.v("##RewardedVideos##", "LoginEventFragment, onCreateView");
            final ImageView eventView = view.findViewById(R.id.login_event_view);
            final ImageView closeView = view.findViewById(R.id.login_event_info_close);

            EmptyImageLoader.getInstance().displayImage(imageUrl, eventView);

            eventView.setOnClickListener(v -> {
                try {
                    // Taps the click check rejects within its 800L window are ignored, so a double
                    // tap cannot both toast and start a video.
                    if (DrasaviaUtil.enableClickFastCheck(800L)) {
                        if (isResultType) {
                            // 成功表示だけ
                            if (!TextUtils.isEmpty(message))
                                ToastUtil.show(message);

                            LoginEventManager.getIns().clearDataLoginReward(false);
                            getActivity().finish();
                        } else {
                            // Offer mode needs a network connection; without one a toast is shown
                            // and the image stays visible so the user can try again.
                            if (NetworkState.getIns().isNetworkConnected()) {
                                LoginEventManager.getIns().resetRewardPopupTimer();
                                // Passing this registers the fragment as the
                                // VideoReward.OnEndListener, so onAdVideoStart and onAdClose below
                                // receive the video's events.
                                VideoRewardUtil.showLogin(this);
                                // Hides the image once the video is requested so a second tap
                                // cannot request another.
                                eventView.setVisibility(View.GONE);
                            } else {
                                ToastUtil.show(R.string.network_connect_err_msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, including a null activity after detach, is only printed
                    // and the dialog stays open.
                    e.printStackTrace();
                }
            });

            if (isResultType) {
                closeView.setVisibility(View.GONE);
            } else {
                closeView.setVisibility(View.VISIBLE);
                closeView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        try {
                            if (!DrasaviaUtil.enableClickFastCheck(800L)) {
                                return;
                            }

                            if (isPopupType) {
                                // Pre-increment stores the new count, e.g. a stored count of 2
                                // becomes 3.
                                int count_reward_popup = LoginEventManager.getIns().getCountRewardPopup();
                                LoginEventManager.getIns().setCountRewardPopup(++count_reward_popup);
                            } else {
                                // The cancel is sent with the current rewardkey. Local reward data
                                // is cleared right away without waiting for the response, whose
                                // only effect is a possible error toast.
                                ApiUtil.setLoginRewardCancel(getContext(), LoginEventManager.getIns().rewardkey, new ApiListener() {
                                    @Override
                                    public void onComplete(ApiResponse response) {
                                        super.onComplete(response);
                                        if (response != null && !TextUtils.isEmpty(response.getErrorMessage())) {
                                            ToastUtil.show(response.getErrorMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(ApiResponse response) {
                                        super.onError(response);
                                        if (response != null && !TextUtils.isEmpty(response.getErrorMessage())) {
                                            ToastUtil.show(response.getErrorMessage());
                                        }
                                    }
                                });
                                LoginEventManager.getIns().clearDataLoginReward(false);
                            }
                            // Both branches end by finishing the host activity.
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            try {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } catch (Exception e){

            }
        }

        // Registers only when this instance is not already current, so running onCreateView again
        // on the same instance adds no second listener. A newer instance takes over
        // currentListener, and older ones then ignore the event in onEventListener.
        if (currentListener != this) {
            currentListener = this;
            EventManager.instance.addEventListener("rewardcompleteforloginlistenerisnull", this);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Puts the fragment in offer mode; _isPopupType picks what the close button does.
     */
    public void setRewardPopup(boolean _isPopupType, String _imageUrl, String _message) {
        isResultType = false;
        isPopupType = _isPopupType;
        imageUrl = _imageUrl;
        message = _message;
    }

    /**
     * Puts the fragment in result mode; the message is toasted on tap only if it is non-empty.
     */
    public void setResult(String _imageUrl, String message) {
        isResultType = true;
        imageUrl = _imageUrl;
        this.message = message;
    }

    @Override
    public void onAdClose(boolean isComplete, Bundle bundle) {
        // The bundle goes to LoginEventManager whatever isComplete is. The current login reward is
        // then removed and a new one loaded, so a later offer has a video ready.
        LoginEventManager.getIns().showLoginEventReward(bundle);
        VideoRewardUtil.removeLogin();
        VideoRewardUtil.loadRewardLogin();
    }

    @Override
    public void onAdVideoStart(Bundle bundle) {
        // Finishes the dialog's activity as soon as playback starts, so the dialog is gone when
        // the video ends.
        try {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdVideoFinish(Bundle bundle) {

    }

    @Override
    public void onAdRequest(Bundle bundle) {

    }

    @Override
    public void onShowClick(Bundle bundle) {

    }

    @Override
    public void onEventListener(String eventName, Object objParam) {
        // Instances that were replaced as currentListener return here, so only one fragment
        // handles each event.
        if (currentListener != this) {
            return;
        }
        // objParam is cast to Bundle, so any other type throws ClassCastException. site_no and
        // isComplete are read here only for the log line and the call below.
        Bundle bundle = (Bundle) objParam;
        int orderNo = bundle.getInt("site_no");
        boolean isComplete = bundle.getBoolean("isComplete", false);
        Log.d("##VideoRewardALLDEBUG##", "onEventListener siteNo : " + orderNo + " isComplete : " + isComplete);

        if (eventName.equals("rewardcompleteforloginlistenerisnull")) {
            onAdClose(isComplete, bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("##VideoRewardALLDEBUG##", "onEventListener onDestroy");
    }
}
