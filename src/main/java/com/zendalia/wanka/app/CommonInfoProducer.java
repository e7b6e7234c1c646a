/*
 * Gathers the app's common request parameters and a persistent device identifier (CUID) in one
 * shared instance. Construction first resolves the channel id. initDeviceInfo then reads the OS
 * version, IMEI, manufacturer and model. It loads the CUID from SharedPreferences or, on first
 * run, from createCuid. createCuid checks a system setting, then an AES and Base64 backup file on
 * external storage, and finally generates a new id. appendCommonParams adds these values to a URL,
 * and encryptWithCuid uses the CUID as its AES key, so encryption relies on the CUID set during
 * construction.
 */
package com.zendalia.wanka.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zendalia.wanka.app.base.log.Logger;
import com.zendalia.wanka.app.base.crypto.AesCipher;
import com.zendalia.wanka.app.base.crypto.Base64Codec;
import com.zendalia.wanka.app.base.crypto.Md5Util;
import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.channel.DeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * 公用信息获取类
 * 
 */

public class CommonInfoProducer {
	private static final Logger logger = Logger.create("CommonInfoProducer");
	private String appVersionName;
	private int appVersionCode;
	private String osVersion;
	private String deviceModel;
	private String deviceManufacturer;
	private Context context = null;
	/**
	 * Manufacturer and model joined by a single underscore, built in initDeviceInfo.
	 */
	private String deviceInfo;
	
	private String imei;
	/**
	 * Device identifier loaded or created during construction; encryptWithCuid also uses it as the
	 * AES key.
	 */
	private String cuid;

	/**
	 * Lazily created sole instance; getInstance is synchronized, so concurrent first calls still
	 * create only one.
	 */
	private static CommonInfoProducer instance = null;

	private CommonInfoProducer(Context context) {
		osVersion = "";
		imei = "";
		deviceInfo = "";
		cuid = "";
		this.context = context;

		// The static channelId is set here, before initDeviceInfo, and is later read by
		// getEncodedChannelId and appendCommonParams.
		channelId = new DeviceInfo().getChannelId(context);

		// When no CUID is cached and a permission required by createCuid is missing, this throws
		// SecurityException, so the first getInstance call can fail.
		initDeviceInfo();
	}

	/**
	 * 对原信息加密
	 * 
	 * @param srcStr 源信息  
	 * @return 加密后字符信息
	 */
	private String encryptAndEncode(String srcStr) {
		String output = srcStr;
		try {
			// Encrypts with the CUID first, then URL-encodes the cipher text for use in a query
			// string; if encryption fails, the plain input is encoded instead.
			output = encryptWithCuid(output);
			output = URLEncoder.encode(output, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * 单例模式
	 * 
	 * @param context  上下文对象
	 * @return CommonInfoProducer 对象
	 */
	public static synchronized CommonInfoProducer getInstance(Context context) {
		// Only the context from the first call is kept; contexts passed later are ignored.
		if (instance == null) {
			instance = new CommonInfoProducer(context);
		}
		return instance;
	}

	/**
	 * @return 加密并URL编码后的渠道号
	 */
	public String getEncodedChannelId() {
		return encryptAndEncode(channelId);
	}

	/**
	 * @return 设备Id,不存在返回 ""
	 */
	public static String getAndroidId(Context ctx) {
		// Null and empty results both become "".
		String android_id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(android_id)) {
			return "";
		}
		return android_id;
	}
	
	/**
	 * 添加 请求头公共参数
	 * 
	 * @param url 请求头地址信息
	 * @return  封装后的url 包含公共参数
	 */
	public String appendCommonParams(String url) {
    	// Every parameter starts with '&', so url is expected to already carry a '?' query; for
    	// example "list?p=1" becomes "list?p=1&cuid=...&svr=...", always in this order.
    	StringBuffer sb = new StringBuffer();
    	sb.append("&cuid=").append(urlEncode(cuid));
    	sb.append("&svr=").append(urlEncode(appVersionName));
    	// The version code is an int and needs no encoding.
    	sb.append("&vcode=").append(appVersionCode);
    	sb.append("&ovr=").append(urlEncode(osVersion));
    	sb.append("&device=").append(urlEncode(deviceInfo));
    	sb.append("&app_id=").append("APP_ID_PLACEHOLDER");
    	sb.append("&channel_id=").append(urlEncode(channelId));
    	// The IMEI ("0" when unavailable) is sent encrypted with the CUID, not in clear text.
    	sb.append("&client_id=").append(encryptAndEncode(imei));
    	return url += new String(sb);
    }

	/**
	 * 读SystemSettings中的CUID
	 * 
	 * @return 如果当前Settings尚未存储CUID，则读取外存中的备份中的CUID; 如果这也没有，则根据IMEI
	 *         +ANDROIDID+UUID生成CUID后返回
	 * 
	 */
	public String createCuid() {
		logger.log("**** createCuid ****");
		// Each check throws SecurityException when the permission is not granted, before any
		// identifier is read or written.
		requirePermission(context, android.Manifest.permission.READ_PHONE_STATE);
		requirePermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// This local imei shadows the field and is "" rather than "0" when unavailable.
		String imei = getImei();
		String androidID = getAndroidId(context);
		logger.log("imei " + imei);
		logger.log("android id = " + androidID);

		/* 读取备份的CUID */
		String cuid = "";
		try {
			// The system setting is the first source; a failure is logged and leaves cuid empty.
			cuid = android.provider.Settings.System.getString(context.getContentResolver(), "com.zendalia.stub.cuid.20140311.v1");
			logger.log("<<< Try to get CUID from sys");
		} catch (Exception e) {
			logger.log("Settings.System.getString or putString failed", e);
		}

		// Found in settings: the external backup is rewritten so it holds the same value.
		if (!TextUtils.isEmpty(cuid)) {
			/* 备份 */
			writeCuidBackup(cuid);
		} else {// 系统没有CUID备份
			cuid = readCuidBackup();

			if (!TextUtils.isEmpty(cuid)) {
				/* 把得到的备份CUID写到系统中，修复系统CUID丢失 */
				logger.log("<<< Get CUID from ext");
				// Restores the settings copy from the backup; without WRITE_SETTINGS this is
				// silently skipped.
				writeSystemSetting("com.zendalia.stub.cuid.20140311.v1", cuid);
			}

			if (TextUtils.isEmpty(cuid)) {// 外存备份的CUID为空 则由UUID生成
				String uuid = UUID.randomUUID().toString();
				// The random UUID makes the hash unique even when IMEI and Android id are both
				// empty; storing it in both places lets later calls reuse it.
				cuid = Md5Util.md5Hex((imei + androidID + uuid).getBytes(), true);
				logger.log("CUID-generated");
				writeSystemSetting("com.zendalia.stub.cuid.20140311.v1", cuid);
				writeCuidBackup(cuid);
			}
		}
		return cuid;
	}

	/**
	 * 返回通过CUID加密后的数据
	 * 
	 * @param src 待加密的原文数据
	 * @return cipher text 密文
	 */
	public String encryptWithCuid(String src) {
		String output = src;
		try {
			// On any exception the unencrypted src is returned.
			output = AesCipher.encrypt(cuid, src);
		} catch (Exception e) {
			logger.log("encrypt ChannelID error.", e);
		}
		return output;
	}

	/**
	 * Assigned in the constructor, so it stays null until the first getInstance call.
	 */
	public static String channelId;

	/**
	 * confirm permission
	 * 
	 * @throws SecurityException 未授权时抛出
	 */
	private static void requirePermission(Context context, String permission) {
		if (!hasPermission(context, permission)) {
			throw new SecurityException("Permission Denial: requires permission " + permission);
		}
	}

	/**
	 * 写备份CUID
	 * 
	 * @param cuid CUID
	 */
	private static void writeCuidBackup(String cuid) {
		// Null or empty values are never written, so the backup file never holds an empty id.
		if (TextUtils.isEmpty(cuid)) {
			return;
		}

		File file = new File(Environment.getExternalStorageDirectory(), "zendalia/.cuid");
		FileWriter fw = null;
		try {
			File dirFile = new File(file.getParent());
			// Creates the parent folder if needed; the file is then overwritten, not appended.
			dirFile.mkdirs();
			fw = new FileWriter(file, false);

			// AES-encrypts with the same constant arguments that readCuidBackup decrypts with,
			// then Base64-encodes the result; the reader undoes these steps in reverse order.
			String encoded = Base64Codec.encode(AesCipher.aesEncrypt("KEY_PLACEHOLDER_", "KEY_PLACEHOLDER_", cuid.getBytes()), "utf-8");
			logger.log(">>> Write encoded CUID backup");
			fw.write(encoded);
			fw.flush();
			fw.close();
		} catch (IOException e) {
			logger.log("Write sdcard backup fail!\r\n", e);
		} catch (Exception e) {
			logger.log("Encode sdcard backup fail!\r\n", e);
		} finally {
			CommonUtils.closeQuietly(fw);
		}

	}

	/**
	 * 读备份的CUID
	 * 
	 * @return 备份的CUID
	 */
	private static String readCuidBackup() {
		String output = "";

		File backupFile = new File(Environment.getExternalStorageDirectory(), "zendalia/.cuid");
		try {
			FileReader fr = new FileReader(backupFile);
			BufferedReader br = new BufferedReader(fr);
			String line;
			StringBuilder builder = new StringBuilder();
			// Lines are joined without separators, matching the single unbroken string that
			// writeCuidBackup writes.
			while ((line = br.readLine()) != null) {
				builder.append(line);
			}
			br.close();

			String rCuid = builder.toString();
			// Whitespace-only contents count as empty and yield "".
			if (!TextUtils.isEmpty(rCuid.trim())) {
				output = new String(AesCipher.aesDecrypt("KEY_PLACEHOLDER_", "KEY_PLACEHOLDER_", Base64Codec.decode(builder.toString().getBytes())));
			}
		} catch (FileNotFoundException e) {
			// A missing file is the normal first-run case and yields "".
			logger.log("No sdcard backup found!");
		} catch (IOException e) {
			logger.log("Read sdcard backup fail!\r\n", e);
		} catch (Exception e) {
			logger.log("Decode sdcard backup fail!\r\n", e);
		}

		return output;
	}

	/**
	 * 写备份数据到系统
	 * 
	 * @param key          键
	 * @param value        值
	 */
	private void writeSystemSetting(String key, String value) {
		// Without WRITE_SETTINGS nothing is written and no error is raised.
		if (hasPermission(context, android.Manifest.permission.WRITE_SETTINGS)) {
			try {
				android.provider.Settings.System.putString(context.getContentResolver(), key, value);
			} catch (Exception e) {
				logger.log("Settings.System.getString or putString failed", e);
			}
		}
	}

	/**
	 * 判断是否已经获取权限
	 * 
	 * @param permission
	 *            权限名称
	 * @return 授权状态
	 */
	private static boolean hasPermission(Context context, String permission) {
		// Passes when either the calling process or the app itself holds the permission.
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 获取当前app版本名称
	 * 
	 * @param context 上下文对象
	 * @return  版本名称,获取失败返回"0"
	 */
	public static String getAppVersionName(Context context) {
		// Stays "0" when the package lookup fails.
		String versionName = "0";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	private int getAppVersionCode(Context context) {
		// Stays 0 when the package lookup fails.
		int versionCode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * URL编码
	 * 
	 * @param src 编码前数据
	 * @return 编码后数据
	 */
	public static String urlEncode(String src) {
		String output = src;
		try {
			// On UnsupportedEncodingException the input is returned unencoded.
			output = URLEncoder.encode(src, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * 设备基本信息初始化(OS 版本及IMEI)
	 */
	private synchronized void initDeviceInfo() {
		/* 获取设备基本信息 */
		osVersion = Build.VERSION.RELEASE;
		// A missing OS version becomes "0.0"; otherwise underscores become hyphens.
		if (TextUtils.isEmpty(osVersion)) {
			osVersion = "0.0";
		} else {
			osVersion = osVersion.replace("_", "-");
		}

		imei = getImei();
		if (TextUtils.isEmpty(imei)) {
			// A missing IMEI becomes "0", which appendCommonParams still encrypts and sends.
			imei = "0";
		}
		deviceModel = Build.MODEL;
		if (TextUtils.isEmpty(deviceModel)) {
			deviceModel = "NUL";
		} else {
			deviceModel = deviceModel.replace("_", "-");
		}

		deviceManufacturer = Build.MANUFACTURER;
		if (TextUtils.isEmpty(deviceManufacturer)) {
			deviceManufacturer = "NUL";
		} else {
			deviceManufacturer = deviceManufacturer.replace("_", "-");
		}

		// Underscores were replaced by hyphens so this '_' is the only separator; for example
		// "Foo_Co" and "X_1" give "Foo-Co_X-1".
		deviceInfo = deviceManufacturer + "_" + deviceModel;

		SharedPreferences preferences = context.getSharedPreferences("hj_wanka_settings", Context.MODE_PRIVATE);
		String cuidCache = preferences.getString("hj_cuid_cache", "");
		// The CUID is created only when no cached copy exists; commit writes it synchronously, so
		// later starts skip createCuid.
		if (TextUtils.isEmpty(cuidCache)) {
			cuid = createCuid();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("hj_cuid_cache", cuid);

			editor.commit();
		} else {
			cuid = cuidCache;
		}

		appVersionName = getAppVersionName(context);
		appVersionCode = getAppVersionCode(context);
	}

	private String getImei() {
		String imei = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				imei = tm.getDeviceId();
			}
		} catch (Exception e) {
			logger.log("Read IMEI failed", e);
		}

		// Values containing ':' are dropped, and a null or empty result becomes "".
		imei = sanitizeImei(imei);

		return TextUtils.isEmpty(imei) ? "" : imei;
	}

	/**
	 * 含有":"的IMEI视为无效
	 * 
	 * @param imei IMEI
	 * @return 处理后的IMEI,无效时返回""
	 */
	private String sanitizeImei(String imei) {
		// For example "12:34" returns "", while "12345" and null pass through unchanged.
		if (imei != null && imei.contains(":")) {
			imei = "";
		}
		return imei;
	}
}
