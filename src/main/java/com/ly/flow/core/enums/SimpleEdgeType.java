/*
 * Kinds of edge between nodes; NORMAL is the only one defined.
 */
package com.ly.flow.core.enums;

public enum SimpleEdgeType {
    NORMAL
}
