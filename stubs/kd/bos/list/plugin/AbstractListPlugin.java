// Platform stand-in: list plug-in base, with its selected rows.
package kd.bos.list.plugin;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.plugin.AbstractFormPlugin;

public abstract class AbstractListPlugin extends AbstractFormPlugin {
    private final List<ListSelectedRow> selectedRows = new ArrayList<>();

    public List<ListSelectedRow> getSelectedRows() { return selectedRows; }

    public static class ListSelectedRow {
        private final DynamicObject bill;

        /**
         * Reads a live bill; platform rows hold values fixed at selection.
         */
        public ListSelectedRow(DynamicObject bill) { this.bill = bill; }

        public Object getPrimaryKeyValue() { return bill.get("id"); }

        public String getBillStatus() { return bill.getString("status"); }
    }
}
