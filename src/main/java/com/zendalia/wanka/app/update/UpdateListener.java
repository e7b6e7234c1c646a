package com.zendalia.wanka.app.update;

/**
 * 更新检测
 * 
 */
public interface UpdateListener {

	/**
	 * 不存在更新
	 */
	public void onNoUpdate();

	/**
	 * 存在更新时触发
	 * 
	 * @param update 更新信息
	 */
	public void onUpdateAvailable(HjAppUpdateInfo update);

	/**
	 * 检测更新出错
	 */
	public void onError();
}
