package standin;

/**
 * Stand-in backend: the api_types of one area — 收款、二维码、交易与对账.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 */
final class CashApis {
    private CashApis() {
    }

    static void register(StandInServer s) {
    }
}
