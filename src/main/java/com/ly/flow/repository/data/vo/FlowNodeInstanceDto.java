/*
 * API view of one node instance, serialised with snake_case keys and null fields omitted. Its
 * fields mirror the core node instance one for one, with a field-wise equality from Lombok.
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
public class FlowNodeInstanceDto {

    @ApiModelProperty(value = "id")
    @JsonProperty("id")
    private String id;

    /**
     * A list, so one node instance can point back at several earlier node instances.
     */
    @ApiModelProperty(value = "上一节点实例id")
    @JsonProperty("prev_node_instance_ids")
    private List<String> prevNodeInstanceIds;

    @ApiModelProperty(value = "表单信息")
    @JsonProperty("form_data")
    private Map<String, Object> formData;

    /**
     * Nested map: an outer string key for each entry, then that entry's own string-keyed form
     * values.
     */
    @ApiModelProperty(value = "节点表单信息")
    @JsonProperty("local_form_data")
    private Map<String, Map<String, Object>> localFormData;

    @ApiModelProperty(value = "流程节点id")
    @JsonProperty("node_id")
    private String nodeId;

    @ApiModelProperty(value = "审批人")
    @JsonProperty("approvers")
    private List<String> approvers;

    /**
     * Kept separately from approvers, so the approver list can change while the earlier list stays
     * recorded.
     */
    @ApiModelProperty(value = "原审批人")
    @JsonProperty("origin_approvers")
    private List<String> originApprovers;
}
