package com.belralio.mechatlibrary.callback;

/**
 * 按钮点击监听器
 */
public interface OnLinkClickListener {
	
	/**
	 * 按钮点击监听器
	 * @param token 按钮锚点
	 */
	void onLinkClick(String token);
}
