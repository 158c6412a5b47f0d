package com.zenrolio.foundation.analytics;

/** An analytics event of the legacy screens: a category and an action, with an optional label and value. */
public class Event {
    private final String category;
    private final String action;
    private final String label;
    private final Long value;

    public Event(String category, String action) {
        this(category, action, null, null);
    }

    public Event(String category, String action, String label) {
        this(category, action, label, null);
    }

    public Event(String category, String action, String label, Long value) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public Long getValue() {
        return value;
    }
}
