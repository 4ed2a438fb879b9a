/*
 * A custom title bar that inflates a fixed layout into itself and offers left, center and right
 * slots, each shown when given an icon or a title. Content can come from XML attributes, read once
 * at the end of initView, or from the setter methods afterwards. Taps on the left layout, the
 * center layout and the right layout are forwarded as a TitleEventType to a single registered
 * TitleClickListener. Each click handler reads the listener field when the tap happens, so the
 * listener may be set at any time.
 */
package com.pridalio.android.paycologin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalio.android.paycologin.R;
import com.pridalio.android.paycologin.log.Logger;

public class TitleMenuView extends RelativeLayout {

    private static final String TAG = TitleMenuView.class.getSimpleName();
    /**
     * Outer bar whose background starts white on inflation and changes only through
     * setBackgroundColor.
     */
    private RelativeLayout titleBarLayout;

    private TextView centerTitleView;
    private RelativeLayout rightIconLayout;
    private RelativeLayout leftIconLayout;

    private ImageView rightIcon;
    private ImageView leftIcon;
    private ImageView centerIcon;


    private TitleClickListener listener;

    /**
     * Unlike the attribute constructors, this one does not check isInEditMode and always inflates.
     */
    public TitleMenuView(Context context) {
        super(context);
        initView(null);
    }

    public TitleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In a layout editor preview the view is left empty, so every child field stays null.
        if (isInEditMode()) {
            return;
        }
        initView(attrs);
    }

    public TitleMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {

        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this and the lookups search the whole title bar.
        View view = inflate(getContext(), R.layout.com_pridalio_android_paycologin_title_menu_view, this);
        leftIcon = (ImageView) view.findViewById(R.id.com_pridalio_android_paycologin_main_left_icon);
        leftIconLayout = (RelativeLayout) view.findViewById(R.id.com_pridalio_android_paycologin_titlebar_left_button_layout);

        rightIcon = (ImageView) view.findViewById(R.id.com_pridalio_android_paycologin_main_right_icon);
        rightIconLayout = (RelativeLayout) view.findViewById(R.id.com_pridalio_android_paycologin_main_right_icon_layout);

        centerTitleView = (TextView) view.findViewById(R.id.com_pridalio_android_paycologin_main_center_title);
        centerIcon = (ImageView) view.findViewById(R.id.com_pridalio_android_paycologin_main_center_icon);
        LinearLayout centerLayout = (LinearLayout) view.findViewById(R.id.com_pridalio_android_paycologin_main_center_layout);

        titleBarLayout = (RelativeLayout) view.findViewById(R.id.com_pridalio_android_paycologin_titlebar_layout);
        // Starts white no matter what the XML says; setBackgroundColor changes it later.
        titleBarLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        leftIconLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is registered.
                if(listener != null) listener.onTitleClicked(TitleEventType.LEFT);
            }
        });

        centerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onTitleClicked(TitleEventType.CENTER);
            }
        });

        rightIconLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onTitleClicked(TitleEventType.RIGHT);
            }
        });
        // Runs last because it needs the child views found above.
        applyAttributeSet(attrs);
    }

    /**
     * Accepts strings Color.parseColor understands, such as "#ff0000"; anything else throws
     * IllegalArgumentException.
     */
    public void setBackgroundColor(String color) {
        titleBarLayout.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * The drawable becomes the view background, so it is scaled to the view's bounds, and both the
     * icon and its layout are made visible.
     */
    public void setLeftIcon(int resId) {
        if (leftIcon != null) {
            leftIcon.setBackgroundResource(resId);
            leftIcon.setVisibility(VISIBLE);
            leftIconLayout.setVisibility(VISIBLE);
        }
    }

    public void setCenterTitle(String title) {
        // A null title is ignored rather than clearing the text, so the previous title stays.
        if (centerTitleView != null && title != null) {
            centerTitleView.setText(title);
            centerTitleView.setVisibility(VISIBLE);
        }
    }

    public void setCenterIcon(int resId) {
        if (centerIcon != null) {
            centerIcon.setBackgroundResource(resId);
            centerIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * The right icon is set as image content here, while the right_menu_icon attribute sets it as
     * background, so the two sources draw on different layers.
     */
    public void setRightIcon(int resId) {
        if (rightIcon != null) {
            rightIcon.setImageResource(resId);
            rightIconLayout.setVisibility(VISIBLE);
            rightIcon.setVisibility(VISIBLE);
            
        }
    }

    public void blockEventRightButton() {
        // Only stops taps on the right layout; it stays visible.
        rightIconLayout.setClickable(false);
    }

    public void invisibleCenterTitle() {
        // GONE removes the title from the layout; setCenterTitle with a non-null title shows it
        // again.
        centerTitleView.setVisibility(GONE);
    }

    public void invisibleRightIconButton() {
        rightIconLayout.setVisibility(GONE);
    }

    public void visibleRightIconButton() {
        rightIconLayout.setVisibility(VISIBLE);
    }


    private void applyAttributeSet(AttributeSet attrs) {

        if (attrs == null) {
            return;
        }

        try {
            // Only attributes actually written in XML appear in the index loop below, so slots
            // without one keep the layout's default visibility.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.com_pridalio_android_paycologin_title_menu_view_style);

            int count = a.getIndexCount();
            int index;
            for (int i = 0; i < count; i++) {
                index = a.getIndex(i);

                if (index == R.styleable.com_pridalio_android_paycologin_title_menu_view_style_left_menu_icon) {
                    // A missing reference yields 0, which removes the background instead of
                    // setting one.
                    int resourceId = a.getResourceId(index, 0);
                    leftIconLayout.setVisibility(VISIBLE);
                    leftIcon.setVisibility(VISIBLE);
                    leftIcon.setBackgroundResource(resourceId);
                } else if (index == R.styleable.com_pridalio_android_paycologin_title_menu_view_style_right_menu_icon) {
                    int resourceId = a.getResourceId(index, 0);
                    rightIconLayout.setVisibility(VISIBLE);
                    rightIcon.setVisibility(VISIBLE);
                    rightIcon.setBackgroundResource(resourceId);
                } else if (index == R.styleable.com_pridalio_android_paycologin_title_menu_view_style_center_title) {
                    String title = a.getString(index);
                    centerTitleView.setVisibility(VISIBLE);
                    centerTitleView.setText(title);
                } else if (index == R.styleable.com_pridalio_android_paycologin_title_menu_view_style_center_icon) {
                    int resourceId = a.getResourceId(index, 0);
                    centerIcon.setVisibility(VISIBLE);
                    centerIcon.setBackgroundResource(resourceId);

                }
            }

            a.recycle();
        } catch (Exception ex) {
            // Any failure while reading attributes is logged, and the slots handled before it keep
            // their changes.
            Logger.e(TAG, ex.getMessage(), ex);
        }
    }
    public void setTitleClickListener(TitleClickListener listener){
        // Replaces any earlier listener; passing null stops tap delivery.
        this.listener = listener;
    }

    public interface TitleClickListener {
        /**
         * @param type 이벤트가 발생한 타이틀 이벤트 Type
         */
        void onTitleClicked(TitleEventType type);
    }

    /**
     * Which slot was tapped: LEFT and RIGHT for the side icon layouts, CENTER for the center
     * layout holding the title and icon.
     */
    public enum TitleEventType {
        LEFT,
        RIGHT,
        CENTER
    }
}
