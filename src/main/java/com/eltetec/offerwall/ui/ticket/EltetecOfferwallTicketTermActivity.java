/*
 * Shows a consent screen with two required agreements and an agree-all row. The user must reach
 * the all-agreed state before Confirm records consent and opens the ticket main screen. A UserInfo
 * arrives through saved state or the launching Intent and is passed to each screen started here;
 * without it the screen shows a toast and closes. Row taps change boolean flags and then call
 * updateViews, which reconciles the three flags and repaints the check icons and the confirm
 * button. Two detail links open the web page screen with a title and a page address built from the
 * app key.
 */
package com.eltetec.offerwall.ui.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetec.offerwall.b.c.UserInfo;
import com.eltetec.offerwall.c.ClickListener;
import com.eltetec.offerwall.c.d.AppLog;
import com.eltetec.offerwall.c.f.PreferenceStore;
import com.eltetec.offerwall.ui.EltetecStandardActivity;

public class EltetecOfferwallTicketTermActivity extends EltetecStandardActivity {

    private static final String TAG = EltetecOfferwallTicketTermActivity.class.getSimpleName();
    /**
     * Supplies the theme colour and the app key, and is forwarded to every screen this one starts.
     */
    private UserInfo userInfo;
    /**
     * Confirm checks only this flag, and updateViews keeps it true exactly when both required
     * agreements are ticked.
     */
    private boolean agreeAll;
    private boolean agreeOfferwall;
    private boolean agreePersonal;
    private ImageView agreeAllImage;
    private ImageView agreeOfferwallImage;
    private ImageView agreePersonalImage;
    private TextView confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags start cleared on every creation, including recreation, because
        // onSaveInstanceState stores only userInfo.
        userInfo = null;
        agreeAll = false;
        agreeOfferwall = false;
        agreePersonal = false;
        // Saved state is read in preference to the Intent, so a recreated screen keeps the
        // UserInfo it had.
        if(savedInstanceState != null){
            userInfo = (UserInfo)savedInstanceState.getSerializable("userInfo");
        }else{
            Intent intent = getIntent();
            if(intent != null){
                userInfo = (UserInfo)intent.getSerializableExtra("userInfo");
            }
        }
        // initViews reads the theme from userInfo straight away, so without one the screen closes
        // before any layout is set.
        if(userInfo == null){
            showToast(getResources().getIdentifier("eltetec_user_info_null", "string", getPackageName()), Toast.LENGTH_SHORT);
            finish();
        }else {
            setContentView(getResources().getIdentifier("activity_eltetec_ticket_term", "layout", getPackageName()));
            initViews();
        }
    }

    private void initViews(){
        // Every id, string, drawable and colour here is looked up by name at run time;
        // getIdentifier returns 0 for an unknown name, so each named resource must exist in the
        // host app.
        setTitleBar(userInfo.getTheme().getColor(),getString(getResources().getIdentifier("eltetec_ticket_term_title", "string", getPackageName())));
        TextView header = (TextView) findViewById(getResources().getIdentifier("text_ticket_term_header", "id", getPackageName()));
        header.setText(getResources().getIdentifier("eltetec_ticket_term_please_agree", "string", getPackageName()));

        //모두 동의하기
        RelativeLayout agreeAllLayout = (RelativeLayout) findViewById(getResources().getIdentifier("layout_ticket_agree_all", "id", getPackageName()));
        agreeAllLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Agree-all only switches on. Tapping it again while it is on changes nothing, and
                // it is cleared only by unticking one of the two items.
                agreeAll = true;
                updateViews();
            }
        });
        agreeAllImage = (ImageView) findViewById(getResources().getIdentifier("image_ticket_agree_all", "id", getPackageName()));

        TextView textTicketAgreeAll = (TextView) findViewById(getResources().getIdentifier("text_ticket_agree_all", "id", getPackageName()));
        textTicketAgreeAll.setTextColor(userInfo.getTheme().getColor());

        //오퍼월 서비스 필수 약관
        RelativeLayout agreeOfferwallLayout = (RelativeLayout) findViewById(getResources().getIdentifier("layout_ticket_agree_offerwall", "id", getPackageName()));
        agreeOfferwallLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Unticking also drops agreeAll; otherwise updateViews would see agreeAll still
                // set and tick both items again.
                agreeOfferwall = !agreeOfferwall;
                if(!agreeOfferwall){
                    agreeAll = false;
                }
                updateViews();
            }
        });

        TextView title = (TextView) findViewById(getResources().getIdentifier("text_ticket_agree_offerwall", "id", getPackageName()));
        title.setText(getResources().getIdentifier("eltetec_ticket_term_offerwall", "string", getPackageName()));
        LinearLayout next = (LinearLayout) findViewById(getResources().getIdentifier("layout_ticket_agree_offerwall_next", "id", getPackageName()));
        // Opens the full text in the web page screen; this does not change any agreement flag.
        next.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(EltetecOfferwallTicketTermActivity.this, EltetecOfferwallTicketWebview.class);
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("title", getString(getResources().getIdentifier("eltetec_ticket_term_offerwall_non_header", "string", getPackageName())));
                // The page address embeds userInfo's app key.
                intent.putExtra("url", String.format("https://offerwall.rewards-host.example/etc/%s/agree.html", userInfo.getAppKey()));
                startActivity(intent);
            }
        });
        agreeOfferwallImage = (ImageView) findViewById(getResources().getIdentifier("image_ticket_agree_offerwall", "id", getPackageName()));

        //개인정보 수집 및 이용 동의
        RelativeLayout agreePersonalLayout = (RelativeLayout) findViewById(getResources().getIdentifier("layout_ticket_agree_personal", "id", getPackageName()));
        agreePersonalLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Same toggle rule as the offerwall item: unticking clears agreeAll so updateViews
                // does not restore it.
                agreePersonal = !agreePersonal;
                if(!agreePersonal){
                    agreeAll = false;
                }
                updateViews();
            }
        });

        LinearLayout next2 = (LinearLayout) findViewById(getResources().getIdentifier("layout_ticket_agree_personal_next", "id", getPackageName()));
        next2.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(EltetecOfferwallTicketTermActivity.this, EltetecOfferwallTicketWebview.class);
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("title", getString(getResources().getIdentifier("eltetec_ticker_term_personal_non_header", "string", getPackageName())));
                // Same as the offerwall link, pointing at the privacy page for this app key.
                intent.putExtra("url", String.format("https://offerwall.rewards-host.example/etc/%s/privacy.html", userInfo.getAppKey()));
                startActivity(intent);
            }
        });

        agreePersonalImage = (ImageView) findViewById(getResources().getIdentifier("image_ticket_agree_personal", "id", getPackageName()));

        //하단 버튼
        TextView cancel = (TextView) findViewById(getResources().getIdentifier("text_ticket_term_cancel", "id", getPackageName()));
        cancel.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        confirmButton = (TextView) findViewById(getResources().getIdentifier("text_ticket_term_confirm", "id", getPackageName()));
        confirmButton.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                // agreeAll is the only gate, so both required items must be ticked. Tapping
                // Confirm before that leaves the screen open and only shows a toast.
                if(agreeAll){
                    AppLog.info(TAG, "onSingleClick:");
                    // Consent is recorded before the main screen starts. finish then removes this
                    // screen, so Back does not return to the terms.
                    PreferenceStore.getInstance().putBoolean(EltetecOfferwallTicketTermActivity.this, "ticket_offerwall_terms_agree_key", true);
                    Intent intent = new Intent(EltetecOfferwallTicketTermActivity.this, EltetecOfferwallTicketMainActivity.class);
                    intent.putExtra("userInfo", userInfo);
                    startActivity(intent);
                    finish();
                    AppLog.info(TAG, "onSingleClick:2");
                }else{
                    showToast(getResources().getIdentifier("eltetec_please_agree_term", "string", getPackageName()), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // userInfo is null here only when onCreate found none and closed the screen.
        if(userInfo != null){
            outState.putSerializable("userInfo", userInfo);
        }
    }

    /**
     * Reconciles the flags, then repaints. If agreeAll is set, or both items are ticked, all three
     * become true. For example, with offerwall on and personal off, ticking personal makes both
     * true, so agreeAll turns on and Confirm takes the theme colour. This relies on initViews
     * having already assigned the three images and confirmButton.
     */
    private void updateViews(){
        if(agreeAll || (agreeOfferwall && agreePersonal)){
            agreeAll = true;
            agreeOfferwall = true;
            agreePersonal = true;
        }

        if(agreeAll){
            agreeAllImage.setImageResource(getResources().getIdentifier("ic_eltetec_ticket_check_on", "drawable", getPackageName()));
        }else{
            agreeAllImage.setImageResource(getResources().getIdentifier("ic_eltetec_ticket_check_off", "drawable", getPackageName()));
        }
        if(agreeOfferwall){
            agreeOfferwallImage.setImageResource(getResources().getIdentifier("ic_eltetec_ticket_check_on", "drawable", getPackageName()));
        }else{
            agreeOfferwallImage.setImageResource(getResources().getIdentifier("ic_eltetec_ticket_check_off", "drawable", getPackageName()));
        }
        if(agreePersonal){
            agreePersonalImage.setImageResource(getResources().getIdentifier("ic_eltetec_ticket_check_on", "drawable", getPackageName()));
        }else{
            agreePersonalImage.setImageResource(getResources().getIdentifier("ic_eltetec_ticket_check_off", "drawable", getPackageName()));
        }

        // Confirm is drawn in the theme colour only when consent is complete and in gray
        // otherwise. It stays clickable in both states.
        if(agreeAll){
            confirmButton.setTextColor(getResources().getColor(getResources().getIdentifier("eltetec_default_white", "color", getPackageName())));
            confirmButton.setBackgroundColor(userInfo.getTheme().getColor());
        }else{
            confirmButton.setTextColor(getResources().getColor(getResources().getIdentifier("eltetec_ticket_before_confirm", "color", getPackageName())));
            confirmButton.setBackgroundColor(getResources().getColor(getResources().getIdentifier("eltetec_ticket_cancel_gray", "color", getPackageName())));
        }
    }
}
