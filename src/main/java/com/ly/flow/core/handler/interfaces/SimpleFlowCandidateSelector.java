/*
 * Marker interceptor kind that newNode stores as the node's candidate selector.
 */
package com.ly.flow.core.handler.interfaces;

public interface SimpleFlowCandidateSelector extends SimpleFlowInterceptor {
}
