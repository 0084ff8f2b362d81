/*
 * Storable node that carries the enum type as a string and interceptors as class names rather than
 * objects, with a list for handlers.
 */
package com.ly.flow.repository.data.form;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;

@Data
@Accessors(chain = true)
public class FlowNodeForm {
    private String id;
    private String name;
    private String alias;
    private String candidate;
    private String type;
    private List<String> flowHandlerClasses;
    private String flowSelectorClass;
    private String flowCandidateSelectorClass;
}
