/*
 * API view of a flow instance with snake_case JSON keys. It nests its full template alongside its
 * own edges, node map, history list, node instance map and current ids. Enum values such as status
 * travel as strings.
 */
package com.ly.flow.repository.data.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * NON_NULL keeps unset fields out of the JSON, which the test checks by asserting the output has
 * no null literal.
 */
@ApiModel
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FlowInstanceDto {

    @ApiModelProperty(value = "id")
    @JsonProperty("id")
    private String id;

    @ApiModelProperty(value = "流程实例名称")
    @JsonProperty("name")
    private String name;

    @ApiModelProperty(value = "流程上下文")
    @JsonProperty("context")
    private Map<String, Object> context;

    @ApiModelProperty(value = "流程模板id")
    @JsonProperty("template_id")
    private String templateId;

    /**
     * The nested template context is what the test expects to end up in the core instance cache.
     */
    @ApiModelProperty(value = "流程模板")
    @JsonProperty("template")
    private FlowTemplateDto template;

    @ApiModelProperty(value = "审批历史")
    @JsonProperty("histories")
    private List<FlowHistoryDto> histories;

    @ApiModelProperty(value = "流程连线")
    @JsonProperty("edges")
    private List<FlowEdgeDto> edges;

    /**
     * Keyed by node id rather than listed, so each node serialises under its id as a JSON object
     * key.
     */
    @ApiModelProperty(value = "流程节点")
    @JsonProperty("nodes")
    private Map<String, FlowNodeDto> nodes;

    @ApiModelProperty(value = "流程节点实例")
    @JsonProperty("node_instances")
    private Map<String, FlowNodeInstanceDto> nodeInstances;

    @ApiModelProperty(value = "当前节点实例id")
    @JsonProperty("current_node_instance_ids")
    private List<String> currentNodeInstanceIds;

    /**
     * Must name a SimpleInstanceStatus constant for parsing; the test expects PAUSED to be
     * refused.
     */
    @ApiModelProperty(value = "流程实例状态 RUNNING:运行中,FINISHED:已完成,REJECTED:已拒绝")
    @JsonProperty("status")
    private String status;
}
