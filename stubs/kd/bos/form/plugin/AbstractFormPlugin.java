// Platform stand-in: form plug-in base, joined to a view, empty events.
package kd.bos.form.plugin;

import java.util.EventObject;
import java.util.Map;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.BeforeDoOperationEventArgs;

public abstract class AbstractFormPlugin {
    private IFormView view;

    public void setView(IFormView view) { this.view = view; }

    public IFormView getView() { return view; }

    /**
     * Gives the view's plain map, where the platform returns an IPageCache object.
     */
    public Map<String, String> getPageCache() { return view.getPageCache(); }

    public IDataModel getModel() { return view.getModel(); }

    public void initialize() {}

    public void registerListener(EventObject e) {}

    public void afterCreateNewData(EventObject e) {}

    public void afterLoadData(EventObject e) {}

    public void afterCopyData(EventObject e) {}

    public void beforeDoOperation(BeforeDoOperationEventArgs args) {}

    public void beforeItemClick(BeforeItemClickEvent evt) {}
}
