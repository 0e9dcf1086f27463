// Platform stand-in: a query filter, field equal to value.
package kd.bos.orm.query;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private final String property;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.value = value;
    }

    public boolean test(DynamicObject bill) { return String.valueOf(value).equals(bill.getString(property)); }
}
