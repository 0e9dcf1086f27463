// Platform stand-in: save service, writes a copy of a bill to the store.
package kd.bos.servicehelper.operation;

import static kd.bos.servicehelper.BusinessDataServiceHelper.STORE;

import kd.bos.dataentity.entity.DynamicObject;

public class SaveServiceHelper {
    private static long lastId;

    public static void update(DynamicObject bill) {
        if (bill.get("id") == null)
            bill.set("id", ++lastId);
        bill.fromDatabase = true;
        STORE.put(bill.getLong("id"), bill.copy());
    }
}
