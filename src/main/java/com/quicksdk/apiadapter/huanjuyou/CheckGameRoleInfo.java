package com.quicksdk.apiadapter.huanjuyou;

import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Checks the role that the game passed and logs each required field that is empty.
 */
class CheckGameRoleInfo {

	static void setGameRoleInfo(GameRoleInfo info) {
		String tag = ActivityAdapter.logTag;
		if (info == null) {
			Log.e(tag, "gameRoleInfo is null");
			return;
		}
		String[][] required = { { "serverID", info.getServerID() }, { "serverName", info.getServerName() },
				{ "gameRoleID", info.getGameRoleID() }, { "gameRoleName", info.getGameRoleName() },
				{ "gameRoleLevel", info.getGameRoleLevel() } };
		for (String[] field : required) {
			if (TextUtils.isEmpty(field[1])) {
				Log.e(tag, "gameRoleInfo." + field[0] + " is empty");
			}
		}
	}
}
