/*
 * Converts between numeric account-type ids and their display names in both directions, using two
 * hash maps holding the same two pairs. A lookup that misses returns an empty string or -1 rather
 * than null.
 */
package com.velritia.panda.common.constant;

import java.util.HashMap;

public class AccountTypeConverter {

    private HashMap<Integer, String> idToName;

    private HashMap<String, Integer> nameToId;

    /**
     * Both maps must be filled here, because getName and getId call them with no null check on the
     * map itself.
     */
    public AccountTypeConverter() {
        initIdToNameMap();
        initNameToIdMap();
    }

    public static AccountTypeConverter newInstance() {
        return new AccountTypeConverter();
    }

    private void initIdToNameMap() {
        idToName = new HashMap<>();
        idToName.put(1, "个人");
        idToName.put(2, "公司");
    }

    private void initNameToIdMap() {
        nameToId = new HashMap<>();
        nameToId.put("个人", 1);
        nameToId.put("公司", 2);
    }

    public String getName(int id) {
        return idToName.get(id) == null ? "":idToName.get(id);
    }

    public int getId(String name) {
        return nameToId.get(name) == null ? -1:nameToId.get(name);
    }
}
