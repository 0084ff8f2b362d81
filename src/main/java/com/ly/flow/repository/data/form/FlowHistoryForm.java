/*
 * Storage shape of one approval history entry; Lombok generates its accessors, and chain = true
 * makes each setter return this so calls can be chained.
 */
package com.ly.flow.repository.data.form;

import lombok.Data;
import lombok.experimental.Accessors;

import java.time.LocalDateTime;
import java.util.Map;

@Data
@Accessors(chain = true)
public class FlowHistoryForm {
    private String id;
    private String instanceId;
    private Map<String, Object> formData;
    private String nodeInstanceId;
    private String approver;
    private String result;
    private String prevId;
    private LocalDateTime approveTime;

}
