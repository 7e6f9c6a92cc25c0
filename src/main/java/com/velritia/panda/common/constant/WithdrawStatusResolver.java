/*
 * Maps a withdrawal status code string to an icon, a string resource and a notification title. The
 * codes "-1", "0" and "1" select the fail, request and success variants. Any other value,
 * including null, takes the default, and since each equals call is made on the literal, a null
 * status never throws.
 */
package com.velritia.panda.common.constant;

import com.velritia.panda.R;

public final class WithdrawStatusResolver {

    public static int getStatusIcon(String status) {
        if ("-1".equals(status)) {
            return R.drawable.ic_withdraw_fail;
        } else if ("0".equals(status)) {
            return R.drawable.ic_withdraw_request;
        } else if ("1".equals(status)) {
            return R.drawable.ic_withdraw_success;
        }

        return R.drawable.ic_withdraw_request;
    }

    public static int getStatusStringRes(String status) {
        if ("-1".equals(status)) {
            return R.string.content_withdraw_fail;
        } else if ("1".equals(status)) {
            return R.string.content_withdraw_success;
        }

        // Also covers "0", because this method has no separate branch for it.
        return R.string.content_withdraw_request;
    }

    public static String getStatusMessage(String status) {
        if ("-1".equals(status)) {
            return "结算失败通知";
        } else if ("0".equals(status)) {
            return "结算中通知";
        } else if ("1".equals(status)) {
            return "结算成功通知";
        }

        return "发起结算通知";
    }
}
