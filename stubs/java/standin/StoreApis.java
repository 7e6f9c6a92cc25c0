package standin;

/**
 * Stand-in backend: the api_types of one area — 店铺首页、消息、店铺中心、更新、反馈（store-home）.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 */
final class StoreApis {
    private StoreApis() {
    }

    static void register(StandInServer s) {
    }
}
