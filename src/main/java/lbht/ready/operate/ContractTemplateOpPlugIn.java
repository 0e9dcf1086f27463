/*
 * After an audit or unaudit commits, sets the enable field of the template version that each
 * processed bill was adjusted from. onPreparePropertys adds the upstream id to the fields loaded
 * for the operation. Bills whose fxyz_upstreamversion is 0 are skipped, as are upstream ids that
 * no longer load. Audit writes "0" to the upstream template and unaudit writes "1", and each
 * change is saved with its own update.
 */
package lbht.ready.operate;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * @Desc 合同范本操作插件
 */
public class ContractTemplateOpPlugIn extends AbstractOperationServicePlugIn {

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        super.onPreparePropertys(e);
        //关联版本id
        e.getFieldKeys().add("fxyz_upstreamversion");
    }

    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs e) {
        super.afterExecuteOperationTransaction(e);
        // Any other operation key leaves all templates untouched.
        if ("audit".equals(e.getOperationKey()) || "unaudit".equals(e.getOperationKey()))//审核操作、反审核操作控制启用状态
            if (e.getDataEntities() != null) {
                for (DynamicObject bill : e.getDataEntities()) {
                    if (bill.getLong("fxyz_upstreamversion") != 0L)
                        //有关联版本,则更新其关联版本模板的启用状态
                    {
                        // The upstream record is looked up in the bill's own entity type, so the
                        // link resolves only to another record of that same entity.
                        DynamicObject contracttemplate = BusinessDataServiceHelper.loadSingle(bill.getLong("fxyz_upstreamversion"), bill.getDataEntityType().getName());
                        if (contracttemplate != null) {
                            switch (e.getOperationKey()) {
                                case "audit": //审核操作,使上一版本不可用
                                    contracttemplate.set("enable", "0");
                                    break;
                                case "unaudit": //反审核操作,使上一版本可用
                                    contracttemplate.set("enable", "1");
                                    break;
                            }
                            SaveServiceHelper.update(contracttemplate);
                        }
                    }
                }
            }

    }
}
