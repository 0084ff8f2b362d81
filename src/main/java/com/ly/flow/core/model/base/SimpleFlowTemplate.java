/*
 * Reusable flow definition made of nodes, edges between node ids and a context map, with chained
 * Lombok setters.
 */
package com.ly.flow.core.model.base;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;

@Data
@Accessors(chain = true)
public class SimpleFlowTemplate {
    private String id;
    private String name;
    private List<SimpleFlowNode> nodes;
    private List<SimpleFlowEdge> edges;
    private SimpleFlowContext context;
}
