/*
 * Holds the data for one grid cell: a label, an icon, an optional click handler, and enable and
 * exception flags. GridViewGallery reads the name and listener when a cell is tapped, and does not
 * run the listener while isEnable is false.
 */
package com.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

public class CellItemInfo {
	private String name;
	private Drawable icon;
	private View.OnClickListener mOnClickListener = null;
	/**
	 * Defaults to true, so a new item is clickable until setIsEnable(false) is called.
	 */
	private boolean isEnable = true;
	private boolean isException = false;

	public String getName() {
		return name;
	}

	public Drawable getIcon() {
		return icon;
	}

	public View.OnClickListener getOnClickListener() {
		return mOnClickListener ;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setIcon(Drawable icon){
		this.icon = icon;
	}
	
	public void setOnClickListener(View.OnClickListener onClickListener){
		this.mOnClickListener = onClickListener;
	}

	@Override
	public String toString() {
		return "CellItemInfo [name=" + name + ", icon=" + icon + " isException:" + isException
				+ " isEnable=" + isEnable;
	}

	/**
	 * 是否可用
	 * @return
	 */
	public boolean getIsEnable() {
		return isEnable;
	}

	/**
	 * 设置是否可用
	 * @param isEnable
	 */
	public void setIsEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}
	
	public boolean getIsException(){
		return this.isException;
	}
	
	public void setIsException(boolean isException){
		this.isException = isException;
	}
}
