package com.obnovia.view.divider;

/**
 * 实现分割线绘制的控件
 */
public interface IDividerView
{
	/**
	 * 按像素设置上边线左边inset
	 * @param leftInset 
	 */
	void setTopToLeft(int leftInset);
	
	/**
	 * 按像素设置上边线右边inset
	 * @param rightInset
	 */
	void setTopToRight(int rightInset);
	
	
	/**
	 * 按像素设置底边线左边inset
	 * @param leftInset 
	 */
	void setBottomToLeft(int leftInset);
	
	/**
	 * 按像素设置底边线右边inset
	 * @param rightInset 
	 */
	void setBottomToRight(int rightInset);
	
	
	/**
	 * 上边线高度,像素单位
	 * @param height
	 */
	void setTopHeight(float height);
	
	/**
	 * 底边线,像素单位
	 * @param height 底边高度
	 */
	void setBottomHeight(float height);
	
	/**
	 * 上边线颜色,ARGB
	 * @param color
	 */
	void setTopColor(int color);
	
	
	/**
	 * Bottom divider color, ARGB, same format as setTopColor.
	 */
	void setBottomColor(int color);
	
	/**
	 * 分割线显示位置
	 * @param position
	 */
	void setPosition(int position);
}
