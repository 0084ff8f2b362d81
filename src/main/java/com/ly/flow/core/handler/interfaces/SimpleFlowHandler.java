/*
 * Marker interceptor kind that newNode appends to the node's handler list.
 */
package com.ly.flow.core.handler.interfaces;

public interface SimpleFlowHandler extends SimpleFlowInterceptor {
}
