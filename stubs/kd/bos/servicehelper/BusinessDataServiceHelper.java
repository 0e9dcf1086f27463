// Platform stand-in: data service, one in-memory store of bills by id.
package kd.bos.servicehelper;

import java.util.Map;
import java.util.TreeMap;

import kd.bos.dataentity.entity.DynamicObject;

public class BusinessDataServiceHelper {
    public static final Map<Long, DynamicObject> STORE = new TreeMap<>();

    public static DynamicObject loadSingle(Object pk, String entity) {
        DynamicObject bill = pk == null ? null : STORE.get(Long.valueOf(pk.toString()));
        return bill == null || !bill.getDataEntityType().getName().equals(entity) ? null : bill.copy();
    }
}
