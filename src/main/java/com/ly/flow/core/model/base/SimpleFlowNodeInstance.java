/*
 * Per-run occurrence of a node: the definition node id, predecessor node instance ids, shared and
 * per-key form data, and current and original approver lists.
 */
package com.ly.flow.core.model.base;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;
import java.util.Map;

@Data
@Accessors(chain = true)
public class SimpleFlowNodeInstance {
    private String id;
    private List<String> prevNodeInstanceIds;
    private Map<String, Object> formData;
    private Map<String, Map<String, Object>> localFormData;
    private String nodeId;
    private List<String> approvers;
    private List<String> originApprovers;
}
