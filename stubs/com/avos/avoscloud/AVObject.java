// Stand-in for the LeanCloud client's AVObject (no registry serves it): an object's fields.
package com.avos.avoscloud;

import java.util.Map;

public class AVObject {

    private Map<String, Object> fields;

    AVObject(Map<String, Object> fields) {
        this.fields = fields;
    }

    public String getString(String key) {
        Object value = fields.get(key);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(fields.get(key));
    }
}
