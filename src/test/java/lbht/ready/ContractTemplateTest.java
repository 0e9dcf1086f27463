/*
 * Drives the contract template list and bill plug-ins through the example harness and checks which
 * copies, adjustments, document edits and submissions they allow. Each test gets a fresh list
 * plug-in. template() opens a bill under that list, runs the given operations and selects the
 * bill, so rows are selected in call order. The store and its id counter are static, so saved
 * bills pile up across tests and ids keep growing.
 */
package lbht.ready;

import static kd.bos.servicehelper.BusinessDataServiceHelper.STORE;
import static lbht.ready.ContractTemplateExample.*;
import static org.junit.jupiter.api.Assertions.*;

import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.plugin.AbstractListPlugin.ListSelectedRow;
import lbht.ready.formplugin.ContractTemplateListPlugin;
import lbht.ready.formplugin.ContractTemplatePlugin;
import org.junit.jupiter.api.Test;

class ContractTemplateTest {
    final ContractTemplateListPlugin list = openList();

    ContractTemplatePlugin template(String... operations) {
        ContractTemplatePlugin bill = openBill(list.getView(), null);
        // Gives the bill a document so that the document check seen in submitNeedsSavedDocument
        // does not stop the listed operations.
        bill.getModel().setValue("fxyz_tempdocurl", "doc");
        for (String key : operations)
            operate(bill, key);
        // The row holds the bill's own entity, so a later save's id and later status changes show
        // through it.
        list.getSelectedRows().add(new ListSelectedRow(bill.getModel().getDataEntity()));
        return bill;
    }

    /**
     * Throws if the view has shown nothing yet.
     */
    static String last(AbstractFormPlugin plugin) { return plugin.getView().shown.get(plugin.getView().shown.size() - 1); }

    /**
     * Reads the stored copy, so model edits made after the last save are not seen.
     */
    static Object stored(ContractTemplatePlugin bill, String key) { return STORE.get(bill.getModel().getValue("id")).get(key); }

    @Test
    void copyNeedsOneRow() {
        // With no selected row, copy is cancelled with a tip before get(0) is reached.
        assertNull(copy(list));
        assertTrue(last(list).startsWith("tip"));
        template("save");
        assertNotNull(copy(list));
    }

    @Test
    void adjustRefused() {
        ContractTemplatePlugin bill = template("save");
        template();
        // With two rows selected, the adjustment is refused with a tip.
        assertNull(adjust(list));
        assertTrue(last(list).startsWith("tip"));
        // Drops the unsaved second row, leaving the saved but unaudited first one.
        list.getSelectedRows().remove(1);
        assertNull(adjust(list));
        // An unaudited template is sent to the edit operation instead of being copied, and no
        // template id is cached.
        assertEquals("operation edit", last(list));
        assertNull(list.getPageCache().get("templateid"));
        // A template no longer marked latest is refused, even after a save.
        bill.getModel().setValue("fxyz_islatesttemplate", false);
        operate(bill, "save");
        assertNull(adjust(list));
        assertTrue(last(list).startsWith("tip"));
    }

    @Test
    void newTemplateTakesDefaults() {
        ContractTemplatePlugin bill = template();
        assertEquals("V1.0", bill.getModel().getValue("fxyz_version"));
        assertEquals("A", bill.getModel().getValue("status"));
    }

    @Test
    void adjustAuditedLatestTemplate() {
        ContractTemplatePlugin v1 = template("save", "submit", "audit");
        // Adjusting an audited latest template copies it as the next version, linked to v1 by id.
        ContractTemplatePlugin v2 = adjust(list);
        assertEquals("V2.0", v2.getModel().getValue("fxyz_version"));
        assertEquals(true, v2.getModel().getValue("fxyz_isadjust"));
        assertEquals(v1.getModel().getValue("id"), v2.getModel().getValue("fxyz_upstreamversion"));
        template("save");
        // The stored value is still the resource bundle's string default; saving an unrelated
        // template leaves it alone.
        assertEquals("true", stored(v1, "fxyz_islatesttemplate"));
        operate(v2, "save");
        // Saving the adjusted copy clears its upstream's flag, now stored as Boolean false.
        assertEquals(false, stored(v1, "fxyz_islatesttemplate"));
    }

    @Test
    void editTemplateDocument() {
        ContractTemplatePlugin bill = template();
        // Before the first save, the edit is refused with a tip.
        assertFalse(operate(bill, "edittemplate"));
        assertTrue(last(bill).startsWith("tip"));
        operate(bill, "save");
        operate(bill, "edittemplate");
        // The expected text is the view's record of showForm: the form id, then the custom
        // parameters in insertion order.
        assertEquals("form fxyz_weboffice{id=" + bill.getModel().getValue("id") + ", readonly=false}", last(bill));
        operate(bill, "submit");
        operate(bill, "edittemplate");
        assertTrue(last(bill).endsWith("readonly=true}"));
    }

    @Test
    void submitNeedsSavedDocument() {
        ContractTemplatePlugin bill = template();
        // An unsaved bill cannot be submitted, even though its model has a document.
        assertFalse(operate(bill, "submit"));
        bill.getModel().setValue("fxyz_tempdocurl", null);
        operate(bill, "save");
        bill.getModel().setValue("fxyz_tempdocurl", "doc");
        // A document set only in the model after the save does not let submit through.
        assertFalse(operate(bill, "submit"));
        assertTrue(last(bill).startsWith("tip"));
    }

    @Test
    void auditTogglesUpstreamEnable() {
        ContractTemplatePlugin v1 = template("save", "submit", "audit");
        ContractTemplatePlugin v2 = adjust(list);
        operate(v2, "audit");
        // Auditing v2 disables upstream v1 in the store, and unaudit enables it again; both values
        // are strings.
        assertEquals("0", stored(v1, "enable"));
        operate(v2, "unaudit");
        assertEquals("1", stored(v1, "enable"));
        STORE.remove(v1.getModel().getValue("id"));
        // With the upstream gone from the store, audit still goes through.
        assertTrue(operate(v2, "audit"));
    }
}
