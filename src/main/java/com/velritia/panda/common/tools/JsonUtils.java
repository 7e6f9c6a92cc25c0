/*
 * Copies key-value pairs from one fastjson object into another, turning a plain Java object into a
 * JSONObject first.
 */
package com.velritia.panda.common.tools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * JSON工具类
 */
public class JsonUtils {

    /**
     * 合并
     */
    public static JSONObject mergeObject(Object source, JSONObject target) {
        return mergeJson((JSONObject) JSON.toJSON(source), target);
    }

    /**
     * 合并JSON，将target的键值对放入到source中
     */
    public static JSONObject mergeJson(JSONObject source, JSONObject target) {
        // source is changed in place and returned, and target values replace existing keys:
        // {a:1,b:2} merged with {b:3} gives {a:1,b:3}.
        for (String key : target.keySet()) {
            source.put(key, target.get(key));
        }
        return source;
    }
}
