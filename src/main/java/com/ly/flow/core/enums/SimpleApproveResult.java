/*
 * Outcomes an approver can record on a history entry: agree, backout, reject.
 */
package com.ly.flow.core.enums;

public enum SimpleApproveResult {
    AGREE, BACKOUT, REJECT
}
