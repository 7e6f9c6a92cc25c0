/*
 * Keeps a single lazily created session for the logged-in cashier, stored under its own user and
 * store keys, and exposes the cashier, its encrypted id and a demo-account check.
 */
package cashier.session;

import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.module.common.user.UserSession;

import crypto.aes.AesCipher;

public class ClerkUser extends UserSession<Cashier> {
    private static ClerkUser instance;

    @Override
    public Cashier loadCurrentUser() {
        return getCashier();
    }

    private ClerkUser() {
        // These keys, inherited from UserSession, keep this session's stored data apart from other
        // session types.
        this.userKey = "clerk";
        this.storeKey = "clerk_store";
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    private static synchronized void ensureInstance() {
        if (instance == null)
            instance = new ClerkUser();
    }

    public static ClerkUser getInstance() {
        ensureInstance(); return instance;
    }

    /**
     * 加密后的收银员id
     */
    public static String getEncryptCashierId() {
        // Encrypts the decimal text of the cashier id with the default AES key; a missing cashier
        // makes this throw.
        return AesCipher.encrypt(String.valueOf(getInstance().getCashier().getId()));
    }

    public Cashier getCashier() {
        return (Cashier) getUser(Cashier.class);
    }

    @Override
    public void logout() {
        super.logout();
    }

    @Override
    public boolean isDemoAccount() {
        // Returns false when no cashier is stored, when the phone differs from a fixed demo
        // number, or when any exception occurs, such as a null phone.
        try {
            final Cashier cashier = getCashier();
            if (cashier == null)
                return false;

            return cashier.getPhone().equals("18811111111");
        } catch (Exception e) {
            e.printStackTrace(); }

        return false;
    }
}
