/*
 * Base for the main activity's screens. Subclasses override the hooks to set their name,
 * disconnection handling, parent, progress container, scroll view and toolbar look, and the
 * defaults here suit a plain screen. On view creation it applies the back image and gives the back
 * button a default back action. When a scroll view is given, it hooks that view's scroll events to
 * onScrolled, which passes the offset to refreshToolbar, and onDestroyView removes that hook.
 * Fragment's own startActivity fulfils the presenter's ActivityLauncher.
 */
package com.ixlanor.secondo.screens;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlanor.secondo.R;

/**
 * A screen of the main activity. It has a name for analytics and navigation, says whether it
 * works while the watch is away, and drives its action bar: the back image it wants, and a
 * refresh as its content scrolls.
 */
public abstract class BaseFragment extends Fragment implements BasePresenter.ActivityLauncher {
    /**
     * Kept so that the exact listener added in onViewCreated can be removed in onDestroyView; it
     * is null while there is no view or no scroll view.
     */
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener;

    public abstract String getName();

    /** The screen's place in the app, as analytics name it. */
    public String getFeaturePathName() {
        return getName();
    }

    public MainController getMainController() {
        // The hosting activity must implement MainController, or this cast throws; before attach,
        // getActivity is null and so is the result.
        return (MainController) getActivity();
    }

    /** Whether the screen stays open when the watch disconnects. */
    protected boolean accessEvenIfDisconnected() {
        return false;
    }

    /** Whether the main activity tells of a disconnection over this screen. */
    protected boolean showEvenDisconnectDialog() {
        return true;
    }

    /** The screen back leads to, or null for the previous one. */
    protected String getParentFragmentName() {
        return null;
    }

    protected boolean statusBarIsBlack() {
        return true;
    }

    public FrameLayout getProgressBarContainer() {
        return null;
    }

    protected void refreshData() {
    }

    protected ScrollView getScrollView() {
        return null;
    }

    /** How far the content has scrolled, in pixels. */
    protected int getScrollOffset() {
        // A screen without a scroll view reports 0, so its toolbar stays in its unscrolled state.
        return getScrollView() == null ? 0 : getScrollView().getScrollY();
    }

    protected void refreshToolbar(int scrollOffset) {
    }

    /** Called as the content scrolls. */
    protected void onScrolled() {
        refreshToolbar(getScrollOffset());
    }

    /** The back image of the action bar, or null to keep the layout's. */
    protected Drawable getToolbarBackDrawable() {
        return null;
    }

    protected void setToolbarTextAndActionColor(@ColorRes int color) {
        View view = getView();
        // The layout may lack a title view, or the view may already be gone; in either case
        // nothing changes.
        TextView title = view == null ? null : (TextView) view.findViewById(R.id.actionbar_title);
        if (title != null) {
            title.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    /**
     * Started through the activity, so the result comes back with the code as given here; the main
     * activity hands it to the screen in its main container.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView back = (ImageView) view.findViewById(R.id.actionbar_left_image);
        Drawable drawable = getToolbarBackDrawable();
        if (back != null && drawable != null) {
            back.setImageDrawable(drawable);
        }
        // A screen that gives its back image no action of its own goes back with it.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        // Only screens that return a scroll view get a listener. It sits on that view's tree
        // observer, so it also hears scrolls of other views in the same tree, while
        // getScrollOffset still reads only this scroll view.
        if (getScrollView() != null) {
            mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    onScrolled();
                }
            };
            getScrollView().getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Removed before super so the observer stops calling onScrolled once the fragment has no
        // view; the field is then cleared so a new view registers afresh.
        if (mScrollChangedListener != null && getScrollView() != null) {
            getScrollView().getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        }
        mScrollChangedListener = null;
        super.onDestroyView();
    }
}
