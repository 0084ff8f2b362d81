/*
 * Serializable view of one approval history entry, using snake_case JSON names and leaving out
 * null fields. The linked node instance is flattened into the same JSON object under prefixed
 * keys, while the link to the previous history entry stays in memory only. Entries put into the
 * property map are written as extra top-level keys, so output can carry more values without new
 * fields.
 */
package com.ly.flow.repository.data.vo;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@ApiModel
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FlowHistoryDto {

    @ApiModelProperty(value = "id")
    private String id;

    @ApiModelProperty(value = "流程实例id")
    @JsonProperty("instance_id")
    private String instanceId;

    @ApiModelProperty(value = "上一历史id")
    @JsonProperty("prev_id")
    private String prevId;

    @ApiModelProperty(value = "节点实例id")
    @JsonProperty("node_instance_id")
    private String nodeInstanceId;

    /**
     * Written as text in the fixed pattern, with the time read in the GMT+8 zone.
     */
    @ApiModelProperty(value = "审批时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonProperty("approve_time")
    private LocalDateTime approveTime;

    @ApiModelProperty(value = "审批结果 AGREE:同意,BACKOUT:回退,REJECT:拒绝")
    @JsonProperty("result")
    private String result;

    @ApiModelProperty(value = "审批人")
    @JsonProperty("approver")
    private String approver;

    @ApiModelProperty(value = "表单信息")
    @JsonProperty("form_data")
    private Map<String, Object> formData;

    /**
     * The node instance's own JSON fields are merged into this object, each name prefixed with
     * node_instance_.
     */
    @ApiModelProperty(value = "流程节点实例")
    @JsonUnwrapped(prefix = "node_instance_")
    private FlowNodeInstanceDto nodeInstance;

    /**
     * Only prevId reaches JSON; the linked object is excluded, so a chain of entries is not
     * written out nested.
     */
    @ApiModelProperty(value = "")
    @JsonIgnore
    private FlowHistoryDto prevHistory;

    @ApiModelProperty(value = "额外信息")
    @JsonIgnore
    private Map<String, Object> property = new HashMap<>();

    /**
     * Replaces the Lombok getter so Jackson writes each map entry as its own top-level key instead
     * of one nested object.
     */
    @JsonAnyGetter
    public Map<String, Object> getProperty() {
        return property;
    }
}
