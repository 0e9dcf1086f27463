// Platform stand-in: query service over the store.
package kd.bos.servicehelper;

import java.util.Arrays;

import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {
    public static boolean exists(String entity, QFilter[] filters) {
        return BusinessDataServiceHelper.STORE.values().stream().anyMatch(bill ->
                bill.getDataEntityType().getName().equals(entity) && Arrays.stream(filters).allMatch(f -> f.test(bill)));
    }
}
