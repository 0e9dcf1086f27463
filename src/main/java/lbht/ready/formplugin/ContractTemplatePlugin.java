/*
 * Drives the contract template bill form through creating, adjusting and saving versions. New data
 * starts at version V1.0. A template id found in the parent list's page cache is taken over at
 * initialize. That id steers afterCopyData, which turns the copy into the next version of that
 * template, and the save operation, which clears the latest flag on the source template. Submit
 * requires the stored bill to carry a document URL, and edittemplate requires the record to be
 * saved first.
 */
package lbht.ready.formplugin;

import java.util.EventObject;

import kd.bos.bill.AbstractBillPlugIn;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

import lbht.common.util.TKContractOfficeUtil;

/**
 * @Desc 单据动态表单插件
 */
public class ContractTemplatePlugin extends AbstractBillPlugIn {

    @Override
    public void initialize() {
        super.initialize();
        // The template id is moved from the list's page cache, and only when there is a parent
        // view. A form opened on its own gets no id and acts as an ordinary new template.
        if (this.getView().getParentView() != null) {
            this.getPageCache().put("templateid", this.getView().getParentView().getPageCache().get("templateid"));
            // Removing the id from the parent cache keeps a later form opened from the same list
            // from reusing a stale id.
            this.getView().getParentView().getPageCache().remove("templateid");
        }
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        this.getModel().setValue("fxyz_version", "V1.0");
    }

    @Override
    public void afterLoadData(EventObject e) {
        super.afterLoadData(e);
    }

    @Override
    public void afterCopyData(EventObject e) {
        super.afterCopyData(e);
        // Only a copy started from an adjustment has a cached id; a plain copy keeps its copied
        // values.
        if (this.getPageCache().get("templateid") != null) {
            DynamicObject obj = BusinessDataServiceHelper.loadSingle(this.getPageCache().get("templateid"), "fxyz_contracttemplate");
            this.getModel().setValue("name", obj.getString("name"));
            // The copy is marked as an adjustment, and its version drops the first character of
            // the source version and adds 1.0: V1.0 gives 1.0 + 1.0 = 2.0, so V2.0. The source id
            // becomes fxyz_upstreamversion, which the operation plugin reads on audit.
            this.getModel().setValue("fxyz_isadjust", true);
            //版本号新增1
            this.getModel().setValue("fxyz_version", "V" + (Double.parseDouble(obj.getString("fxyz_version").substring(1)) + 1.0));
            //更新关联版本
            this.getModel().setValue("fxyz_upstreamversion", Long.valueOf(this.getPageCache().get("templateid")));
        }
    }


    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        super.beforeDoOperation(args);
        FormOperate operate = (FormOperate) args.getSource();
        switch (operate.getOperateKey()) {
            case "edittemplate": //调整
                // Only a record already read from the database is opened; a new unsaved bill is
                // refused.
                if (this.getModel().getDataEntity().getDataEntityState().getFromDatabase()) {
                    //按单据状态决定打开方式
                    if ("A".equals(this.getModel().getValue("status").toString())) {
                        TKContractOfficeUtil.OpenContractTemplateWebOffice(this.getView(), this.getModel().getValue("id"), false);
                    } else
                        TKContractOfficeUtil.OpenContractTemplateWebOffice(this.getView(), this.getModel().getValue("id"), true);
                } else {
                    this.getView().showTipNotification("\u8bf7\u5148\u4fdd\u5b58\u5f53\u524d\u5408\u540c\u6a21\u677f!");
                    args.setCancel(true);
                }
                break;
            case "save": //保存
                // This runs before the save itself, so the source template stops being latest even
                // if the save then fails.
                if (this.getPageCache().get("templateid") != null) {
                    DynamicObject obj = BusinessDataServiceHelper.loadSingle(this.getPageCache().get("templateid"), "fxyz_contracttemplate");
                    obj.set("fxyz_islatesttemplate", false);
                    SaveServiceHelper.update(obj);
                }
                break;
            case "submit": //提交
                // The bill is read back from storage, so a URL present only in the unsaved model
                // does not count. A missing record also cancels the submit.
                DynamicObject bill = BusinessDataServiceHelper.loadSingle(this.getModel().getValue("id"), this.getView().getFormShowParameter().getFormId());
                if (bill == null || StringUtils.isBlank(bill.getString("fxyz_tempdocurl"))) {
                    this.getView().showTipNotification("\u5f53\u524d\u8303\u672c\u6a21\u677f\u672a\u751f\u6210\u5bf9\u5e94\u9644\u4ef6\uff0c\u8bf7\u4fdd\u5b58\u8303\u672c\u6a21\u677f\u6587\u4ef6!");
                    args.setCancel(true);
                }
                break;
        }
    }
}
