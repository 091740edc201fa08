package com.evdazo.f3.android.corea.manager;

/**
 * Build-time defaults of the servers. The app uses them until the server sync stores its own
 * (PreferencesManager.getHttpMainServer and getCentralServer).
 */
public class ClientConfig {
	/** 模块服务器 */
	public static String ModuleServer = "http://module.example";
	/** 中央服务器 */
	public static String Global_ServerDomain = "http://central.example";
}
