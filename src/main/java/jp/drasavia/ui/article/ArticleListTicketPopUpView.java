/*
 * Shows a small popup with a key ticket count that hides itself after a timed fade. Both
 * constructors hide the view, and it stays hidden until initView inflates the layout for the given
 * type and makes it visible. initView also starts a 3000 ms timer whose completion calls hideAuto,
 * which fades alpha from 1 to 0 over 300 ms and then calls dissmiss. A tap calls dissmiss at once.
 * destory releases the timer, the tween, the click listener and the context.
 */
package jp.drasavia.ui.article;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.constant.Tween;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.manager.TweenManager;

public class ArticleListTicketPopUpView extends RelativeLayout {
    public static final String TYPE_MASTERKEY = "type_masterkey";
    public static final String TYPE_EVENTKEY= "type_eventkey";

    Context mContext;
    /**
     * Holds the timer from the latest initView call, so destory can stop it.
     */
    private TimerManager.TimerObject mObjectTimer = null;
    private TweenManager.TweenObject mHideTween = null;

    public ArticleListTicketPopUpView(Context context) {
        super(context);
        mContext = context;
        // Starts hidden so nothing appears before initView supplies a type and count.
        dissmiss();
    }

    public ArticleListTicketPopUpView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        dissmiss();
    }

    /**
     * Any type other than TYPE_MASTERKEY shows the event-key layout. The layout is inflated into
     * this view on every call, replacing the previous copy, and a context cleared by destory makes
     * this a no-op.
     */
    public void initView(String type, int count)
    {
        if (mContext == null) return;
        removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.article_list_ticket_popup, this);

        RelativeLayout masterKeyLayout = view.findViewById(R.id.masterkey_layout);
        RelativeLayout eventKeyLayout = view.findViewById(R.id.eventkey_layout);

        // TextUtils.equals accepts null, so a null type also takes the event-key branch.
        if (TextUtils.equals(type, TYPE_MASTERKEY))
        {
            masterKeyLayout.setVisibility(View.VISIBLE);
            eventKeyLayout.setVisibility(View.GONE);
            TextView masterKeyTextText = view.findViewById(R.id.masterkey_ticket_text);
            masterKeyTextText.setText(Html.fromHtml(mContext.getString(R.string.articlelist_popup_masterkey)));
            TextView masterKeyTicketCount = view.findViewById(R.id.masterkey_ticket_cnt);
            masterKeyTicketCount.setText(String.valueOf(count));
        }
        else
        {
            masterKeyLayout.setVisibility(View.GONE);
            eventKeyLayout.setVisibility(View.VISIBLE);
            TextView masterKeyTicketCount = view.findViewById(R.id.eventkey_ticket_cnt);
            masterKeyTicketCount.setText(String.valueOf(count));
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmiss();
            }
        });

        // an earlier auto-hide faded the alpha to zero, so it is restored before showing again
        setAlpha(1.0f);
        setVisibility(VISIBLE);
        // fade out automatically after a few seconds
        mObjectTimer = TimerManager.instance.create().setDuration(3000).setListener(new TimerManager.TimerListener() {
            @Override
            public void onComplete(int id) {
                hideAuto();
            }
        }).start();
    }

    /**
     * The scale ranges from 1 to 1, so only alpha changes during the fade; the tween is kept in
     * mHideTween so destory can stop it.
     */
    public void hideAuto()
    {
        mHideTween = TweenManager.instance.create(true).setTarget(this)
                .setAlpha(1.0f, 0.0f)
                .setScaleX(1.0f, 1.0f)
                .setScaleY(1.0f, 1.0f)
                .setInterpolator(new Tween.QuintEaseIn())
                .setDuration(300).setListener(new TweenManager.TweenListener() {
                    @Override
                    public boolean onComplete(String name, float value) {
                        dissmiss();
                        return super.onComplete(name, value);
                    }
                }).start();
    }

    /**
     * Sets only visibility and leaves alpha as it is, which is why initView resets alpha before
     * showing the view again.
     */
    public void dissmiss()
    {
        setVisibility(GONE);
    }

    /**
     * Clearing mContext makes later initView calls return early. Errors while releasing are
     * printed and swallowed.
     */
    public void destory()
    {
        try {
            setOnClickListener(null);
            mContext = null;
            if (mObjectTimer != null)
            {
                mObjectTimer.destroy();
                mObjectTimer = null;
            }
            if (mHideTween != null)
            {
                mHideTween.destroy();
                mHideTween = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
