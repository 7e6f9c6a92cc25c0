/*
 * Holds the single finance session, a UserSession of Finance stored under its own user and store
 * keys. It also decides whether the stored user is the demo account.
 */
package app.finance.user;

import com.velritia.panda.dao.entity.finance.Finance;
import com.velritia.panda.module.common.user.UserSession;

public class FinanceUser extends UserSession<Finance> {

    private static FinanceUser instance;

    @Override
    public Finance loadCurrentUser() {
        return getFinanceUser();
    }

    private FinanceUser() {
        this.userKey = "finance";
        this.storeKey = "finance_store";
    }

    /**
     * Synchronized so that concurrent first calls to getInstance create only one instance.
     */
    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new FinanceUser();
        }
    }

    public static FinanceUser getInstance() {
        createInstance();
        return instance;
    }

    public Finance getFinanceUser() {
        return (Finance) getUser(Finance.class);
    }

    // true only when the stored user has this fixed phone number
    @Override
    public boolean isDemoAccount() {
        // A null phone makes equals throw, and the catch turns that into false, along with any
        // error from loading the user.
        try {
            Finance finance = getFinanceUser();
            if (finance != null && finance.getPhone().equals("18811111111")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
