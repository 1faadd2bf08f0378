/*
 * Callback that lets health screens learn that stored health data changed.
 */
package com.ixlanor.secondo.screens.health;

/**
 * 健康数据变化回调类
 *
 */
public interface HealthDataModifyObserver {

    void onDataChanged();

}
