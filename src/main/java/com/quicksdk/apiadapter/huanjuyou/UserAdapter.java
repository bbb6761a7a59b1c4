/*
 * Keeps the current channel user and links QuickSDK's login, logout, role-report and
 * account-switch calls to the channel SDK and the QuickSDK notifiers. login only opens the channel
 * UI. The result returns through SdkAdapter's listener, which calls loginSuccessed to store a
 * UserInfo and pass it, with the login notifier, to Connect.login. logout and channel logouts both
 * go through logoutSuccessed, which clears that user. setGameRoleInfo takes the uid and name from
 * the stored user, builds an MD5-signed role record and uploads it through SDKManager.
 */
package com.quicksdk.apiadapter.huanjuyou;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.ixnetia.hjyGameSs.SDKManager;
import com.ixnetia.hjyGameSs.bean.PlayerBean;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.hjyGameSs.utils.MD5Util;

public class UserAdapter implements IUserAdapter {
	/**
	 * Null until a login or account switch succeeds, and null again after logoutSuccessed;
	 * getUserInfo and setGameRoleInfo both read it.
	 */
	private UserInfo userInfo = null;
	private String TAG = ActivityAdapter.logTag;
	
	public static UserAdapter getInstance() {
		return UserAdapterHolder.instance;
	}
	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	/**
	 * Success is not reported here, because the channel answers through onLogin in SdkAdapter's
	 * listener. Only an exception from opening the UI is handled, as an ExNode.LOGIN report plus a
	 * failure callback.
	 */
	@Override
	public void login(final Activity activity) {
		Log.d(TAG, "login");
		try {

			SDKManager.showLoginUI(activity);
		} catch (final Exception e) {

			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}

	/**
	 * 登录取消
	 */
	public void loginCanceled() {
		Log.d(TAG, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	/**
	 * 登录失败
	 */
	public void loginFailed(String content) {
		Log.e(TAG, "login failed content：" + content);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onFailed(content == null ? "" : content, "");
		}
	}

	/**
	 * 登录失败，抛出异常时用
	 */
	public void loginFailed(Throwable e) {
		Log.e(TAG, "login failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onFailed(e.getMessage(), "");
		}
	}

	/**
	 * 登录成功
	 */
	public void loginSuccessed(Activity activity, String uid, String userName, String token) {
		Log.d(TAG, "login successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		// No notifier is called directly; the login notifier goes to Connect.login together with
		// the new UserInfo.
		Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());
	}

	/**
	 * Makes no channel logout call; the local user is cleared and success is reported at once.
	 */
	@Override
	public void logout(final Activity activity) {
		Log.d(TAG, "logout");
		try {
			logoutSuccessed();
		} catch (final Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}

	/**
	 * 注销失败
	 */
	public void logoutFailed(String content) {
		Log.e(TAG, "logout failed content：" + content);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(content == null ? "" : content, "");
		}
	}

	/**
	 * 注销失败，抛出异常时用
	 */
	public void logoutFailed(Throwable e) {
		Log.e(TAG, "logout failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(e.getMessage(), "");
		}
	}

	/**
	 * 注销成功
	 */
	public void logoutSuccessed() {
		Log.d(TAG, "logout successed");
		// Cleared before notifying, so a notifier that calls getUserInfo sees null.
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}
	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
		Log.d(TAG, "setGameRoleInfo");

		CheckGameRoleInfo.setGameRoleInfo(info);
		// Becomes the text "true" or "false".
		String roleType = isCreate + "";

		String gameId = ConfigUtils.getGameId();
		// A new role uses the current time in milliseconds; otherwise the value supplied by the
		// game is used.
		String roleCreateTime = isCreate ? System.currentTimeMillis() + "" : info.getRoleCreateTime();
		// Null or empty becomes "". A value of 10 characters or fewer is kept as given; a longer
		// one is cut, so 1234567890123 becomes 1234567890.
		if (TextUtils.isEmpty(roleCreateTime)) {
			roleCreateTime = "";
		} else if (roleCreateTime.length() > 10) {
			// 只保留前10位（秒级时间戳）
			try {
				roleCreateTime = roleCreateTime.substring(0, 10);
			} catch (Exception e) {

			}
		}

		// Before login or after logout, uid and user name are sent as empty strings.
		String uid = "";
		if (userInfo != null) {
			uid = userInfo.getUID();
		}

		String uName = "";
		if (userInfo != null) {
			uName = userInfo.getUserName();
		}
		// Fields are read from info without null checks. A null field is signed as the text null
		// but passed to PlayerBean as null.
		String serverId = info.getServerID();
		String serverName = info.getServerName();
		String userRoleId = info.getGameRoleID();
		String userRoleName = info.getGameRoleName();
		String userRoleBalance = info.getGameBalance();
		String vipLevel = info.getVipLevel();
		String gameRoleLevel = info.getGameRoleLevel();
		// Sent as "0", matching the literal 0 used for gameRoleMoney in the signed string.
		String userRoleMoney = "0";
		String partyId = info.getPartyId();
		String partyName = info.getPartyName();
		String gameRoleGender = info.getGameRoleGender();
		String gameRolePower = info.getGameRolePower();
		String partyRoleId = info.getPartyRoleId();
		String partyRoleName = info.getPartyRoleName();
		String profession = "1";
		String friendlist = "1";
		// 签名串：参数按名称排序拼接，末尾附加游戏密钥后取MD5
		String signData = "gameId=" + gameId + "&" + "gameRoleGender=" + gameRoleGender + "&" + "gameRoleMoney=" + 0
				+ "&" + "gameRolePower=" + gameRolePower + "&" + "partyId=" + partyId + "&" + "partyName=" + partyName
				+ "&" + "roleCreateTime=" + roleCreateTime + "&" + "serverId=" + serverId + "&" + "serverName="
				+ serverName + "&" + "uid=" + uid + "&" + "userRoleBalance=" + userRoleBalance + "&" + "userRoleId="
				+ userRoleId + "&" + "userRoleLevel=" + gameRoleLevel + "&" + "userRoleName=" + userRoleName + "&"
				+ "vipLevel=" + vipLevel + "&" + "key=" + ConfigUtils.getGameKey();
		// Any change to the field order, names or values in signData changes this MD5. uName,
		// partyRoleId, partyRoleName, profession, friendlist and roleType are sent outside the
		// signed string.
		String gameRoleSign = MD5Util.getMD5(signData);

		Log.d(TAG, "setGameRoleInfo sign===" + gameRoleSign);

		// The arguments are positional Strings, so swapping two of them still compiles but sends
		// values under the wrong fields. The signed values must equal the ones passed here.
		PlayerBean playerBean = new PlayerBean(roleType, gameId, roleCreateTime, uid, uName, serverId, serverName,
				userRoleId, userRoleName, userRoleBalance, vipLevel, gameRoleLevel, userRoleMoney, partyId, partyName,
				gameRoleGender, gameRolePower, gameRoleSign, partyRoleId, partyRoleName, profession, friendlist);
		SDKManager.Upload(playerBean);
	}

	/**
	 * 切换账号取消
	 */
	public void switchAccountCanceled() {
		Log.d(TAG, "switchAccount canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}

	/**
	 * 切换账号失败
	 */
	public void switchAccountFailed(String content) {
		Log.e(TAG, "switchAccount failed content：" + content);
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(content == null ? "" : content, "");
		}
	}

	/**
	 * 切换账号成功
	 */
	public void switchAccountSuccessed(Activity activity, String uid, String userName, String token) {
		// Works like loginSuccessed, except that Connect.login receives the switch-account
		// notifier.
		Log.d(TAG, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
	}

}
