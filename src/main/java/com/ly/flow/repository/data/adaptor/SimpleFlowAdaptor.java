/*
 * Converts between the flow engine's domain objects and the repository's storage shapes. The get
 * methods turn engine objects into Form objects for writing, and the parse methods rebuild engine
 * objects from Dto objects through SimpleFlowCreator. getInstance and parseInstance hand each
 * history, edge, node and node instance to the matching single-item converter, and parseTemplate
 * reuses parseNode and parseEdge. Enums are stored as their name() strings and read back through
 * valueOf, so a stored name must match a constant exactly, including case. Every method is static
 * and keeps no state between calls.
 */
package com.ly.flow.repository.data.adaptor;

import com.ly.flow.core.engine.SimpleFlowCreator;
import com.ly.flow.core.enums.SimpleApproveResult;
import com.ly.flow.core.enums.SimpleEdgeType;
import com.ly.flow.core.enums.SimpleInstanceStatus;
import com.ly.flow.core.enums.SimpleNodeType;
import com.ly.flow.core.handler.interfaces.SimpleFlowInterceptor;
import com.ly.flow.core.model.base.SimpleFlowEdge;
import com.ly.flow.core.model.base.SimpleFlowHistory;
import com.ly.flow.core.model.base.SimpleFlowInstance;
import com.ly.flow.core.model.base.SimpleFlowNode;
import com.ly.flow.core.model.base.SimpleFlowNodeInstance;
import com.ly.flow.core.model.base.SimpleFlowTemplate;
import com.ly.flow.repository.data.form.FlowHistoryForm;
import com.ly.flow.repository.data.form.FlowInstanceEdgeForm;
import com.ly.flow.repository.data.form.FlowInstanceForm;
import com.ly.flow.repository.data.form.FlowInstanceNodeForm;
import com.ly.flow.repository.data.form.FlowNodeForm;
import com.ly.flow.repository.data.form.FlowNodeInstanceForm;
import com.ly.flow.repository.data.form.FlowTemplateEdgeForm;
import com.ly.flow.repository.data.form.FlowTemplateForm;
import com.ly.flow.repository.data.vo.FlowEdgeDto;
import com.ly.flow.repository.data.vo.FlowHistoryDto;
import com.ly.flow.repository.data.vo.FlowInstanceDto;
import com.ly.flow.repository.data.vo.FlowNodeDto;
import com.ly.flow.repository.data.vo.FlowNodeInstanceDto;
import com.ly.flow.repository.data.vo.FlowTemplateDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class SimpleFlowAdaptor {
    /**
     * The context map is read out of the instance's context wrapper and the template id out of its
     * cache, so neither may be null. Each child collection is mapped with a parallel stream.
     * Collecting to a list keeps the source order for histories, edges and nodes. Node instances
     * come from a map's values, so they follow that map's iteration order.
     */
    public static FlowInstanceForm getInstance(SimpleFlowInstance instance) {
        FlowInstanceForm form = new FlowInstanceForm();
        form.setId(instance.getId());
        form.setName(instance.getName());
        form.setContext(instance.getContext().getContext());
        form.setTemplateId(instance.getCache().getTemplateId());
        form.setHistories(instance.getHistories().parallelStream().map(SimpleFlowAdaptor::getHistory).collect(Collectors.toList()));
        form.setEdges(instance.getEdges().parallelStream().map(SimpleFlowAdaptor::getInstanceEdge).collect(Collectors.toList()));
        form.setNodes(instance.getNodes().parallelStream().map(SimpleFlowAdaptor::getInstanceNode).collect(Collectors.toList()));
        form.setNodeInstances(instance.getNodeInstances().values().parallelStream().map(SimpleFlowAdaptor::getNodeInstance).collect(Collectors.toList()));
        form.setCurrentNodeInstanceIds(instance.getCurrentNodeInstanceIds());
        form.setStatus(instance.getStatus().name());
        return form;
    }

    /**
     * Children are parsed first and then handed, with the scalar fields, to
     * SimpleFlowCreator.newInstance. The DTO keeps nodes and node instances in maps, so only their
     * values are used and the keys are dropped. The template context comes from the nested
     * template, which must be present.
     */
    public static SimpleFlowInstance parseInstance(FlowInstanceDto flowInstanceVo) {
        List<SimpleFlowHistory> histories = flowInstanceVo.getHistories().parallelStream().map(SimpleFlowAdaptor::parseHistory).collect(Collectors.toList());
        List<SimpleFlowEdge> edges = flowInstanceVo.getEdges().parallelStream().map(SimpleFlowAdaptor::parseEdge).collect(Collectors.toList());
        List<SimpleFlowNode> nodes = flowInstanceVo.getNodes().values().parallelStream().map(SimpleFlowAdaptor::parseNode).collect(Collectors.toList());
        List<SimpleFlowNodeInstance> nodeInstances = flowInstanceVo.getNodeInstances().values().parallelStream().map(SimpleFlowAdaptor::parseNodeInstance).collect(Collectors.toList());
        // SimpleInstanceStatus.valueOf throws IllegalArgumentException for a status string that
        // matches no constant, such as one stored in a different case, and NullPointerException
        // for null.
        return SimpleFlowCreator.newInstance(
                flowInstanceVo.getId(),
                flowInstanceVo.getName(),
                flowInstanceVo.getContext(),
                flowInstanceVo.getTemplateId(),
                flowInstanceVo.getTemplate().getContext(),
                histories,
                edges,
                nodes,
                nodeInstances,
                flowInstanceVo.getCurrentNodeInstanceIds(),
                SimpleInstanceStatus.valueOf(flowInstanceVo.getStatus())
        );
    }

    /**
     * The result string goes through SimpleApproveResult.valueOf, so an unknown or null result
     * fails here. The DTO's prevId becomes the history's link to its previous entry.
     */
    public static SimpleFlowHistory parseHistory(FlowHistoryDto historyVo) {
        return SimpleFlowCreator.newHistory(
                historyVo.getId(),
                historyVo.getFormData(),
                historyVo.getNodeInstanceId(),
                historyVo.getApprover(),
                SimpleApproveResult.valueOf(historyVo.getResult()),
                historyVo.getPrevId(),
                historyVo.getApproveTime()
        );
    }

    /**
     * Mirror of parseHistory: the result enum is written as its name(), and the previous-history
     * id is stored under prevId so that parseHistory can read it back.
     */
    public static FlowHistoryForm getHistory(SimpleFlowHistory history) {
        FlowHistoryForm historyForm = new FlowHistoryForm();
        historyForm.setId(history.getId());
        historyForm.setFormData(history.getFormData());
        historyForm.setNodeInstanceId(history.getNodeInstanceId());
        historyForm.setApprover(history.getApprover());
        historyForm.setResult(history.getResult().name());
        historyForm.setPrevId(history.getPrevHistoryId());
        historyForm.setApproveTime(history.getApproveTime());
        return historyForm;
    }

    /**
     * The edge type must be an exact SimpleEdgeType constant name, or valueOf throws.
     */
    public static SimpleFlowEdge parseEdge(FlowEdgeDto edgeVo) {
        return SimpleFlowCreator.newEdge(
                edgeVo.getId(),
                edgeVo.getStartId(),
                edgeVo.getNextId(),
                SimpleEdgeType.valueOf(edgeVo.getType())
        );
    }

    /**
     * Instance and template edge forms are filled the same way, from the start id, the next id and
     * the type name; only the returned form class differs.
     */
    public static FlowInstanceEdgeForm getInstanceEdge(SimpleFlowEdge edge) {
        FlowInstanceEdgeForm edgeForm = new FlowInstanceEdgeForm();
        edgeForm.setStartId(edge.getStartId());
        edgeForm.setNextId(edge.getNextId());
        edgeForm.setType(edge.getType().name());
        return edgeForm;
    }

    public static FlowTemplateEdgeForm getTemplateEdge(SimpleFlowEdge edge) {
        FlowTemplateEdgeForm edgeForm = new FlowTemplateEdgeForm();
        edgeForm.setStartId(edge.getStartId());
        edgeForm.setNextId(edge.getNextId());
        edgeForm.setType(edge.getType().name());
        return edgeForm;
    }

    /**
     * The handler list is copied into a new ArrayList so that appending the selectors below leaves
     * the DTO's own list unchanged. A null handler list throws here. A null selector or candidate
     * selector is still added, because ArrayList accepts null elements.
     */
    public static SimpleFlowNode parseNode(FlowNodeDto nodeVo) {
        List<SimpleFlowInterceptor> interceptors = new ArrayList<>(nodeVo.getSimpleFlowHandlers());
        // handlers first, then the selector and the candidate selector
        interceptors.add(nodeVo.getSimpleFlowSelector());
        interceptors.add(nodeVo.getSimpleFlowCandidateSelector());
        return SimpleFlowCreator.newNode(
                nodeVo.getId(),
                nodeVo.getName(),
                nodeVo.getAlias(),
                nodeVo.getCandidate(),
                SimpleNodeType.valueOf(nodeVo.getType()),
                interceptors
        );
    }

    /**
     * Records which interceptors the node has, not their state: the handlers, the selector and the
     * candidate selector are each reduced to their runtime class name. Optional.of throws on a
     * null node. After that, a null handler list becomes an empty list, and a null selector or
     * candidate selector becomes a null class name.
     */
    public static FlowNodeForm getNode(SimpleFlowNode node) {
        FlowNodeForm nodeForm = new FlowNodeForm();
        nodeForm.setId(node.getId());
        nodeForm.setCandidate(node.getCandidate());
        nodeForm.setName(node.getName());
        nodeForm.setAlias(node.getAlias());
        nodeForm.setType(node.getType().name());
        // Collecting the parallel stream to a list keeps the handler order. For example, handlers
        // [A, B] yield A's fully qualified class name and then B's.
        nodeForm.setFlowHandlerClasses(Optional.of(node)
                .map(SimpleFlowNode::getFlowHandlers)
                .map(flowHandlers -> flowHandlers.parallelStream().map(Object::getClass).map(Class::getName).collect(Collectors.toList()))
                .orElseGet(ArrayList::new));
        nodeForm.setFlowSelectorClass(Optional.of(node)
                .map(SimpleFlowNode::getFlowSelector)
                .map(Object::getClass)
                .map(Class::getName)
                .orElse(null)
        );
        nodeForm.setFlowCandidateSelectorClass(Optional.of(node)
                .map(SimpleFlowNode::getFlowCandidateSelector)
                .map(Object::getClass)
                .map(Class::getName)
                .orElse(null)
        );
        return nodeForm;
    }

    /**
     * Performs the same field-by-field conversion as getNode but fills FlowInstanceNodeForm, the
     * node shape stored with an instance. Keep the two methods in step when changing either.
     */
    public static FlowInstanceNodeForm getInstanceNode(SimpleFlowNode node) {
        FlowInstanceNodeForm nodeForm = new FlowInstanceNodeForm();
        nodeForm.setId(node.getId());
        nodeForm.setCandidate(node.getCandidate());
        nodeForm.setName(node.getName());
        nodeForm.setAlias(node.getAlias());
        nodeForm.setType(node.getType().name());
        nodeForm.setFlowHandlerClasses(Optional.of(node)
                .map(SimpleFlowNode::getFlowHandlers)
                .map(flowHandlers -> flowHandlers.parallelStream().map(Object::getClass).map(Class::getName).collect(Collectors.toList()))
                .orElseGet(ArrayList::new));
        nodeForm.setFlowSelectorClass(Optional.of(node)
                .map(SimpleFlowNode::getFlowSelector)
                .map(Object::getClass)
                .map(Class::getName)
                .orElse(null)
        );
        nodeForm.setFlowCandidateSelectorClass(Optional.of(node)
                .map(SimpleFlowNode::getFlowCandidateSelector)
                .map(Object::getClass)
                .map(Class::getName)
                .orElse(null)
        );
        return nodeForm;
    }

    /**
     * Passes the stored lists and maps straight to newNodeInstance. originApprovers is carried
     * separately from approvers, so both values survive a round trip through getNodeInstance.
     */
    public static SimpleFlowNodeInstance parseNodeInstance(FlowNodeInstanceDto nodeInstanceVo) {
        return SimpleFlowCreator.newNodeInstance(
                nodeInstanceVo.getId(),
                nodeInstanceVo.getPrevNodeInstanceIds(),
                nodeInstanceVo.getFormData(),
                nodeInstanceVo.getLocalFormData(),
                nodeInstanceVo.getNodeId(),
                nodeInstanceVo.getApprovers(),
                nodeInstanceVo.getOriginApprovers()
        );
    }

    /**
     * Inverse of parseNodeInstance; it copies the same seven fields back onto a form.
     */
    public static FlowNodeInstanceForm getNodeInstance(SimpleFlowNodeInstance nodeInstance) {
        FlowNodeInstanceForm nodeInstanceForm = new FlowNodeInstanceForm();
        nodeInstanceForm.setId(nodeInstance.getId());
        nodeInstanceForm.setPrevNodeInstanceIds(nodeInstance.getPrevNodeInstanceIds());
        nodeInstanceForm.setFormData(nodeInstance.getFormData());
        nodeInstanceForm.setLocalFormData(nodeInstance.getLocalFormData());
        nodeInstanceForm.setNodeId(nodeInstance.getNodeId());
        nodeInstanceForm.setApprovers(nodeInstance.getApprovers());
        nodeInstanceForm.setOriginApprovers(nodeInstance.getOriginApprovers());
        return nodeInstanceForm;
    }

    /**
     * Each node is parsed from the values of the DTO's node map, with the keys discarded, so the
     * node order follows that map's iteration order. Edges keep their list order.
     */
    public static SimpleFlowTemplate parseTemplate(FlowTemplateDto templateVo) {
        List<SimpleFlowNode> nodes = templateVo.getNodes().values().parallelStream().map(SimpleFlowAdaptor::parseNode).collect(Collectors.toList());
        List<SimpleFlowEdge> edges = templateVo.getEdges().parallelStream().map(SimpleFlowAdaptor::parseEdge).collect(Collectors.toList());
        return SimpleFlowCreator.newTemplate(
                templateVo.getId(),
                templateVo.getName(),
                nodes,
                edges,
                templateVo.getContext()
        );
    }

    /**
     * The context is unwrapped from the template's context object into a plain map, and each edge
     * is written as a FlowTemplateEdgeForm through getTemplateEdge.
     */
    public static FlowTemplateForm getTemplate(SimpleFlowTemplate template) {
        FlowTemplateForm templateForm = new FlowTemplateForm();
        templateForm.setId(template.getId());
        templateForm.setName(template.getName());
        templateForm.setContext(template.getContext().getContext());
        templateForm.setEdges(template.getEdges().parallelStream().map(SimpleFlowAdaptor::getTemplateEdge).collect(Collectors.toList()));
        return templateForm;
    }

}
