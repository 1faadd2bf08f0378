/*
 * Stand-in for the TWS ROM's alert dialog (the host program's UI, not served by any registry):
 * Android's alert dialog. Its "bottom button items" become the dialog's buttons, first item
 * first, and each click reports the item's index.
 */
package com.tencent.tws.assistant.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

public class AlertDialog extends android.app.AlertDialog implements TwsDialog {
    private Integer mTitleColor;
    private float mTitleSize;

    protected AlertDialog(Context context) {
        super(context);
    }

    public void setTitleTextColor(int color) {
        mTitleColor = color;
    }

    public void setTitleTextSize(float size) {
        mTitleSize = size;
    }

    @Override
    protected void onStart() {
        super.onStart();
        TextView title = (TextView) findViewById(getContext().getResources().getIdentifier("alertTitle", "id", "android"));
        if (title != null && mTitleColor != null) {
            title.setTextColor(mTitleColor);
        }
        if (title != null && mTitleSize > 0) {
            title.setTextSize(mTitleSize);
        }
    }

    public static class Builder {
        private static final int[] BUTTONS = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};

        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private View mView;
        private boolean mCancelable = true;
        private final CharSequence[] mButtons = new CharSequence[3];
        private final DialogInterface.OnClickListener[] mListeners = new DialogInterface.OnClickListener[3];
        private CharSequence[] mItems;
        private DialogInterface.OnClickListener mItemsListener;

        public Builder(Context context) {
            mContext = context;
        }

        /** bottomStyle puts the buttons below the content, as the ROM's bottom sheets do. */
        public Builder(Context context, boolean bottomStyle) {
            this(context);
        }

        public Builder setTitle(int title) { return setTitle(mContext.getText(title)); }
        public Builder setTitle(CharSequence title) { mTitle = title; return this; }
        public Builder setMessage(int message) { return setMessage(mContext.getText(message)); }
        public Builder setMessage(CharSequence message) { mMessage = message; return this; }
        public Builder setView(View view) { mView = view; return this; }
        public Builder setCancelable(boolean cancelable) { mCancelable = cancelable; return this; }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(text), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mButtons[0] = text;
            mListeners[0] = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(text), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mButtons[1] = text;
            mListeners[1] = listener;
            return this;
        }

        public Builder setBottomButtonItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems = items;
            mItemsListener = listener;
            return this;
        }

        /** The ROM's button colours; Android's buttons keep the theme's. */
        public Builder setBottomButtonColorItems(int[] colors) {
            return this;
        }

        public AlertDialog create(boolean bottomStyle) {
            return create();
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext);
            dialog.setTitle(mTitle);
            dialog.setMessage(mMessage);
            if (mView != null) {
                dialog.setView(mView);
            }
            dialog.setCancelable(mCancelable);
            for (int i = 0; i < 3; i++) {
                if (mItems != null && i < mItems.length) {
                    final int index = i;
                    dialog.setButton(BUTTONS[i], mItems[i], (d, which) -> mItemsListener.onClick(d, index));
                } else if (mButtons[i] != null) {
                    dialog.setButton(BUTTONS[i], mButtons[i], mListeners[i]);
                }
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
