// Stand-in for the platform's part: takes a template named by args[0] from V1.0 to an audited
// V2.0 through the plug-ins, and prints what the bill form showed and the stored bills.
package lbht.ready;

import java.util.EventObject;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.form.IFormView;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.plugin.AbstractListPlugin.ListSelectedRow;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import lbht.ready.formplugin.ContractTemplateListPlugin;
import lbht.ready.formplugin.ContractTemplatePlugin;
import lbht.ready.operate.ContractTemplateOpPlugIn;

public class ContractTemplateExample {
    static final String ENTITY = "fxyz_contracttemplate";
    /**
     * operate sets these status letters and saves without any status check, so audit here accepts
     * a bill never submitted, unlike the platform's audit, which requires a submitted bill.
     */
    static final Map<String, String> STATUS = Map.of("submit", "B", "audit", "C", "unaudit", "A");

    public static void main(String[] args) {
        ContractTemplateListPlugin list = openList();
        ContractTemplatePlugin bill = openBill(list.getView(), null);
        bill.getModel().setValue("name", args[0]);
        operate(bill, "save");
        operate(bill, "edittemplate");
        // by hand, as the web office editor's save does
        bill.getModel().setValue("fxyz_tempdocurl", "weboffice/" + bill.getModel().getValue("id") + ".docx");
        operate(bill, "save");
        operate(bill, "submit");
        operate(bill, "audit");
        list.getSelectedRows().add(new ListSelectedRow(bill.getModel().getDataEntity()));
        ContractTemplatePlugin adjusted = adjust(list);
        operate(adjusted, "save");
        operate(adjusted, "submit");
        operate(adjusted, "audit");
        System.out.println(bill.getView().shown);
        BusinessDataServiceHelper.STORE.values().forEach(System.out::println);
    }

    static ContractTemplateListPlugin openList() {
        ContractTemplateListPlugin list = new ContractTemplateListPlugin();
        list.setView(new IFormView(ENTITY, null));
        list.initialize();
        return list;
    }

    // new data; a copy: the defaults, then copyOf's other values but its id
    static ContractTemplatePlugin openBill(IFormView parent, DynamicObject copyOf) {
        ContractTemplatePlugin bill = new ContractTemplatePlugin();
        bill.setView(new IFormView(ENTITY, parent));
        bill.initialize();
        bill.getModel().createNewData();
        if (copyOf == null) {
            bill.afterCreateNewData(new EventObject(bill));
        } else {
            copyOf.values.remove("id");
            copyOf.values.forEach(bill.getModel().getDataEntity().values::putIfAbsent);
            bill.afterCopyData(new EventObject(bill));
        }
        return bill;
    }

    static boolean cancelled(AbstractFormPlugin plugin, String key) {
        BeforeDoOperationEventArgs args = new BeforeDoOperationEventArgs(new FormOperate(key));
        plugin.beforeDoOperation(args);
        return args.isCancel();
    }

    // false when cancelled
    static boolean operate(ContractTemplatePlugin bill, String key) {
        if (cancelled(bill, key))
            return false;
        DynamicObject entity = bill.getModel().getDataEntity();
        if (STATUS.containsKey(key))
            entity.set("status", STATUS.get(key));
        else if (!"save".equals(key))
            return true;
        SaveServiceHelper.update(entity);
        ContractTemplateOpPlugIn op = new ContractTemplateOpPlugIn();
        PreparePropertysEventArgs prepare = new PreparePropertysEventArgs();
        op.onPreparePropertys(prepare);
        DynamicObject loaded = new DynamicObject(ENTITY);
        // The operation plug-in sees only the fields it listed, copied from the model instead of
        // loaded from the database.
        prepare.getFieldKeys().forEach(field -> loaded.set(field, entity.get(field)));
        op.afterExecuteOperationTransaction(new AfterOperationArgs(key, new DynamicObject[]{loaded}));
        return true;
    }

    // null when cancelled
    static ContractTemplatePlugin copy(ContractTemplateListPlugin list) {
        return cancelled(list, "copy") ? null : openBill(list.getView(), BusinessDataServiceHelper.loadSingle(list.getSelectedRows().get(0).getPrimaryKeyValue(), ENTITY));
    }

    static ContractTemplatePlugin adjust(ContractTemplateListPlugin list) {
        BeforeItemClickEvent evt = new BeforeItemClickEvent("fxyz_edittemplate");
        list.beforeItemClick(evt);
        return evt.isCancel() ? null : copy(list);
    }
}
