/*
 * Models one option of a filter or sorting dialog as an immutable node. It holds a key, a label, a
 * value, whether the option is selected, whether several of its children may be chosen, its child
 * options and a limit. Items nest through values to form the dialog's tree. Serializing a tree
 * works only when the stored list and every nested item can be serialized too.
 */
package ru.talneren.superdom.data.http.model.response.item;

import java.io.Serializable;
import java.util.List;

/**
 * One option of a filter or sorting dialog. values holds the nested options (empty for a leaf);
 * limit describes range inputs.
 */
public class ModalFilterItem implements Serializable {

    private final String name;
    private final String title;
    private final String value;
    private final boolean selected;
    private final boolean multiple;
    /**
     * The list is stored as passed, without a copy, so getValues returns the caller's own list and
     * later edits to that list show through.
     */
    private final List<ModalFilterItem> values;
    private final int limit;

    public ModalFilterItem(String name, String type, String title, String icon, String value,
                           boolean selected, boolean multiple, List<ModalFilterItem> values,
                           int limit, String measureUnitTitle) {
        this.name = name;
        this.title = title;
        this.value = value;
        this.selected = selected;
        this.multiple = multiple;
        this.values = values;
        this.limit = limit;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public List<ModalFilterItem> getValues() {
        return values;
    }

    public int getLimit() {
        return limit;
    }
}
