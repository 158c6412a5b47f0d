/*
 * Declares a single accessor that returns an Event named for closing.
 */
package com.zenrolio.foundation.advertising.mediation;

import am.Event;

public interface IClosableAdUnitEvents {

    Event getClosed();

}
