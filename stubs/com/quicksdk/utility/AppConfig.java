package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the QuickSDK framework's channel configuration; not the real framework. The values
 * come from quicksdk_config.properties, kept in stubs/ and found on the class path.
 */
public class AppConfig {
	private static final AppConfig instance = new AppConfig();
	private final Properties values = new Properties();

	private AppConfig() {
		try (InputStream in = AppConfig.class.getResourceAsStream("/quicksdk_config.properties")) {
			if (in != null) {
				values.load(new java.io.InputStreamReader(in, "UTF-8"));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static AppConfig getInstance() {
		return instance;
	}

	public String getConfigValue(String key) {
		return values.getProperty(key);
	}

	public int getChannelType() {
		return Integer.parseInt(values.getProperty("channel_type", "0"));
	}

	public String getProductCode() {
		return values.getProperty("product_code");
	}

	public boolean isLandScape() {
		return Boolean.parseBoolean(values.getProperty("landscape"));
	}
}
