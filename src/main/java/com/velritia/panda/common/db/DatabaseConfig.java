package com.velritia.panda.common.db;

public interface DatabaseConfig {
    /**
     * Both builders in DbPlugin open this file. Renaming it starts an empty database and abandons
     * the old records.
     */
    String databaseName = "push_history.db";
}
