/*
 * One approval record holding form data, the owning node instance id, approver, result and time.
 * prevHistoryId stores another record's id, and Lombok gives chained setters and field-wise
 * equality.
 */
package com.ly.flow.core.model.base;

import com.ly.flow.core.enums.SimpleApproveResult;

import lombok.Data;
import lombok.experimental.Accessors;

import java.time.LocalDateTime;
import java.util.Map;

@Data
@Accessors(chain = true)
public class SimpleFlowHistory {
    private String id;
    private Map<String, Object> formData;
    private String nodeInstanceId;
    private String approver;
    private SimpleApproveResult result;
    private String prevHistoryId;
    private LocalDateTime approveTime;
}
