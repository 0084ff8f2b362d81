/*
 * Directed link from the node with startId to the node with nextId, with value equality from
 * Lombok.
 */
package com.ly.flow.core.model.base;

import com.ly.flow.core.enums.SimpleEdgeType;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SimpleFlowEdge {
    private String id;
    private String startId;
    private String nextId;
    private SimpleEdgeType type;
}
