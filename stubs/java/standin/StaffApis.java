package standin;

/**
 * Stand-in backend: the api_types of one area — 店铺资料、店员、分店、设置、登录与退款密码、换购.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 */
final class StaffApis {
    private StaffApis() {
    }

    static void register(StandInServer s) {
    }
}
