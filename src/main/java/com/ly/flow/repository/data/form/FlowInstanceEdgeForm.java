/*
 * Storable edge carrying its type as a string and no id field.
 */
package com.ly.flow.repository.data.form;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FlowInstanceEdgeForm {
    private String startId;
    private String nextId;
    private String type;
}
