package standin;

/**
 * Stand-in backend: the api_types of one area — 满减、裂变、礼金与助力礼金.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 */
final class PromoApis {
    private PromoApis() {
    }

    static void register(StandInServer s) {
    }
}
