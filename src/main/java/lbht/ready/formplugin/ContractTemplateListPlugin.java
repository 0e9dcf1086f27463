/*
 * Guards two list actions on contract templates so they act on exactly one selected row. The copy
 * operation is cancelled with a tip when the selection size is not one. The fxyz_edittemplate
 * toolbar item also needs one row, and then checks the database for that row being flagged latest.
 * A latest row in status C has its id left in the list page cache under templateid, for a form
 * opened from this list to pick up. A latest row in any other status cancels the click and runs
 * the edit operation instead.
 */
package lbht.ready.formplugin;

import java.util.EventObject;

import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * @Desc 合同模板列表插件
 */
public class ContractTemplateListPlugin extends AbstractListPlugin {

    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        super.beforeDoOperation(args);
        FormOperate oper = (FormOperate) args.getSource();
        switch (oper.getOperateKey()) {
            case "copy":
                // Zero rows and several rows both fail this check, so batch copying is refused.
                if (this.getSelectedRows().size() != 1) {
                    this.getView().showTipNotification("\u4e0d\u652f\u6301\u6279\u91cf\u8c03\u6574\uff0c\u8bf7\u9009\u62e9\u4e00\u6761\u6570\u636e!");
                    args.setCancel(true);
                    return;
                }
                break;
        }
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
    }

    @Override
    public void beforeItemClick(BeforeItemClickEvent evt) {
        super.beforeItemClick(evt);
        switch (evt.getItemKey()) {
            case "fxyz_edittemplate":
                if (this.getSelectedRows().size() != 1) {
                    this.getView().showTipNotification("\u8bf7\u9009\u62e9\u4e00\u6761\u6570\u636e\u8fdb\u884c\u8c03\u6574!");
                    evt.setCancel(true);
                    return;
                }
                // The query matches only when the selected id is also flagged
                // fxyz_islatesttemplate, so adjusting an older version falls into the else branch
                // below and is cancelled.
                boolean exists = QueryServiceHelper.exists("fxyz_contracttemplate", new QFilter[]{
                        new QFilter("id", "=", this.getSelectedRows().get(0).getPrimaryKeyValue()),
                        new QFilter("fxyz_islatesttemplate", "=", true)
                });
                if (exists) {
                    //状态为C时缓存模板id，其余状态转为修改操作
                    if ("C".equals(this.getSelectedRows().get(0).getBillStatus())) {
                        this.getPageCache().put("templateid", this.getSelectedRows().get(0).getPrimaryKeyValue().toString());
                    } else {
                        evt.setCancel(true);
                        this.getView().invokeOperation("edit");
                    }
                } else {
                    this.getView().showTipNotification("\u53ea\u80fd\u5bf9\u6700\u65b0\u6a21\u677f\u8fdb\u884c\u8c03\u6574!");
                    evt.setCancel(true);
                    return;
                }
                break;
        }
    }
}
