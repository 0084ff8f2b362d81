/*
 * Static factories that build the core flow model objects from plain arguments by chaining Lombok
 * setters that return the object itself. newTemplate, newNode and newEdge build the definition,
 * and newInstance, newNodeInstance and newHistory build per-run state that refers to node,
 * node-instance and history ids. Lists and maps are stored as passed, with some exceptions:
 * context maps are wrapped in new SimpleFlowContext objects, newInstance re-keys node instances
 * into a new map, and newNode copies handlers into a fresh list. Nothing is kept between calls.
 */
package com.ly.flow.core.engine;

import com.ly.flow.core.enums.SimpleApproveResult;
import com.ly.flow.core.enums.SimpleEdgeType;
import com.ly.flow.core.enums.SimpleInstanceStatus;
import com.ly.flow.core.enums.SimpleNodeType;
import com.ly.flow.core.handler.interfaces.SimpleFlowCandidateSelector;
import com.ly.flow.core.handler.interfaces.SimpleFlowHandler;
import com.ly.flow.core.handler.interfaces.SimpleFlowInterceptor;
import com.ly.flow.core.handler.interfaces.SimpleFlowSelector;
import com.ly.flow.core.model.base.SimpleFlowCache;
import com.ly.flow.core.model.base.SimpleFlowContext;
import com.ly.flow.core.model.base.SimpleFlowEdge;
import com.ly.flow.core.model.base.SimpleFlowHistory;
import com.ly.flow.core.model.base.SimpleFlowInstance;
import com.ly.flow.core.model.base.SimpleFlowNode;
import com.ly.flow.core.model.base.SimpleFlowNodeInstance;
import com.ly.flow.core.model.base.SimpleFlowTemplate;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class SimpleFlowCreator {
    /**
     * Builds an instance snapshot. The instance context and the template context each get their
     * own SimpleFlowContext wrapper, and the template id and template context are grouped under
     * the cache. histories, edges, nodes and currentNodeInstanceIds are stored by reference, so
     * later changes to those lists show on the instance.
     */
    public static SimpleFlowInstance newInstance(String id, String name, Map<String, Object> context, String templateId,
            Map<String, Object> templateContext, List<SimpleFlowHistory> histories, List<SimpleFlowEdge> edges, List<SimpleFlowNode> nodes,
            List<SimpleFlowNodeInstance> nodeInstances, List<String> currentNodeInstanceIds, SimpleInstanceStatus status) {
        // nodeInstances must not be null because it is streamed, and a null element fails on
        // getId. The result is a LinkedHashMap keyed by id in first-seen order. On a duplicate id
        // the later element wins but keeps the earlier slot, so ids [a, b, a] give {a: third
        // element, b: second element}.
        return new SimpleFlowInstance()
                .setId(id)
                .setName(name)
                .setContext(new SimpleFlowContext().setContext(context))
                .setCache(new SimpleFlowCache().setTemplateId(templateId).setTemplateContext(new SimpleFlowContext().setContext(templateContext)))
                .setHistories(histories)
                .setEdges(edges)
                .setNodes(nodes)
                .setNodeInstances(nodeInstances.stream().collect(Collectors.toMap(SimpleFlowNodeInstance::getId, Function.identity(), (first, second) -> second, LinkedHashMap::new)))
                .setCurrentNodeInstanceIds(currentNodeInstanceIds)
                .setStatus(status);
    }

    /**
     * Stores every field as given; prevHistoryId is not checked against any other history.
     */
    public static SimpleFlowHistory newHistory(String id, Map<String, Object> formData, String nodeInstanceId, String approver,
            SimpleApproveResult result, String prevHistoryId, LocalDateTime approveTime) {
        return new SimpleFlowHistory()
                .setId(id)
                .setFormData(formData)
                .setNodeInstanceId(nodeInstanceId)
                .setApprover(approver)
                .setResult(result)
                .setPrevHistoryId(prevHistoryId)
                .setApproveTime(approveTime);
    }

    /**
     * Neither startId nor nextId is checked against existing nodes.
     */
    public static SimpleFlowEdge newEdge(String id, String startId, String nextId, SimpleEdgeType type) {
        return new SimpleFlowEdge().setId(id).setStartId(startId).setNextId(nextId).setType(type);
    }

    /**
     * interceptors must be a non-null list. Null entries are skipped because instanceof is false
     * for null, which lets the test pass asList(null, null).
     */
    public static SimpleFlowNode newNode(String id, String name, String alias, String candidate, SimpleNodeType type,
            List<SimpleFlowInterceptor> interceptors) {
        // Handlers start as a fresh empty list, so a node with no handler interceptor gets an
        // empty list rather than null. Both selector slots stay null unless they are set below.
        SimpleFlowNode node = new SimpleFlowNode()
                .setId(id)
                .setName(name)
                .setAlias(alias)
                .setCandidate(candidate)
                .setType(type)
                .setFlowHandlers(new ArrayList<>());
        // The three checks are independent, so an object implementing several kinds fills every
        // matching slot. Handlers accumulate in list order, while a later selector replaces an
        // earlier one: [h1, s1, s2] gives handlers [h1] and selector s2.
        for (SimpleFlowInterceptor interceptor : interceptors) {
            if (interceptor instanceof SimpleFlowHandler) {
                node.getFlowHandlers().add((SimpleFlowHandler) interceptor);
            }
            if (interceptor instanceof SimpleFlowSelector) {
                node.setFlowSelector((SimpleFlowSelector) interceptor);
            }
            if (interceptor instanceof SimpleFlowCandidateSelector) {
                node.setFlowCandidateSelector((SimpleFlowCandidateSelector) interceptor);
            }
        }
        return node;
    }

    /**
     * prevNodeInstanceIds is a list, so one node instance can record several predecessors.
     */
    public static SimpleFlowNodeInstance newNodeInstance(String id, List<String> prevNodeInstanceIds, Map<String, Object> formData,
            Map<String, Map<String, Object>> localFormData, String nodeId, List<String> approvers, List<String> originApprovers) {
        return new SimpleFlowNodeInstance()
                .setId(id)
                .setPrevNodeInstanceIds(prevNodeInstanceIds)
                .setFormData(formData)
                .setLocalFormData(localFormData)
                .setNodeId(nodeId)
                .setApprovers(approvers)
                .setOriginApprovers(originApprovers);
    }

    /**
     * Definition counterpart of newInstance: nodes and edges are stored as passed, and context is
     * wrapped in a new SimpleFlowContext.
     */
    public static SimpleFlowTemplate newTemplate(String id, String name, List<SimpleFlowNode> nodes, List<SimpleFlowEdge> edges,
            Map<String, Object> context) {
        return new SimpleFlowTemplate()
                .setId(id)
                .setName(name)
                .setNodes(nodes)
                .setEdges(edges)
                .setContext(new SimpleFlowContext().setContext(context));
    }
}
