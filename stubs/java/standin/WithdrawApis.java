package standin;

/**
 * Stand-in backend: the api_types of one area — 提现、提现密码、银行卡与结算.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 */
final class WithdrawApis {
    private WithdrawApis() {
    }

    static void register(StandInServer s) {
    }
}
