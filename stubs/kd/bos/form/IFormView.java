// Platform stand-in: a form view, recording the tips, operations and forms it showed.
package kd.bos.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.entity.datamodel.IDataModel;

public class IFormView {
    public final List<String> shown = new ArrayList<>();
    private final FormShowParameter formShowParameter = new FormShowParameter();
    private final Map<String, String> pageCache = new HashMap<>();
    private final IFormView parentView;
    private final IDataModel model;

    public IFormView(String formId, IFormView parentView) {
        formShowParameter.setFormId(formId);
        this.parentView = parentView;
        model = new IDataModel(formId);
    }

    public FormShowParameter getFormShowParameter() { return formShowParameter; }

    public IFormView getParentView() { return parentView; }

    public Map<String, String> getPageCache() { return pageCache; }

    public IDataModel getModel() { return model; }

    /**
     * These three only append text to shown, where the platform shows the tip, runs the operation
     * or opens the form.
     */
    public void showTipNotification(String tip) { shown.add("tip " + tip); }

    public void invokeOperation(String operateKey) { shown.add("operation " + operateKey); }

    public void showForm(FormShowParameter parameter) { shown.add("form " + parameter.getFormId() + parameter.getCustomParams()); }
}
