/*
 * Signs text as the lower-case hex MD5 from MD5Util.
 */
package net.sourceforge.simcpux;

import com.ixnetia.hjyGameSs.utils.MD5Util;

public class SignUtil {

    public static String sign(String content) {
        return MD5Util.getMD5(content);
    }
}
