/*
 * API view of an edge, serialised by Jackson with snake_case keys and documented for Swagger.
 * Lombok generates plain void setters, so the object is filled one call at a time.
 */
package com.ly.flow.repository.data.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * NON_NULL drops null fields from the JSON, so an edge built without an id is written without an
 * id key.
 */
@ApiModel
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FlowEdgeDto {

    @ApiModelProperty(value = "id")
    @JsonProperty("id")
    private String id;

    @ApiModelProperty(value = "起始节点id")
    @JsonProperty("start_id")
    private String startId;

    @ApiModelProperty(value = "下一节点id")
    @JsonProperty("next_id")
    private String nextId;

    /**
     * Kept as a free string here; the test expects parsing to reject names outside SimpleEdgeType,
     * such as DASHED.
     */
    @ApiModelProperty(value = "流程连线类型 NORMAL:普通连线")
    @JsonProperty("type")
    private String type;
}
