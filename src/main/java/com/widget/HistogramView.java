/*
 * Draws a daily step-count bar chart over 7 or 30 days, or a guide text in place of the chart.
 * setHistogramData stores the target, type and data list and precomputes the label, day count,
 * vertical scale and whether any day has steps. onDraw uses those fields to draw a dotted target
 * line, a baseline, one bar per day and the day labels. Element 0 is treated as today and drawn at
 * the right edge. setForGuide switches to guide mode, which drops the target line, bars and
 * today's count but keeps the baseline and date labels.
 */
package com.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.health.HealthDataProcessor;

import java.util.ArrayList;

public class HistogramView extends View {
    public enum HistogramType {
        WEEK,
        MONTH
    }
    
    private int mTargetSteps = 10000;
    private ArrayList<HealthDataProcessor.HealthData> mStepsData = null;
    private int mColumnarWith = 12;
    private final Paint mPaint;
    private float mTextSize = 18;
    private final String DES_TODAY;
    private final String DES_MONTH_UNIT;
    private final String DES_DAY_UNIT;
    /**
     * Top of the vertical scale: the target or the largest shown day's steps, whichever is
     * greater, so every bar fits under the top padding.
     */
    private int mMaxBase = mTargetSteps;
    private int mDays = 7;
    private boolean mForGuide = false;
    private String mGuideDes;
    private String mBaseLineTextString;
    private float mGuideDesTextSize = 26;
    private HistogramType mType = HistogramType.WEEK;
    private int mUncompletedColor;
    private int mCompletedColor;
    private int mGuideDesColor;
    private int mTodayColor;
    private int mMicroAlphaBlack;
    private int mMiniAlphaBlack;
    private int mPadding;
    /**
     * True when no shown day has a positive step count; onDraw then puts the target line at a
     * fixed height instead of scaling it.
     */
    private boolean mNoSteps = true;
    private final String mUnitStep;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = getResources();
        mColumnarWith = resources.getDimensionPixelSize(R.dimen.histogram_columnar_with);
        mUncompletedColor = resources.getColor(R.color.histogram_columnar_uncompleted_color);
        mCompletedColor = resources.getColor(R.color.histogram_columnar_completed_color);
        mGuideDesColor = resources.getColor(R.color.histogram_guide_des_color);
        mTodayColor = resources.getColor(R.color.kronaby_black_alpha_large);
        mMicroAlphaBlack = resources.getColor(R.color.kronaby_black_alpha_micro);
        mMiniAlphaBlack = resources.getColor(R.color.kronaby_black_alpha_mini);
        mPadding = resources.getDimensionPixelSize(R.dimen.histogram_padding);

        mTextSize = resources.getDimension(R.dimen.kronaby_Mini_TextSize);
        mGuideDesTextSize = resources.getDimension(R.dimen.kronaby_Medium_TextSize);
        mUnitStep = resources.getString(R.string.unit_step);
        DES_TODAY = resources.getString(R.string.unit_today);
        DES_MONTH_UNIT = resources.getString(R.string.month_of_years);
        DES_DAY_UNIT = resources.getString(R.string.days_of_mounth);
        
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mTextSize);
    }
    
    public void setHistogramData(int targetSteps,HistogramType type,ArrayList<HealthDataProcessor.HealthData> steps) {
        // With the same type, target and list object, only a redraw is requested, so a list
        // changed in place keeps the old scale and mNoSteps.
        if(mType == type && mStepsData == steps && mTargetSteps == targetSteps) {
            invalidate();
            return;
        }
        
        mType = type;
        mStepsData = steps;
        mTargetSteps = targetSteps;
        // Integer division gives whole thousands: 10000 becomes "10k" and 7500 becomes "7k".
        mBaseLineTextString = mTargetSteps / 1000 + "k"; 
        mDays = (mType == HistogramType.WEEK) ? 7 : 30;
        final int dateLen = (mStepsData == null) ? 0 : mStepsData.size();
        
        mMaxBase = mTargetSteps;
        mNoSteps = true;
        // Only the first mDays entries count, as in onDraw; a target of 10000 with one day at
        // 12500 sets mMaxBase to 12500.
        for(int i=0;(i<mDays && i<dateLen);i++) {
            final int stepValue = mStepsData.get(i).stepsValue;
            mMaxBase = Math.max(mMaxBase, stepValue);
            
            if(stepValue>0) mNoSteps = false;
        }

        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        
        float height = getHeight();
        // Gap between bars so that mDays bars fill the width inside the side paddings; width 700,
        // padding 35, bar width 12 and 7 days give (700-70-84)/6 = 91 px.
        float seperate = (width - 2 * mPadding - mColumnarWith * mDays) / (mDays - 1);
        float columnarAxisXOffset = mColumnarWith + seperate;
        // Reserves 1.5 text sizes below the baseline for date labels and above the bars for
        // today's step text.
        float dateHeight = mTextSize*1.5f;
        float topPadding = mTextSize*1.5f;
        float baseLine = height - dateHeight;
        float columnarAxisYLength = baseLine - topPadding;
        float targetStepsAxisY;
        
        if(mForGuide) {
            if(!TextUtils.isEmpty(mGuideDes)) {
                mPaint.setColor(mGuideDesColor);
                mPaint.setTextSize(mGuideDesTextSize);
                float des_length = (float)(int)(mPaint.measureText(mGuideDes));
                canvas.drawText(mGuideDes, (width-des_length)/2f, height/4f, mPaint);
                
                /** RESTORE THE TEXT SIZE!!!!!!!!!!! */
                mPaint.setTextSize(mTextSize);
            }
        } else {
            // draw dotted line
            if(mNoSteps) { // with no steps data, place the target line at 4/7 of the column height
                targetStepsAxisY = baseLine - 4 * columnarAxisYLength / 7;
            } else {
                // The target line is scaled like a bar: with mMaxBase 12500, target 10000 and a
                // 200 px column it sits about 160 px above the baseline.
                targetStepsAxisY = baseLine - mTargetSteps * columnarAxisYLength / mMaxBase - 0.5f;
            }
            
            drawDottedLine(canvas,mPadding, width-mPadding,targetStepsAxisY);
            
            // draw text string k , offset left by half the TEXT size and  half the TextSize higher
            if(!TextUtils.isEmpty(mBaseLineTextString)) {
                mPaint.setColor(mMicroAlphaBlack);
                float baseLineString_width =  (float)(int)mPaint.measureText(mBaseLineTextString);
                // The "k" label ends half a text size left of the chart's left padding and sits
                // half a text size below the target line.
                canvas.drawText(mBaseLineTextString,mPadding - baseLineString_width - mTextSize/2f,
                        mTextSize/2f + targetStepsAxisY, mPaint);
            }
        }
        
        // draw the columnar graph
        float columnar_axis_x = width - mPadding;
        float columnar_length = 0;
        final int dateLen = (mStepsData == null) ? 0 : mStepsData.size();
        String todayString="";
        float todayString_axisx = 0,todayString_axisy = 0;
        
        mPaint.setColor(mMiniAlphaBlack);
        canvas.drawLine(mPadding, baseLine - 1, width - mPadding, baseLine - 1, mPaint);
        
        // Bars go from the right edge leftward, one bar width plus gap per day, so index 0 is
        // rightmost.
        for(int i=0;i<mDays && i<dateLen;i++) {
            HealthDataProcessor.HealthData healthData = mStepsData.get(i);
            if(!mForGuide) {
                // draw columnar
                final int step_value = (i<dateLen) ? healthData.stepsValue : 0;
                
                // A day that meets the target exactly, e.g. 10000 of 10000 steps, already uses the
                // completed color.
                if(mTargetSteps <= step_value) {
                    mPaint.setColor(mCompletedColor);
                } else {
                    mPaint.setColor(mUncompletedColor);
                }
                columnar_length = step_value * columnarAxisYLength / mMaxBase;
                canvas.drawRect(columnar_axis_x - mColumnarWith,baseLine-columnar_length, columnar_axis_x, baseLine, mPaint);
            }

            //draw text
            String text_day = null;
            // Index 0 gets the today label in a darker color and the last day of the range gets a
            // month/day description; in week mode the days between get their day string, while
            // middle days of a 30-day chart get no label.
            if(0 == i) {
                mPaint.setColor(mTodayColor); // show the "today" by a darker color
                
                // Places today's step text centered over today's bar, a fifth of a text size above
                // its top; the text itself is drawn after the loop.
                if(!mForGuide) {
                    todayString = healthData.stepsValue + mUnitStep;
                    int todayString_width = (int)mPaint.measureText(todayString);
                    todayString_axisx = columnar_axis_x - (mColumnarWith + todayString_width)/2;
                    todayString_axisy = baseLine - columnar_length - mTextSize/5f;
                }
                
                text_day = DES_TODAY;
            } else if(i == mDays-1) {
                text_day = HealthDataProcessor.getInstance().getDateDes(healthData.getMonth(), healthData.getDay());
                mPaint.setColor(mMicroAlphaBlack);
            } else if(7 == mDays) { 
                text_day = healthData.getDayString();
                mPaint.setColor(mMicroAlphaBlack);
            }
            if(!TextUtils.isEmpty(text_day)) {
                int des_width = (int)mPaint.measureText(text_day);
                canvas.drawText(text_day, columnar_axis_x - (mColumnarWith + des_width)/2, 
                        height-mTextSize/4f, mPaint);
            }
            columnar_axis_x -= columnarAxisXOffset;
        }
        
        if(!mForGuide && !TextUtils.isEmpty(todayString)) {
            canvas.drawText(todayString, todayString_axisx, todayString_axisy, mPaint);
        }
    }

    /**
     * Draws dashes of length xOffset with equal gaps, starting half a dash past startX and
     * clipping the last dash at endX; bar width 12 gives max(3, 12/5=2) = 3.
     */
    private void drawDottedLine(Canvas canvas,float startX,float endX,float axisY) {
        float xOffset = Math.max(3, mColumnarWith / 5);
        float length = 0.5f * xOffset;
        mPaint.setColor(mMicroAlphaBlack);
        for(length += startX;length<endX;length += (xOffset*2)) {
            canvas.drawLine(length, axisY, Math.min(length + xOffset,endX), axisY, mPaint);
        }
    }
    
    /**
     * Loads the guide text and redraws only on the first call; later calls do nothing.
     */
    public void setForGuide() {
        if(!mForGuide) {
            mForGuide = true;
            Resources resources = getResources();
            mGuideDes = resources.getString(R.string.health_fragment_guide_des);
            invalidate();
        }
    }
}
