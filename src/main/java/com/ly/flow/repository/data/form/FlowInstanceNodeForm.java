/*
 * Instance-side node form that adds nothing to the FlowNodeForm fields.
 */
package com.ly.flow.repository.data.form;

public class FlowInstanceNodeForm extends FlowNodeForm {
}
