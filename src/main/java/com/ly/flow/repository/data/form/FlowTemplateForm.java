/*
 * Storable template holding id, name, context map and edge forms; it has no node list.
 */
package com.ly.flow.repository.data.form;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;
import java.util.Map;

@Data
@Accessors(chain = true)
public class FlowTemplateForm {
    private String id;
    private String name;
    private Map<String, Object> context;
    private List<FlowTemplateEdgeForm> edges;
}
