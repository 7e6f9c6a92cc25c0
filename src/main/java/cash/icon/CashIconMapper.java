/*
 * Picks the drawable resource for a cash-in record from its group and pay type, with group 4
 * taking precedence over any pay type.
 */
package cash.icon;

import com.velritia.panda.R;

public class CashIconMapper {
    public static int getCashInIcon(int group, int payType) {
        if (group == 4) {
            return R.drawable.ic_vip_card_order;
        }

        // Pay types 1 and 3 share one icon, 2 and 4 share another, 5 gets the VIP card icon, and
        // any other value falls back to the type-1 icon.
        switch (payType) {
            case 1:
                return R.drawable.ic_cash_in_wx;
            case 2:
                return R.drawable.ic_cash_in_zfb;
            case 3:
                return R.drawable.ic_cash_in_wx;
            case 4:
                return R.drawable.ic_cash_in_zfb;
            case 5:
                return R.drawable.ic_vip_card_order;
            default:
                return R.drawable.ic_cash_in_wx;
        }
    }
}
