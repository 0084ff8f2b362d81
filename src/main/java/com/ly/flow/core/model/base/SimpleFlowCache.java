/*
 * Holds a template id and that template's context on an instance.
 */
package com.ly.flow.core.model.base;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SimpleFlowCache {
    private String templateId;
    private SimpleFlowContext templateContext;
}
