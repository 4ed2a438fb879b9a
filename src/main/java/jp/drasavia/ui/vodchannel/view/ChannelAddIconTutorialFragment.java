package jp.drasavia.ui.vodchannel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.constant.Tween;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.ui.detailview.imageloader.EmptyImageLoader;
import jp.drasavia.ui.vodchannel.core.ChannelConstant;
import jp.drasavia.utils.SystemUtil;

@SuppressLint("NewApi")
public class ChannelAddIconTutorialFragment extends BaseFragment {
    /**
     * The arguments bundle is empty; everything the screen shows comes from static ChannelConstant
     * fields read when the view is created.
     */
    public static ChannelAddIconTutorialFragment newInstance(Context context) {
        ChannelAddIconTutorialFragment  fragment      = new ChannelAddIconTutorialFragment();
        Bundle                          arguments = new Bundle();

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.channel_tutorial_icon_fragment, container, false);
        ImageView btn = (ImageView)view.findViewById(R.id.tutorial_icon_btn);
        ImageView iv = (ImageView)view.findViewById(R.id.tutorial_icon);

        EmptyImageLoader.getInstance().displayImage(ChannelConstant.iconimg, iv);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure, such as getActivity() returning null once the fragment is detached,
                // is swallowed so a tap never crashes.
                try {
                    getActivity().finish();
                }catch (Exception e){
                }
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String ch =  String.format("drasavia://channel/v2?channelno=%d",ChannelConstant.channelNo);
                    SystemUtil.makeHomeIcon(getActivity(), ChannelConstant.channelName, ch, ChannelConstant.iconimg);
                    getActivity().finish();
                }catch (Exception e){
                }
            }
        });

        if(DrasaviaState.isLowSDK == false){
            // ボタンの出現アニメーション
            btn.setAlpha(0.0f);
            TweenManager.instance.create(true)
                    .setTarget(btn)
                    .setAlpha(0.0f,1.0f)
                    .setScaleX(1.4f,1.0f)
                    .setScaleY(1.4f,1.0f)
                    .setDelay(400)
                    .setDuration(800)
                    .setInterpolator(new Tween.BounceInterpolator())
                    .start();
        }
        return view;

    }
}
