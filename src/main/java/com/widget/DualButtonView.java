/*
 * A two-segment toggle that inflates a layout holding a left and a right Button and keeps one of
 * them marked as focused through the shared mLeftFocus flag. Each button's touch listener shows
 * the pressed look on ACTION_DOWN. On an ACTION_UP inside the button's bounds plus a small margin,
 * it moves focus to that side and notifies the OnFocusChangedListener only when the side actually
 * changes. setButtonStatus repaints both buttons from mLeftFocus after every up and cancel event,
 * so the look follows the flag.
 */
package com.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixlanor.secondo.R;

public class DualButtonView extends LinearLayout {
    protected static final String TAG = "DualButtonView";

    private Button mLeft;
    private Button mRight;
    /**
     * True means the left button is the selected one; the view starts with the left side selected.
     */
    private boolean mLeftFocus = true;
    private OnFocusChangedListener mListener;
    /**
     * Slack in pixels added around a button's bounds when deciding whether a finger lifted on the
     * button, so a release up to 5 px past an edge still counts.
     */
    private final int CLICK_OFFSET_PIX = 5;

    private int mLeftNormalDrawableId;
    private int mLeftFocusDrawableId;
    private int mLeftPressedDrawableId;
    private int mRightNormalDrawableId;
    private int mRighFocusDrawableId;
    private int mRightPressedDrawableId;
    
    private int mNormalColor;
    private int mFocusColor;
    private int mPressedColor;
    
    /**
     * Called with isToTheLeft true when focus moves to the left button and false when it moves to
     * the right; it is not called when the already focused side is tapped again.
     */
    public interface OnFocusChangedListener {
        public void onFocusChange(DualButtonView buttonView, boolean isToTheLeft);
    }
    
    public DualButtonView(Context context) {
        this(context,null);
    }
    
    public DualButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public DualButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent and then added as this view's child; the two button
        // references are taken from this inflated tree.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dual_button_layout, null);
        mLeft = (Button) view.findViewById(R.id.left_button);
        mRight = (Button) view.findViewById(R.id.right_button);
        
        mLeftNormalDrawableId = com.ixlanor.secondo.R.drawable.tab_left_normal;
        mLeftFocusDrawableId = com.ixlanor.secondo.R.drawable.tab_left_hlight;
        mLeftPressedDrawableId = com.ixlanor.secondo.R.drawable.tab_left_press;
        mRightNormalDrawableId = com.ixlanor.secondo.R.drawable.tab_right_normal;
        mRighFocusDrawableId = com.ixlanor.secondo.R.drawable.tab_right_hlight;
        mRightPressedDrawableId = com.ixlanor.secondo.R.drawable.tab_right_press;
        
        // Pressed and normal text colors come from the same resource, so only the focused button's
        // text color differs.
        mNormalColor = getResources().getColor(R.color.kronaby_black);
        mFocusColor = getResources().getColor(R.color.kronaby_white);
        mPressedColor = getResources().getColor(R.color.kronaby_black);
        
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        addView(view);
        
        setButtonStatus();
        
        mLeft.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the whole view is not clickable the event is not consumed, so the buttons
                // get none of the custom press or focus handling.
                if(!isClickable()) {
                    return false;
                }
                
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        Log.i(TAG, "mLeft ACTION_DOWN");
                        DualButtonView.this.mLeft.setBackgroundResource(mLeftPressedDrawableId);
                        DualButtonView.this.mLeft.setTextColor(mPressedColor);
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        Log.i(TAG, "mLeft ACTION_UP");
                        // The hit rectangle is in the button's own coordinates, which is what
                        // event.getX and getY report to this listener; a 100x40 button accepts
                        // releases from (-5,-5) to (105,45).
                        Rect rect = new Rect(-CLICK_OFFSET_PIX,-CLICK_OFFSET_PIX,
                                DualButtonView.this.mLeft.getWidth()+CLICK_OFFSET_PIX,DualButtonView.this.mLeft.getHeight()+CLICK_OFFSET_PIX);
                        if(rect.contains((int)event.getX(), (int)event.getY())) {
                            // The listener fires only on a real change from right to left; tapping
                            // the already focused left button only repaints.
                            if(!mLeftFocus && mListener != null) {
                                mLeftFocus = true;
                                mListener.onFocusChange(DualButtonView.this, mLeftFocus);
                            } else {
                                mLeftFocus = true;
                            }
                            
                            mLeftFocus = true;
                            setButtonStatus();
                        } else {
                            // A release outside the slack area drops the press: the pressed look
                            // is replaced by the current focus state, which stays unchanged.
                            setButtonStatus();
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        Log.i(TAG, "mLeft ACTION_CANCEL");
                        setButtonStatus();
                        return true;
                    }
                    default:
                        // Returning true for moves and other actions keeps this listener receiving
                        // the rest of the gesture, including ACTION_UP.
                        return true;
                }
            }
        });
        
        mRight.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!isClickable()) {
                    return false;
                }
                
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        DualButtonView.this.mRight.setBackgroundResource(mRightPressedDrawableId);
                        DualButtonView.this.mRight.setTextColor(mPressedColor);
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        Rect rect = new Rect(-CLICK_OFFSET_PIX,-CLICK_OFFSET_PIX,
                                DualButtonView.this.mRight.getWidth()+CLICK_OFFSET_PIX,DualButtonView.this.mRight.getHeight()+CLICK_OFFSET_PIX);
                        if(rect.contains((int)event.getX(), (int)event.getY())) {
                             // Mirrors the left case: focus moves to the right, and the listener
                             // is told only when the left side was focused before.
                             if(mLeftFocus && mListener != null) {
                                    mLeftFocus = false;
                                    mListener.onFocusChange(DualButtonView.this, mLeftFocus);
                                } else {
                                    mLeftFocus = false;
                                }
                                
                                setButtonStatus();
                        } else {
                            setButtonStatus();
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        setButtonStatus();
                        return true;
                    }
                    case MotionEvent.ACTION_OUTSIDE: {
                        setButtonStatus();
                        // Unlike the other cases, an outside touch is not consumed after the look
                        // is restored.
                        return false;
                    }
                    default:
                        return true;
                }
            }
        });
    }
    
    /**
     * Applies the focused drawable and color to the side named by mLeftFocus and the normal ones
     * to the other side, which also undoes any pressed look set on ACTION_DOWN.
     */
    private void setButtonStatus() {
        if(mLeftFocus) {
            mLeft.setBackgroundResource(mLeftFocusDrawableId);
            mLeft.setTextColor(mFocusColor);
            mRight.setBackgroundResource(mRightNormalDrawableId);
            mRight.setTextColor(mNormalColor);
        } else {
            mLeft.setBackgroundResource(mLeftNormalDrawableId);
            mLeft.setTextColor(mNormalColor);
            mRight.setBackgroundResource(mRighFocusDrawableId);
            mRight.setTextColor(mFocusColor);
        }
    }
    
    public boolean isLeftFocus() {
        return mLeftFocus;
    }
    
    public final void setLeftText(CharSequence text) {
        if(mLeft != null) {
            mLeft.setText(text);
        }
    }

    public final void setRightText(CharSequence text) {
        if(mRight != null) {
            mRight.setText(text);
        }
    }
    
    /**
     * Passing null turns off notification, but taps still toggle focus.
     */
    public void setOnFocusChangedListener(OnFocusChangedListener l) {
        this.mListener = l;
    }
}
