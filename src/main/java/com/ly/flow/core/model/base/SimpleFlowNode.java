package com.ly.flow.core.model.base;

import com.ly.flow.core.enums.SimpleNodeType;
import com.ly.flow.core.handler.interfaces.SimpleFlowCandidateSelector;
import com.ly.flow.core.handler.interfaces.SimpleFlowHandler;
import com.ly.flow.core.handler.interfaces.SimpleFlowSelector;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * One step of a flow definition: ids, display names, a candidate string and node type, plus
 * interceptor objects attached to the node.
 */
@Data
@Accessors(chain = true)
public class SimpleFlowNode {
    private String id;
    private String name;
    private String alias;
    private String candidate;
    private SimpleNodeType type;
    /**
     * Interceptors are split by kind into an ordered handler list and two single selector slots;
     * newNode fills them from one mixed list.
     */
    private List<SimpleFlowHandler> flowHandlers;
    private SimpleFlowSelector flowSelector;
    private SimpleFlowCandidateSelector flowCandidateSelector;
}
