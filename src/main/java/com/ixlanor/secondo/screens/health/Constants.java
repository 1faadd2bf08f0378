package com.ixlanor.secondo.screens.health;

/**
 * 常量参数类
 *
 */
public class Constants {
    /**步数与卡路里的比率*/
    public static final float STEP_CALORIE_RATIO = 1.036f;
    /**步数与公里的比率*/
    public static final float STEP_KM_RATIO = 0.7f;
}
