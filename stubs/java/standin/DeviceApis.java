package standin;

/**
 * Stand-in backend: the api_types of one area — 打印、推送、分享与收款硬件.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 */
final class DeviceApis {
    private DeviceApis() {
    }

    static void register(StandInServer s) {
    }
}
