package standin;

/**
 * Stand-in backend: the api_types of one area — 收银员与财务.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 */
final class RoleApis {
    private RoleApis() {
    }

    static void register(StandInServer s) {
    }
}
