/*
 * Lists the apps named in NotificationConfig.APP_PKGNAME_LIST that are installed on the phone,
 * each with its icon, label and an on/off switch, and keeps the saved per-app switch states in
 * step with that list. onCreateView wires the action bar, the shake-way row and an empty list with
 * its adapter. onResume then reloads the alert text and rebuilds the app list, so both refresh
 * each time the screen is shown again. The adapter reads the fragment's mData field directly, and
 * every switch change saves the whole list through NotificationConfig.
 */
package com.ixlanor.secondo.screens.notification;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.watch.WatchViewLayouter;
import com.tencent.tws.assistant.widget.Switch;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class NotificationImportAppFragment extends BaseFragment implements WatchViewLayouter {

    private ListView mListView;
    /**
     * Replaced wholesale by initAppListData; the adapter reads this field on every call, so
     * swapping the reference followed by notifyDataSetChanged is enough to show the new rows.
     */
    private ArrayList<AppInfo> mData = null;

    private ListAdapter mListAdapter;

    private TextView mSharkWay;
    private View mSharkWayView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_notification_import_app, container, false);
        //add various important view component
        setupViewElements(rootView);
        return rootView;
    }

    /**
     * Runs after onCreateView, so mSharkWay and mListAdapter already exist; reloading here means
     * changes made on other screens show up when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        initSharkWayData();
        initAppListData();
    }

    //get installed apps  info for display
    private void initAppListData(){
            // Rebuilds the list from scratch, keeping only packages the PackageManager reports as
            // installed, in the order of APP_PKGNAME_LIST; for example, if the list names three
            // packages and one is not installed, mData ends with two entries.
            mData = new ArrayList<AppInfo>();
            for(String pkgName :NotificationConfig.APP_PKGNAME_LIST){
                if (isAppInstalled(pkgName)){
                    AppInfo appInfo = new AppInfo();
                    appInfo.setPkgName(pkgName);
                    appInfo.setDrawable(getAppIcon(pkgName));
                    appInfo.setAppName(getAppName(pkgName));
                    QRomLog.i("kaelpu_app","initAppListData  pkgName = " + pkgName);
                    // Each saved entry whose package matches sets the switch, and the loop does
                    // not stop at the first match, so with duplicate entries the last one wins; an
                    // app with no saved entry keeps the AppInfo default of off.
                    ArrayList<NotificationConfig.ImportAppInfo> list = NotificationConfig.getAppConfig();
                    for(NotificationConfig.ImportAppInfo info: list){
                        QRomLog.i("kaelpu_app","initAppListData  info.getAppPkgName() = " + info.getAppPkgName());
                        if(info.getAppPkgName().equals(pkgName)){
                            appInfo.setSwitch(info.isSwitch());
                        }
                    }
                    mData.add(appInfo);
                }
            }
            // Needs mListAdapter from setupAppList, which is why this runs from onResume and not
            // before the view exists.
            mListAdapter.notifyDataSetChanged();
            // Saves the rebuilt list, which holds only the installed apps together with their
            // current switch states.
            NotificationConfig.saveAppConfig(NotificationConfig.convertAppInfoList(mData));

    }

    //get shark way data for display
    private void initSharkWayData(){
        // Turns the stored app alert value into its display text on every resume.
        mSharkWay.setText(NotificationConfig.getSharkWayString(NotificationConfig.getAppAlert()));
    }

    /**
     * Every view lookup here must finish before onResume uses mSharkWay and mListAdapter.
     */
    private void setupViewElements(View rootView) {
        setupActionBar(rootView);
        setupSharkWay(rootView);
        setupAppList(rootView);
    }

    //add app list
    private void setupAppList(View view){
        mListView = (ListView) view.findViewById(R.id.contacts_list);
        // Starts empty, so getCount returns 0 until onResume fills the list.
        mData = new ArrayList<AppInfo>();
        mListAdapter = new ListAdapter(getActivity());
        mListView.setAdapter(mListAdapter);
    }

    //add shark way function
    private void setupSharkWay(View view){
        mSharkWayView = view.findViewById(R.id.shake_way_layout);
        mSharkWay = (TextView) view.findViewById(R.id.app_shark_way);
        mSharkWayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ShakerWayFragment with the literal key APP_NOTIFICATION; the shake-way
                // text is reloaded in onResume when this screen shows again.
                getMainController().gotoNextFragment(ShakerWayFragment.newInstance("APP_NOTIFICATION"));
            }
        });
    }

    //init action bar
    private void setupActionBar(View rootView) {
        rootView.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        final TextView actionbartitle = (TextView) rootView.findViewById(R.id.actionbar_title);
        actionbartitle.setText(R.string.notification_app_actionbar_titile);
    }

    /**
     * Treats NameNotFoundException as not installed: pInfo stays null and false is returned, with
     * the stack trace only printed.
     */
    private boolean isAppInstalled(String packagename){
        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(packagename,0);
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo == null ? false:true;
    }

    /**
     * Falls back to the bundled question-mark icon when the package cannot be found, so a row
     * never gets a null drawable from here.
     */
    public  Drawable getAppIcon(String packagename) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = getActivity().getPackageManager().getApplicationInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  applicationInfo == null ? getActivity().getResources().getDrawable(R.drawable.questionmark_icon_normal) : applicationInfo.loadIcon(getActivity().getPackageManager());
    }

    /**
     * Returns an empty string rather than null when the package cannot be found.
     */
    public String getAppName(String packname){
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = getActivity().getPackageManager().getApplicationInfo(packname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  applicationInfo == null ? "" : applicationInfo.loadLabel(getActivity().getPackageManager()).toString();
    }

    /**
     * Row model for one app; the switch stays false until initAppListData applies a saved value.
     */
    public class AppInfo {
        private String mPkgName = "";
        private Drawable mDrawable = null ;
        private String mAppName = "";
        private boolean mSwitch = false;

        public AppInfo(){

        }

        public String getPkgName() {
            return mPkgName;
        }

        public Drawable getDrawable() {
            return mDrawable;
        }

        public String getAppName() {
            return mAppName;
        }

        public boolean isSwitch() {
            return mSwitch;
        }

        public void setPkgName(String pkgName) {
            this.mPkgName = pkgName;
        }

        public void setDrawable(Drawable drawable) {
            this.mDrawable = drawable;
        }

        public void setAppName(String appName) {
            this.mAppName = appName;
        }

        public void setSwitch(boolean aSwitch) {
            this.mSwitch = aSwitch;
        }

        /**
         * Feeds the log lines written in getView and in its switch listener.
         */
        @Override
        public String toString() {
            return "AppInfo{" +
                    "mPkgName='" + mPkgName + '\'' +
                    ", mDrawable=" + mDrawable +
                    ", mAppName='" + mAppName + '\'' +
                    ", mSwitch=" + mSwitch +
                    '}';
        }
    }

    //list view adapter
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        /**
         * The inflater comes from the activity passed in setupAppList and is used for every row.
         */
        public ListAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * The count follows whatever list mData points to at the moment of the call.
         */
        @Override
        public int getCount() {
            return mData.size();
        }

        /**
         * getItem and getItemId return fixed values; getView reads mData by position instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Each call inflates a new row and ignores the passed convertView, so every row gets
            // its own holder and its own listener bound to this position.
            ViewHolder holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fragment_notification_import_app_item, null);
            holder.mIcon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.mName = (TextView) convertView.findViewById(R.id.app_icon_name);
            holder.mSwitch = (Switch)convertView.findViewById(R.id.app_switc);

            convertView.setTag(holder);
            QRomLog.i("kaelpu_app","position = " + position + "data = " + mData.get(position).toString());
            //display app icon
            holder.mIcon.setImageDrawable(mData.get(position).getDrawable());
            //display app name
            holder.mName.setText(mData.get(position).getAppName());
            //display app switch status and save it when changed
            holder.mSwitch.setChecked(mData.get(position).isSwitch());
            // Attached after setChecked, so applying the initial state does not trigger a save.
            holder.mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Updates the model first and then saves the whole list, so the stored config
                    // matches every row's current switch.
                    mData.get(position).setSwitch(isChecked);
                    QRomLog.i("kaelpu_app","2 position = " + position + "data = " + mData.get(position).toString());
                    NotificationConfig.saveAppConfig(NotificationConfig.convertAppInfoList(mData));
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the three views of one row; it is stored as the row's tag but not read back here.
     */
    class ViewHolder {
        public ImageView mIcon;
        public TextView mName;
        public Switch mSwitch;
    }

    @Override
    public String getName() {
        return "NotificationImportAppFragment";
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.feature_path_notification);
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return false;
    }

    public static NotificationImportAppFragment newInstance() {
        return new NotificationImportAppFragment();
    }

    @Override
    public int hideWatch() {
        return 2;
    }

    @Override
    public int[] getWatchOffset(int watchWidth, int watchHeight, int watchParentWidth, int watchParentHeight) {
        return new int[0];
    }
}
