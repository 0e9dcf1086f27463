// Platform stand-in: data model of one bill, new data from the entity's field defaults.
package kd.bos.entity.datamodel;

import java.util.ResourceBundle;

import kd.bos.dataentity.entity.DynamicObject;

public class IDataModel {
    private final String entity;
    private DynamicObject dataEntity;

    public IDataModel(String entity) { this.entity = entity; }

    public void createNewData() {
        // Defaults come as strings from a resource bundle, not field metadata.
        ResourceBundle defaults = ResourceBundle.getBundle(entity);
        dataEntity = new DynamicObject(entity);
        defaults.keySet().forEach(key -> dataEntity.set(key, defaults.getString(key)));
    }

    public DynamicObject getDataEntity() { return dataEntity; }

    public Object getValue(String key) { return dataEntity.get(key); }

    public void setValue(String key, Object value) { dataEntity.set(key, value); }
}
