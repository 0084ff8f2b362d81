/*
 * Node kinds used by a flow: start, normal, sign and stop.
 */
package com.ly.flow.core.enums;

public enum SimpleNodeType {
    START, NORMAL, SIGN, STOP
}
