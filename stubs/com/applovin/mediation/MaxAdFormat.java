// Stand-in for AppLovin MAX (applovin-sdk; no registry serves it): an ad's format, by its label.
package com.applovin.mediation;

public class MaxAdFormat {
    private final String label;

    public MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
