// Platform stand-in: a bill, its entity name and field values.
package kd.bos.dataentity.entity;

import java.util.Map;
import java.util.TreeMap;

public class DynamicObject {
    public final Map<String, Object> values = new TreeMap<>();
    private final String entity;
    public boolean fromDatabase;

    public DynamicObject(String entity) { this.entity = entity; }

    public Object get(String key) { return values.get(key); }

    public void set(String key, Object value) { values.put(key, value); }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public long getLong(String key) { return get(key) == null ? 0L : Long.parseLong(getString(key)); }

    public DynamicObject copy() {
        DynamicObject copy = new DynamicObject(entity);
        copy.values.putAll(values);
        return copy;
    }

    public Type getDataEntityType() { return new Type(); }

    public State getDataEntityState() { return new State(); }

    public class Type { public String getName() { return entity; } }

    public class State { public boolean getFromDatabase() { return fromDatabase; } }

    public String toString() { return entity + values; }
}
