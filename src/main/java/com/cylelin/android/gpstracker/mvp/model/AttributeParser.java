package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;

/**
 * Describes one attribute that an edit form offers, read from a raw JSON list: the attribute key,
 * the string resource name of its label, how its value is entered (valueType) and, for values
 * with a unit, which unit (dataType). The form fills in showName, value and the drop-down
 * options.
 */
public class AttributeParser {

    /**
     * How the value is entered; DROP_DOWN options come from a raw list named by the key.
     */
    public enum VALUE_TYPE {
        TEXT,
        COLOR,
        DECIMAL,
        NUMBER,
        BOOLEAN,
        DROP_DOWN
    }

    /**
     * The unit a value is given in. getName is the user attribute that names the user's unit.
     */
    public enum DATA_TYPE {
        SPEED_UNIT("speedUnit"),
        VOLUME_UNIT("volumeUnit"),
        DISTANCE_UNIT("distanceUnit");

        private final String name;

        DATA_TYPE(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private String key;
    private String name;
    private String showName;
    private Object value;
    private List options;
    private VALUE_TYPE valueType;
    private DATA_TYPE dataType;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public List getOptions() {
        return options;
    }

    public void setOptions(List options) {
        this.options = options;
    }

    public VALUE_TYPE getValueType() {
        return valueType;
    }

    /**
     * Null for a value without a unit.
     */
    public DATA_TYPE getDataType() {
        return dataType;
    }

    /**
     * The spinners show an item through toString, so this is the resolved label.
     */
    @Override
    public String toString() {
        return showName;
    }
}
