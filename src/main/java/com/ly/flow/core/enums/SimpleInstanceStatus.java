/*
 * States of a flow instance: running, finished or rejected.
 */
package com.ly.flow.core.enums;

public enum SimpleInstanceStatus {
    RUNNING, FINISHED, REJECTED
}
