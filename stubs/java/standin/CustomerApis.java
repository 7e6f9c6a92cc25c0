package standin;

/**
 * Stand-in backend: the api_types of one area — 顾客管理（付费服务，试用与到期）.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 */
final class CustomerApis {
    private CustomerApis() {
    }

    static void register(StandInServer s) {
    }
}
