/*
 * Wraps a list of Label objects, kept in the field children and exposed as getLabels and
 * setLabels.
 */
package com.dalsavan.app.entity;

import java.util.List;

public class LabelData {
    private List<Label> children;

    public List<Label> getLabels() {
        return children;
    }

    public void setLabels(List<Label> labels) {
        this.children = labels;
    }

}
