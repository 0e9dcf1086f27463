// Platform stand-in: parameters of a form to show.
package kd.bos.form;

import java.util.LinkedHashMap;
import java.util.Map;

public class FormShowParameter {
    private final Map<String, Object> customParams = new LinkedHashMap<>();
    private String formId;

    public String getFormId() { return formId; }

    public void setFormId(String formId) { this.formId = formId; }

    public void setCustomParam(String key, Object value) { customParams.put(key, value); }

    public Map<String, Object> getCustomParams() { return customParams; }
}
