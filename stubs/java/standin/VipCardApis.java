package standin;

/**
 * Stand-in backend: the api_types of one area — 会员卡.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 */
final class VipCardApis {
    private VipCardApis() {
    }

    static void register(StandInServer s) {
    }
}
