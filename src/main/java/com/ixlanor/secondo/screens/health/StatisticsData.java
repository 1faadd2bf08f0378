package com.ixlanor.secondo.screens.health;

/**
 * @desc：健康运动详情页面下面item的数据结构
 */
public class StatisticsData {
    public float value;// 数值
    public String unit;// 单位
    public String dataDes;// 数据描述
    public int pos;// 数据对应的位置
    /**
     * False shows value truncated to an int; true shows one decimal.
     */
    public boolean needDecimal = false;//标志位，用于表示是否需要保留小数点
}
