/*
 * API view of a flow template with snake_case JSON keys and null fields omitted. The test nests it
 * under an instance and reads start_id at /template/edges/0.
 */
package com.ly.flow.repository.data.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

import lombok.Data;

@ApiModel
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FlowTemplateDto {

    @ApiModelProperty(value = "id")
    @JsonProperty("id")
    private String id;

    @ApiModelProperty(value = "流程模板名称")
    @JsonProperty("name")
    private String name;

    /**
     * Keyed by node id; parsing into the core template yields a node list, which the test reads in
     * insertion order.
     */
    @ApiModelProperty(value = "流程节点")
    @JsonProperty("nodes")
    private Map<String, FlowNodeDto> nodes;

    @ApiModelProperty(value = "流程连线")
    @JsonProperty("edges")
    private List<FlowEdgeDto> edges;

    @ApiModelProperty(value = "流程上下文")
    @JsonProperty("context")
    private Map<String, Object> context;
}
