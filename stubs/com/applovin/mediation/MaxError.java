// Stand-in for AppLovin MAX (applovin-sdk; no registry serves it): a load or display error.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
