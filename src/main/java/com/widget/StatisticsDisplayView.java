/*
 * Draws a step-count dial. It has a 300-degree track arc starting at twelve o'clock, 60 tick
 * marks, percentage labels every 60 degrees, the completed steps in large type followed by the
 * unit, a target line and a progress arc. setData stores the counts, recomputes a percentage
 * clamped to 0..100 and requests a redraw, and onDraw renders from that stored state. On the first
 * draw the large number's text size may be shrunk once to fit a width derived from the radius; on
 * SDK levels above KITKAT the constructor marks this as already done, so it never runs there.
 */
package com.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.health.HealthDataProcessor;
import com.ixlanor.secondo.utils.BuildConfig;
import com.tencent.tws.util.TypefaceManager;

// 步数统计圆盘：mPainColor、mDesTextColor 为字体颜色，
// 短刻度用默认的灰色，进度圆环用 mPainColor 绘制
public class StatisticsDisplayView extends View {
    private static final String TAG = "StatisticsView";

    private int mRadius = 0;

    /**
     * Sweep of both the track and a full progress arc, measured clockwise from -90 degrees (the
     * top); the remaining 60 degrees stay open.
     */
    private final int CompleteAngle = 300;  //300度

    private final int mTrackStrokeWidth = 3;

    /**
     * The progress stroke is half this length, and percentage labels sit 1.5 lengths inside the
     * radius.
     */
    private final float mGraduationLen;    //刻度长度

    private final float mThumbStrokeWidth; //完成进度条的宽度

    /**
     * Stored negated, so adding it to the view's vertical centre moves the dial up.
     */
    private final int mCenterOffsetY;      //圆心的Y偏移

    private final int mPainColor;          //画笔颜色

    private final int mDesTextColor;       //文字描述的颜色

    private final int mTextLineSpacing;    //文字间的行距

    private final int mScaleTextSize;      //刻度的字体大小

    private final int mDesTextSize;        //描述信息的字体大小

    /**
     * Read for baseline placement in onDraw; calibration changes only the paint's size, never this
     * field.
     */
    private int mCompleteDesTextSize;     //记录完成的大字的大小

    private int mCompleteSteps = 0;      //已完成的步数
    private int mTargetSteps = 10000;    //目标步数


    private final String STEP_UNIT;
    private final String PREFIX_TARGET_STEP;

    private String mTargetDesText;

    private final Paint mPaint;

    private final Paint mCompleteTextPaint;

    /**
     * Whole percent in 0..100, derived from the step counts by updateCompleteStepsPercent.
     */
    private int mCompletePercent = 0;

    /**
     * When true, calibrationCompleteDesTextSize does nothing.
     */
    private boolean mIsCalibrationed = false;

    public StatisticsDisplayView(Context context) {
        this(context, null);
    }
    public StatisticsDisplayView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }
    public StatisticsDisplayView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        final Resources res = getResources();
        mGraduationLen = res.getDimension(R.dimen.statistics_graduation_lenth);
        mThumbStrokeWidth = mGraduationLen / 2f;
        mRadius = res.getDimensionPixelSize(R.dimen.statistics_circle_diameter) / 2;
        mCenterOffsetY = -res.getDimensionPixelSize(R.dimen.statistics_center_y_offset);

        mPainColor = res.getColor(R.color.kronaby_white);
        mDesTextColor = res.getColor(R.color.kronaby_white_alpha_supperbig);
        mTextLineSpacing = res.getDimensionPixelOffset(R.dimen.histogram_text_line_space);
        mScaleTextSize = res.getDimensionPixelSize(R.dimen.kronaby_Mini_TextSize);

        mDesTextSize = res.getDimensionPixelSize(R.dimen.kronaby_Micro_TextSize);
        mCompleteDesTextSize = res.getDimensionPixelSize(R.dimen.kronaby_SuperLargerBiger_TextSize);
        STEP_UNIT = " " + res.getString(R.string.unit_step).toLowerCase();
        PREFIX_TARGET_STEP = res.getString(R.string.prefix_target_step) + " ";
        mTargetDesText = PREFIX_TARGET_STEP + mTargetSteps + STEP_UNIT;

        mPaint = new Paint();
        mPaint.setColor(mPainColor);
        mPaint.setAntiAlias(true);

        mCompleteTextPaint = new Paint();
        mCompleteTextPaint.setColor(mPainColor);
        mCompleteTextPaint.setStyle(Paint.Style.FILL);
        mCompleteTextPaint.setAntiAlias(true);
        mCompleteTextPaint.setTextSize(mCompleteDesTextSize);
        mCompleteTextPaint.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());

        if(Build.VERSION_CODES.KITKAT < Build.VERSION.SDK_INT){
            mIsCalibrationed = true;
        }

    }


    /**
     * A negative target throws before any state changes. Redraw is requested only when either
     * value actually differs from the stored one.
     */
    public void setData(int completeSteps, int targetSteps)
    {
        if (targetSteps < 0)
        {
            throw new IllegalAccessError("目标步数不能是负数，确认清楚再设置目标");
        }

        if (completeSteps != mCompleteSteps || targetSteps != mTargetSteps)
        {
            mTargetSteps = targetSteps;
            mTargetDesText = PREFIX_TARGET_STEP + mTargetSteps + STEP_UNIT;

            mCompleteSteps = completeSteps;
            updateCompleteStepsPercent();

            invalidate();

        }
    }


    private void updateCompleteStepsPercent()
    {
        // Integer math that truncates: 2500 of 10000 gives 25000000 / 10000 = 2500, then / 100 =
        // 25. With a zero target the previous percent is kept, then clamped.
        if (mTargetSteps > 0)
        {
            mCompletePercent = (mCompleteSteps * 10000) / mTargetSteps / 100;
        }

        if (mCompletePercent < 0)
        {
            mCompletePercent = 0;
        }

        if (100 < mCompletePercent)
        {
            mCompletePercent = 100;
        }
    }


    /**
     * Shrinks the large-number paint at most once, scaling by available width over measured width.
     * Example: size 100 and a measured width of 300 against 200 available gives 100 * 200 / 300 ≈
     * 66.7. Widths under 5 leave the flag unset, so a later draw can try again.
     */
    private void calibrationCompleteDesTextSize(int withForText)
    {
        if(!mIsCalibrationed && withForText >= 5)
        {
            // A fixed five-digit sample, so the size is fitted once rather than per value.
            String completeStep = "18888";
            int textLen = (int)( mCompleteTextPaint.measureText(completeStep) );
            if(withForText < textLen)
            {
                float newFeit = mCompleteTextPaint.getTextSize() * withForText / (float)textLen;
                mCompleteTextPaint.setTextSize(newFeit);
            }
            mIsCalibrationed = true;
        }
    }




    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        int centerX = getWidth() / 2;
        int centerY = (getHeight() / 2) + mCenterOffsetY;

        // Built per draw because the centre depends on the current view size; the progress arc
        // later insets this same rectangle.
        RectF oval = new RectF(centerX - mRadius, centerY - mRadius, centerX + mRadius, centerY + mRadius);

        mPaint.setColor(mPainColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);

        mPaint.setStrokeWidth(mTrackStrokeWidth);

        canvas.drawArc(oval, -90, CompleteAngle, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);

        int mPadding = 2;

        // Ticks start 2 px inside the top of the oval and extend inward by mGraduationLen.
        int startY = centerY - mRadius + mPadding;

        //绘制刻度
        for (int i = 0; i < 60; i++)
        {
            // True only for i = 0 and i = 50, that is at 0 and 300 degrees, the two ends of the
            // track.
            if (i % 50 == 0)
            {
                mPaint.setStrokeWidth(2);
                mPaint.setColor(mPainColor);//长刻度显示为画笔颜色
            }
            else {
                mPaint.setStrokeWidth(1f);
                mPaint.setColor(Color.GRAY);//短刻度显示为灰色
            }
            canvas.drawLine(centerX, startY, centerX, startY + mGraduationLen, mPaint);
            // Sixty 6-degree rotations add up to 360, so the canvas returns to its original
            // orientation before the text is drawn.
            canvas.rotate(6, centerX, centerY);
        }
        
        mPaint.setTextSize(mScaleTextSize);
        
        //绘制0,20%,40%,60%,80%,100%刻度文字
        for (int i = 0; i < 6; i++)
        {

            String text = "";
            int offsetX = 0;
            if (5 <= i)
            {
                text = "100%";
                // Nudges the wider "100%" label right by half the scale text size.
                offsetX = mScaleTextSize / 2;
            }
            else
            {
                text = Integer.toString(i * 20);
            }

            if (i == 0)
            {
                mPaint.setColor(mPainColor);
            }
            else if (5 <= i)
            {
                mPaint.setColor(mPainColor);
            }
            else
            {
                mPaint.setColor(Color.GRAY);
            }

            int textLen = (int) mPaint.measureText(text);
            // Angle i * 60 maps labels 0..100 onto 0..300 degrees. Subtracting the returned point
            // from the centre places the label clockwise from the top: for 60 degrees the point is
            // (-sin60·r, cos60·r), so the label lands right of centre at r/2 above it.
            float[] point = getCoordinatePoint(i * 60, (int) (mRadius - mGraduationLen * 3 / 2f));

            // Adding a third of the text size shifts the baseline down so the text sits roughly
            // centred on the point.
            canvas.drawText(text, centerX - point[0] - textLen / 2 + offsetX, centerY - point[1] + (mScaleTextSize / 3), mPaint);
        }

        //绘制完成的步数，大字
        final String completeStep = Integer.toString(mCompleteSteps);

        //按外圈宽度校准完成步数的字体大小
        calibrationCompleteDesTextSize(mRadius + (int)mGraduationLen);

        // Measured after calibration, so the centring uses the possibly reduced size.
        int textLen = (int) (mCompleteTextPaint.measureText(completeStep));

        // Baseline a third of the configured size below the centre, raised by the line spacing for
        // the number row.
        int baseY = centerY + (mCompleteDesTextSize / 3);
        canvas.drawText(completeStep, centerX - textLen / 2, baseY - mTextLineSpacing, mCompleteTextPaint);

        //绘制完成的步数的描述信息,小字
        mPaint.setTextSize(mDesTextSize);
        mPaint.setColor(mDesTextColor);
        // The unit starts where the centred number ends, at centreX plus half its width.
        canvas.drawText(STEP_UNIT,   textLen/2 + centerX, baseY - mTextLineSpacing, mPaint);

        //绘制目标步数
        textLen = (int) (mPaint.measureText(mTargetDesText));
        // Each further line drops by 1.5 times the small text size.
        baseY += mDesTextSize * 3 / 2;
        canvas.drawText(mTargetDesText, centerX - textLen / 2, baseY, mPaint);

        // Extra line, only in builds with this flag, showing the step value from
        // HealthDataProcessor.
        if (BuildConfig.DUBUG_TOOL)
        {
            baseY += mDesTextSize * 3 / 2;
            final String forDebugDes = "当前手表的步数：" + HealthDataProcessor.getInstance().getCurWatchSteps();
            textLen = (int) (mPaint.measureText(forDebugDes));
            canvas.drawText(forDebugDes, centerX - textLen/2, baseY, mPaint);
        }

        //绘制进度圆环
        if (mCompletePercent > 0)
        {
            // Skipped at 0 percent so no zero-length arc is drawn.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mPainColor);
            mPaint.setStrokeWidth(this.mThumbStrokeWidth);

            // Insetting by half the stroke keeps the thick stroke's outer edge on the track oval
            // instead of straddling it.
            float offset = mThumbStrokeWidth / 2f;
            oval.left += offset;
            oval.top += offset;
            oval.right -= offset;
            oval.bottom -= offset;

            // Integer sweep: 25 percent gives 25 * 300 / 100 = 75 degrees clockwise from the top.
            canvas.drawArc(oval, -90, mCompletePercent * CompleteAngle / 100, false, mPaint);
        }

    }


    /**
     * 求根据外圆的半径和角度，求圆上的一点坐标 x,y
     * @param cirAngle
     * @param radius
     * @return
     */
    public float[] getCoordinatePoint(float cirAngle, int radius)
    {
        // Returns an offset that callers subtract from the centre. Angles run clockwise from
        // twelve o'clock, so 90 gives (-r, 0), which puts the point to the right, and 180 gives
        // (0, -r), which puts it below. Each quadrant reduces the angle to its distance from the
        // nearest vertical before taking sine and cosine.
        float[] point = new float[2];

        double arcAngle = Math.toRadians(cirAngle); //将角度转换为弧度

        if(cirAngle < 90)
        {
            point[0] = (float) (-Math.sin(arcAngle) * radius );//x坐标
            point[1] = (float) (Math.cos(arcAngle) * radius );//y坐标
        }
        else if(cirAngle == 90)
        {
            point[0] = -radius;
            point[1] = 0;
        }
        else if(cirAngle > 90 && cirAngle < 180)
        {
            arcAngle = Math.PI * (180 - cirAngle) / 180.0;
            point[0] = (float) (-Math.sin(arcAngle) * radius );//x坐标
            point[1] = (float) (-Math.cos(arcAngle) * radius );//y坐标
        }
        else if(cirAngle == 180){
            point[0] = 0;
            point[1] = -radius;
        }
        else if(cirAngle > 180 && cirAngle < 270)
        {
            arcAngle = Math.PI * (cirAngle - 180) / 180.0;
            point[0] = (float) (Math.sin(arcAngle) * radius );//x坐标
            point[1] = (float) (-Math.cos(arcAngle) * radius );//y坐标
        }
        else if(cirAngle == 270)
        {
            point[0] = radius;
            point[1] = 0;
        }
        else
        { //(270, 360]
            arcAngle = Math.PI * (360 - cirAngle) / 180.0;
            point[0] = (float) (Math.sin(arcAngle) * radius );//x坐标
            point[1] = (float) (Math.cos(arcAngle) * radius );//y坐标
        }

        return point;
    }



}
