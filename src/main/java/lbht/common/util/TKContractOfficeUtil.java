package lbht.common.util;

import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;

/**
 * @Desc Opens a contract template in the web office editor
 */
public class TKContractOfficeUtil {

    /**
     * Shows the fxyz_weboffice form with the id and the read-only flag as its custom params.
     */
    public static void OpenContractTemplateWebOffice(IFormView view, Object id, boolean readOnly) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId("fxyz_weboffice");
        parameter.setCustomParam("id", id);
        parameter.setCustomParam("readonly", readOnly);
        view.showForm(parameter);
    }
}
