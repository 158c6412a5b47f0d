/*
 * Holds one closed Event, created with the instance and returned by every getClosed call.
 */
package com.zenrolio.foundation.advertising.mediation;

import am.Event;

public class ClosableAdUnitEvents implements IClosableAdUnitEvents {

    private final Event closedEvent = new Event();

    @Override
    public Event getClosed() {
        return closedEvent;
    }

}
