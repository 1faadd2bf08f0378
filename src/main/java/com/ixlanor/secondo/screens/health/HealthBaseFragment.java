/*
 * Abstract base fragment for the health screens that loads the localized unit labels once at
 * construction. While resumed it stays registered with the HealthDataProcessor singleton, so data
 * changes call refreshData; on pause it unregisters. On resume it redraws from local data, asks
 * the processor to pull steps from the watch and then reports the resume. Subclasses supply
 * refreshData.
 */
package com.ixlanor.secondo.screens.health;

import android.content.res.Resources;

import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;

/**
 * 活动的页面fragment基类
 *
 */
public abstract class HealthBaseFragment extends BaseFragment implements HealthDataModifyObserver {

    /***步*/
    protected final String mUnitStep;
    /***天*/
    protected final String mUnitDay;
    /***千米*/
    protected final String mUnitDistance;
    /***卡路里*/
    protected final String mUnitCalorie;

    @Override
    public String getName() {
        return "HealthBase";
    }

    /**
     * 构造方法，获取本地化资源
     */
    public HealthBaseFragment(){
        // Uses the application context because the constructor runs before the fragment is
        // attached to an activity.
        Resources resources = KronabyApplication.getContext().getResources();
        mUnitStep = resources.getString(R.string.unit_step);
        mUnitDay = resources.getString(R.string.unit_day);
        mUnitDistance = resources.getString(R.string.unit_distance);
        mUnitCalorie = resources.getString(R.string.unit_calorie);
    }

    /**
     * 检查两个int数组内容是否相同
     */
    protected boolean equalArraryData(int[] left, int[] right){
        // Equal only when both arrays are non-null, have the same length and match element by
        // element; two nulls give false, and comparing {1,2} with {1,3} breaks at index 1, so i
        // never reaches 2.
        boolean equal = false;
        if(left != null && right != null && left.length == right.length) {
            int i = 0;
            for(; i < left.length; ++i) {
                if(left[i] != right[i]) {
                    break;
                }
            }
            if(i == left.length) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 监听数据变化，当健康数据有变化时，通知UI更新
        HealthDataProcessor.getInstance().registerHealthDataModifyObserver(this);
        // 读取本地数据刷新界面
        refreshUI();
        // 通知数据处理器健康页面已回到前台
        HealthDataProcessor.getInstance().onHealthBaseResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 取消监听数据变化，当健康数据有变化时，不通知UI更新
        HealthDataProcessor.getInstance().unregisterHealthDataModifyObserver(this);
    }

    @Override
    public void onDataChanged() {
        // 更新所有的步数界面
        refreshData();
    }

    /**
     * 刷新相关数据并从手表更新步数
     */
    public void refreshUI() {
        // 更新所有的步数界面
        refreshData();
        // 尝试从手表更新步数
        HealthDataProcessor.getInstance().updateStepsFromWatch();
    }

    /**
     * 刷新UI界面
     */
    protected abstract void refreshData();
    
}
