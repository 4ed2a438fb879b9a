/*
 * Draws a horizontal bar gauge. initView inflates R.layout.bar_graph into this FrameLayout and
 * keeps its graph_layout area and graph_text label, and initPaint prepares an orange paint and
 * turns drawing on. setGaugeLayout stores the max and the value, sets the label and invalidates
 * the view. onDraw then draws a line whose length is value/max of graph_layout's width.
 */
package jp.drasavia.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import jp.drasavia.R;

/**
 * バーグラフ（シーク）のビュー
 */

public class BarGaugeView extends FrameLayout {

    public TextView mGaugeText;
    public Paint mPaint;
    public RelativeLayout mGaugeLayout;
    public float mGaugeValue;
    public float mMaxValue;

    public BarGaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initPaint();
    }

    public BarGaugeView(Context context) {
        super(context);
        initView();
        initPaint();
    }

    // レイアウトの紐づけと初期設定
    public void initView() {
        LayoutInflater inf = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as root the inflated children attach here, and the call returns this
        // view, so both lookups search it.
        View view = inf.inflate(R.layout.bar_graph, this);

        mGaugeLayout = (RelativeLayout) view.findViewById(R.id.graph_layout);
        mGaugeText = (TextView) view.findViewById(R.id.graph_text);

        setBackgroundResource(R.color.g_50);
    }

    // グラフ線描画用のPaint
    public void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.orange));
        // ViewGroups skip onDraw by default; without this the gauge line is never drawn.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips drawing until a non-zero maximum is set, since value/0 gives an infinite or NaN
        // length.
        if(mMaxValue == 0){
            return;
        }
        // A stroke as thick as graph_layout, drawn along its middle (integer half height), fills
        // it vertically.
        mPaint.setStrokeWidth(mGaugeLayout.getHeight());
        final float gauge = mGaugeValue/mMaxValue;
        // Not clamped: for example max 200, value 50 and width 400px give 100px, while a value
        // above max runs past the width.
        float gaugeWidth = mGaugeLayout.getWidth()*gauge;
        float height = mGaugeLayout.getHeight()/2;
        canvas.drawLine(0, height, gaugeWidth, height, mPaint);
    }

    // グラフのセット
    public void setGaugeLayout(float _max, float _value, CharSequence _charSequence){
        mMaxValue = _max;
        mGaugeValue = _value;
        mGaugeText.setText(_charSequence);
        invalidate();
    }
}
