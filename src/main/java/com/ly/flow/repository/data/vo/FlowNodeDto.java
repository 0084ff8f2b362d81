/*
 * Describes one flow node for JSON and the API docs, with snake_case names and null fields left
 * out. The handlers, the next-node selector and the candidate selector each appear twice: once as
 * names that are serialized, and once as objects of the handler interfaces that JSON leaves out.
 * The property map adds extra top-level keys on output.
 */
package com.ly.flow.repository.data.vo;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ly.flow.core.handler.interfaces.SimpleFlowCandidateSelector;
import com.ly.flow.core.handler.interfaces.SimpleFlowHandler;
import com.ly.flow.core.handler.interfaces.SimpleFlowSelector;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

@ApiModel
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FlowNodeDto {

    @ApiModelProperty(value = "id")
    @JsonProperty("id")
    private String id;

    @ApiModelProperty(value = "流程节点名称")
    @JsonProperty("name")
    private String name;

    @ApiModelProperty(value = "流程节点别名")
    @JsonProperty("alias")
    private String alias;

    @ApiModelProperty(value = "流程节点候选人")
    @JsonProperty("candidate")
    private String candidate;

    @ApiModelProperty(value = "流程节点拦截器")
    @JsonProperty("flow_handlers")
    private List<String> flowHandlers;

    /**
     * Left out of JSON; only the flowHandlers names above are written.
     */
    @ApiModelProperty(value = "")
    @JsonIgnore
    private List<SimpleFlowHandler> simpleFlowHandlers;

    @ApiModelProperty(value = "流程节点下一节点选择器")
    @JsonProperty("flow_selector")
    private String flowSelector;

    /**
     * In-memory selector object; JSON carries only the flowSelector string.
     */
    @ApiModelProperty(value = "")
    @JsonIgnore
    private SimpleFlowSelector simpleFlowSelector;

    @ApiModelProperty(value = "流程节点候选人选择器")
    @JsonProperty("flow_candidate_selector")
    private String flowCandidateSelector;

    /**
     * Left out of JSON, like the other object fields; flowCandidateSelector holds the serialized
     * form.
     */
    @ApiModelProperty(value = "")
    @JsonIgnore
    private SimpleFlowCandidateSelector simpleFlowCandidateSelector;

    @ApiModelProperty(value = "流程节点类型 START:开始节点,NORMAL:中间节点,SIGN:会签节点,STOP:结束节点")
    @JsonProperty("type")
    private String type;

    /**
     * Starts empty so callers can add entries without a null check; entries reach JSON only
     * through the any-getter below.
     */
    @ApiModelProperty(value = "额外信息")
    @JsonIgnore
    private Map<String, Object> property = new HashMap<>();

    /**
     * Overrides the Lombok getter so Jackson writes each map entry as a separate top-level key.
     */
    @JsonAnyGetter
    public Map<String, Object> getProperty() {
        return property;
    }
}
