/*
 * Runtime state of one flow run: its own context, a cache of template data, and copies of the
 * edges and nodes. It also holds the approval histories, node instances and the ids of the current
 * node instances, plus a status.
 */
package com.ly.flow.core.model.base;

import com.ly.flow.core.enums.SimpleInstanceStatus;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;
import java.util.Map;

@Data
@Accessors(chain = true)
public class SimpleFlowInstance {
    private String id;
    private String name;
    private SimpleFlowContext context;
    private SimpleFlowCache cache;
    private List<SimpleFlowHistory> histories;
    private List<SimpleFlowEdge> edges;
    private List<SimpleFlowNode> nodes;
    /**
     * Keyed by node instance id; newInstance fills it as a LinkedHashMap so iteration follows
     * input order.
     */
    private Map<String, SimpleFlowNodeInstance> nodeInstances;
    private List<String> currentNodeInstanceIds;
    private SimpleInstanceStatus status;
}
