package cashier.session;

import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.dao.entity.common.User;
import com.velritia.panda.module.common.user.UserSession;

public class ClerkUser extends UserSession {
    private static ClerkUser instance;

    @Override
    public User loadCurrentUser() {
        return getCashier();
    }

    private ClerkUser() {
        this.userKey = "clerk";
        this.storeKey = "clerk_store";
    }

    private static synchronized void ensureInstance() {
        if (instance == null)
            instance = new ClerkUser();
    }

    public static ClerkUser getInstance() {
        ensureInstance(); return instance;
    }

    public Cashier getCashier() {
        return (Cashier) getUser(Cashier.class);
    }

    @Override
    public void logout() {
        super.logout();
    }

    @Override
    public boolean hasValidUser() {
        try {
            final Cashier cashier = getCashier();
            if (cashier == null)
                return false;

            return cashier.getPhone().equals("");
        } catch (Exception e) {
            e.printStackTrace(); }

        return false;
    }
}
