/*
 * Tests conversion through SimpleFlowAdaptor between core models, storable forms and API DTOs. It
 * covers saving models to forms, parsing DTOs into models, an instance round trip, rejection of
 * unknown enum names, and snake_case JSON that reads back into an equal instance. instanceDto
 * builds a fresh fixture on each call, so a test may mutate it. The interceptors are shared
 * singletons whose classes keep Object identity equality, so list equality and assertSame prove
 * that the same objects are carried through.
 */
package com.ly.flow.repository.data.adaptor;

import com.ly.flow.core.engine.SimpleFlowCreator;
import com.ly.flow.core.enums.SimpleApproveResult;
import com.ly.flow.core.enums.SimpleEdgeType;
import com.ly.flow.core.enums.SimpleNodeType;
import com.ly.flow.core.handler.interfaces.SimpleFlowCandidateSelector;
import com.ly.flow.core.handler.interfaces.SimpleFlowHandler;
import com.ly.flow.core.handler.interfaces.SimpleFlowSelector;
import com.ly.flow.core.model.base.SimpleFlowInstance;
import com.ly.flow.core.model.base.SimpleFlowNode;
import com.ly.flow.core.model.base.SimpleFlowTemplate;
import com.ly.flow.repository.data.form.FlowHistoryForm;
import com.ly.flow.repository.data.form.FlowInstanceEdgeForm;
import com.ly.flow.repository.data.form.FlowInstanceForm;
import com.ly.flow.repository.data.form.FlowNodeForm;
import com.ly.flow.repository.data.form.FlowTemplateEdgeForm;
import com.ly.flow.repository.data.form.FlowTemplateForm;
import com.ly.flow.repository.data.vo.FlowEdgeDto;
import com.ly.flow.repository.data.vo.FlowHistoryDto;
import com.ly.flow.repository.data.vo.FlowInstanceDto;
import com.ly.flow.repository.data.vo.FlowNodeDto;
import com.ly.flow.repository.data.vo.FlowNodeInstanceDto;
import com.ly.flow.repository.data.vo.FlowTemplateDto;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SimpleFlowAdaptorTest {
    /**
     * Empty nested classes, each implementing one interceptor kind; their binary names, such as
     * SimpleFlowAdaptorTest$FirstHandler, are what the saved forms are expected to hold.
     */
    static class FirstHandler implements SimpleFlowHandler {
    }

    static class SecondHandler implements SimpleFlowHandler {
    }

    static class Selector implements SimpleFlowSelector {
    }

    static class CandidateSelector implements SimpleFlowCandidateSelector {
    }

    /**
     * Single shared instances, because equality of the handler classes is identity, and a copy
     * would not compare equal.
     */
    static final SimpleFlowHandler FIRST = new FirstHandler();
    static final SimpleFlowHandler SECOND = new SecondHandler();
    static final SimpleFlowSelector SELECTOR = new Selector();
    static final SimpleFlowCandidateSelector CANDIDATE_SELECTOR = new CandidateSelector();
    /**
     * Fixed time, so history equality and the formatted JSON value are stable.
     */
    static final LocalDateTime TIME = LocalDateTime.of(2026, 12, 3, 8, 0);

    /**
     * Fills a node DTO through plain void setters, which is why each field is set on its own line.
     */
    static FlowNodeDto nodeDto(String id, String type, List<SimpleFlowHandler> handlers, SimpleFlowSelector selector,
                               SimpleFlowCandidateSelector candidateSelector) {
        FlowNodeDto node = new FlowNodeDto();
        node.setId(id);
        node.setType(type);
        node.setSimpleFlowHandlers(handlers);
        node.setSimpleFlowSelector(selector);
        node.setSimpleFlowCandidateSelector(candidateSelector);
        return node;
    }

    /**
     * Builds two nodes, start and stop, joined by one NORMAL edge. It adds one AGREE history that
     * points at h0, one node instance per node named nodeId plus -1, current id stop-1 and status
     * RUNNING.
     */
    static FlowInstanceDto instanceDto() {
        // LinkedHashMap keeps start before stop, so index 0 in parsed lists is start and index 1
        // is stop.
        Map<String, FlowNodeDto> nodes = new LinkedHashMap<>();
        nodes.put("start", nodeDto("start", "START", asList(FIRST, SECOND), SELECTOR, CANDIDATE_SELECTOR));
        nodes.put("stop", nodeDto("stop", "STOP", emptyList(), null, null));
        FlowEdgeDto edge = new FlowEdgeDto();
        edge.setStartId("start");
        edge.setNextId("stop");
        edge.setType("NORMAL");
        FlowTemplateDto template = new FlowTemplateDto();
        template.setId("t1");
        template.setNodes(nodes);
        template.setEdges(singletonList(edge));
        template.setContext(singletonMap("owner", "hr"));
        FlowHistoryDto history = new FlowHistoryDto();
        history.setId("h1");
        history.setPrevId("h0");
        history.setApproveTime(TIME);
        history.setResult("AGREE");
        Map<String, FlowNodeInstanceDto> nodeInstances = new LinkedHashMap<>();
        // Gives node instances start-1 and stop-1, inserted in node order.
        for (String nodeId : nodes.keySet()) {
            FlowNodeInstanceDto nodeInstance = new FlowNodeInstanceDto();
            nodeInstance.setId(nodeId + "-1");
            nodeInstance.setNodeId(nodeId);
            nodeInstances.put(nodeInstance.getId(), nodeInstance);
        }
        FlowInstanceDto instance = new FlowInstanceDto();
        instance.setId("i1");
        instance.setContext(singletonMap("applicant", "bob"));
        instance.setTemplateId("t1");
        instance.setTemplate(template);
        instance.setHistories(singletonList(history));
        // The instance shares the template's edge list and node map, so a later mutation through
        // one also shows in the other.
        instance.setEdges(template.getEdges());
        instance.setNodes(nodes);
        instance.setNodeInstances(nodeInstances);
        instance.setCurrentNodeInstanceIds(singletonList("stop-1"));
        instance.setStatus("RUNNING");
        return instance;
    }

    /**
     * Saving splits the definition: the template form gets id, name, context and edges, while each
     * node is saved on its own form.
     */
    @Test
    void savesTemplateWithHandlerAndSelectorClassNames() {
        SimpleFlowNode start = SimpleFlowCreator.newNode("start", "start node", "s", "alice", SimpleNodeType.START,
                asList(FIRST, SECOND, SELECTOR, CANDIDATE_SELECTOR));
        // Two null interceptors are skipped, so the node ends with no handlers and no selectors.
        SimpleFlowNode stop = SimpleFlowCreator.newNode("stop", null, null, null, SimpleNodeType.STOP, asList(null, null));
        SimpleFlowTemplate template = SimpleFlowCreator.newTemplate("t1", "leave", asList(start, stop),
                singletonList(SimpleFlowCreator.newEdge("e1", "start", "stop", SimpleEdgeType.NORMAL)), singletonMap("owner", "hr"));

        assertEquals(new FlowTemplateForm().setId("t1").setName("leave").setContext(singletonMap("owner", "hr"))
                        .setEdges(singletonList(new FlowTemplateEdgeForm().setStartId("start").setNextId("stop").setType("NORMAL"))),
                SimpleFlowAdaptor.getTemplate(template));
        assertEquals(new FlowNodeForm().setId("start").setName("start node").setAlias("s").setCandidate("alice").setType("START")
                        .setFlowHandlerClasses(asList(FirstHandler.class.getName(), SecondHandler.class.getName()))
                        .setFlowSelectorClass(Selector.class.getName())
                        .setFlowCandidateSelectorClass(CandidateSelector.class.getName()),
                SimpleFlowAdaptor.getNode(start));
        // Unset name, alias and candidate stay null, and both selector class fields are null,
        // while handler classes are an empty list rather than null.
        assertEquals(new FlowNodeForm().setId("stop").setType("STOP").setFlowHandlerClasses(emptyList()), SimpleFlowAdaptor.getNode(stop));
    }

    /**
     * Parsing should put the two handlers into flowHandlers in their given order and each selector
     * into its own slot, keeping the very same objects.
     */
    @Test
    void loadsTemplateWithInterceptorsSortedByKind() {
        SimpleFlowTemplate template = SimpleFlowAdaptor.parseTemplate(instanceDto().getTemplate());

        assertEquals(singletonMap("owner", "hr"), template.getContext().getContext());
        assertEquals(SimpleEdgeType.NORMAL, template.getEdges().get(0).getType());
        SimpleFlowNode start = template.getNodes().get(0);
        assertEquals(SimpleNodeType.START, start.getType());
        assertEquals(asList(FIRST, SECOND), start.getFlowHandlers());
        assertSame(SELECTOR, start.getFlowSelector());
        assertSame(CANDIDATE_SELECTOR, start.getFlowCandidateSelector());
        SimpleFlowNode stop = template.getNodes().get(1);
        // An empty handler list and null selectors on the DTO should give an empty list and null
        // slots, not an error.
        assertEquals(emptyList(), stop.getFlowHandlers());
        assertNull(stop.getFlowSelector());
        assertNull(stop.getFlowCandidateSelector());
    }

    /**
     * Parse then save should reproduce the loaded values. Node instance start-1 comes first and
     * stop-1 second, so index 1 has node id stop.
     */
    @Test
    void savesInstanceBackToTheValuesItWasLoadedFrom() {
        FlowInstanceForm form = SimpleFlowAdaptor.getInstance(SimpleFlowAdaptor.parseInstance(instanceDto()));

        assertEquals(singletonMap("applicant", "bob"), form.getContext());
        assertEquals("t1", form.getTemplateId());
        assertEquals(singletonList(new FlowHistoryForm().setId("h1").setPrevId("h0").setApproveTime(TIME).setResult("AGREE")),
                form.getHistories());
        assertEquals(singletonList(new FlowInstanceEdgeForm().setStartId("start").setNextId("stop").setType("NORMAL")), form.getEdges());
        assertEquals(asList(FirstHandler.class.getName(), SecondHandler.class.getName()), form.getNodes().get(0).getFlowHandlerClasses());
        assertEquals("stop", form.getNodeInstances().get(1).getNodeId());
        assertEquals(singletonList("stop-1"), form.getCurrentNodeInstanceIds());
        assertEquals("RUNNING", form.getStatus());
    }

    /**
     * Node instances should become a map keyed by id, and the template context should move into
     * the instance cache. The DTO history prevId becomes prevHistoryId.
     */
    @Test
    void loadsInstanceWithNodeInstancesByIdAndTemplateContext() {
        SimpleFlowInstance instance = SimpleFlowAdaptor.parseInstance(instanceDto());

        assertEquals(singletonMap("applicant", "bob"), instance.getContext().getContext());
        assertEquals("t1", instance.getCache().getTemplateId());
        assertEquals(singletonMap("owner", "hr"), instance.getCache().getTemplateContext().getContext());
        assertEquals("stop", instance.getNodeInstances().get("stop-1").getNodeId());
        assertEquals("h0", instance.getHistories().get(0).getPrevHistoryId());
        assertEquals(SimpleApproveResult.AGREE, instance.getHistories().get(0).getResult());
    }

    /**
     * Each bad enum name should raise IllegalArgumentException from its own parse method.
     */
    @Test
    void refusesUnknownResultNodeTypeEdgeTypeAndStatus() {
        FlowInstanceDto instance = instanceDto();
        instance.getHistories().get(0).setResult("MAYBE");
        assertThrows(IllegalArgumentException.class, () -> SimpleFlowAdaptor.parseHistory(instance.getHistories().get(0)));
        instance.getNodes().get("stop").setType("END");
        assertThrows(IllegalArgumentException.class, () -> SimpleFlowAdaptor.parseNode(instance.getNodes().get("stop")));
        instance.getEdges().get(0).setType("DASHED");
        assertThrows(IllegalArgumentException.class, () -> SimpleFlowAdaptor.parseEdge(instance.getEdges().get(0)));
        // A fresh fixture is used, so the earlier bad history, node and edge values cannot be what
        // makes parseInstance fail; only the status is wrong.
        FlowInstanceDto paused = instanceDto();
        paused.setStatus("PAUSED");
        assertThrows(IllegalArgumentException.class, () -> SimpleFlowAdaptor.parseInstance(paused));
    }

    /**
     * Checks the wire format and then that JSON read back parses into a model equal to the one
     * parsed from the original.
     */
    @Test
    void writesSnakeCaseJsonThatLoadsIntoTheSameInstance() throws Exception {
        // The Java time module is registered so that LocalDateTime approve times can be written
        // and read.
        ObjectMapper mapper = new ObjectMapper().registerModule(new JavaTimeModule());
        FlowInstanceDto instance = instanceDto();
        // A key added to the history property map is expected to appear as a top-level history
        // field, here remark.
        instance.getHistories().get(0).getProperty().put("remark", "urgent");
        String json = mapper.writeValueAsString(instance);

        JsonNode tree = mapper.readTree(json);
        assertEquals("t1", tree.at("/template_id").asText());
        assertEquals("stop", tree.at("/node_instances/stop-1/node_id").asText());
        assertEquals("stop-1", tree.at("/current_node_instance_ids/0").asText());
        assertEquals("start", tree.at("/template/edges/0/start_id").asText());
        assertEquals("2026-12-03 08:00:00", tree.at("/histories/0/approve_time").asText());
        assertEquals("h0", tree.at("/histories/0/prev_id").asText());
        assertEquals("urgent", tree.at("/histories/0/remark").asText());
        // Passing json as the message shows the whole payload if a null ever slips through.
        assertFalse(json.contains("null"), json);
        FlowInstanceDto read = mapper.readValue(json, FlowInstanceDto.class);
        // The interceptor objects from the sent nodes are copied onto the read nodes, so the final
        // equality does not depend on how those objects come back from JSON.
        read.getNodes().forEach((id, node) -> {
            FlowNodeDto sent = instance.getNodes().get(id);
            node.setSimpleFlowHandlers(sent.getSimpleFlowHandlers());
            node.setSimpleFlowSelector(sent.getSimpleFlowSelector());
            node.setSimpleFlowCandidateSelector(sent.getSimpleFlowCandidateSelector());
        });
        assertEquals(SimpleFlowAdaptor.parseInstance(instance), SimpleFlowAdaptor.parseInstance(read));
    }
}
