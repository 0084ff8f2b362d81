/*
 * Wraps a string-keyed map, with chained setters that return this.
 */
package com.ly.flow.core.model.base;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.Map;

@Data
@Accessors(chain = true)
public class SimpleFlowContext {
    private Map<String, Object> context;
}
