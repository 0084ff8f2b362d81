/*
 * Storable instance with enum status as a string and nested form lists. It keeps only the template
 * id, with no cache or template context.
 */
package com.ly.flow.repository.data.form;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;
import java.util.Map;

@Data
@Accessors(chain = true)
public class FlowInstanceForm {
    private String id;
    private String name;
    private Map<String, Object> context;
    private String templateId;
    private List<FlowHistoryForm> histories;
    private List<FlowInstanceEdgeForm> edges;
    private List<FlowInstanceNodeForm> nodes;
    /**
     * A list, unlike the id-keyed map on the core instance; the test expects input order kept.
     */
    private List<FlowNodeInstanceForm> nodeInstances;
    private List<String> currentNodeInstanceIds;
    private String status;
}
