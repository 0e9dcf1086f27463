// Platform stand-in: operation plug-in base, empty events.
package kd.bos.entity.plugin;

import kd.bos.entity.plugin.args.AfterOperationArgs;

public abstract class AbstractOperationServicePlugIn {
    public void onPreparePropertys(PreparePropertysEventArgs e) {}

    public void afterExecuteOperationTransaction(AfterOperationArgs e) {}
}
