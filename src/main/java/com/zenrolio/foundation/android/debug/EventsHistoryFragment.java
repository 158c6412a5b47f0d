/*
 * Shows a debug screen listing recorded analytics events as text, with two checkboxes that hide or
 * show ad events and `AnalyticsEvent` events. The constructor takes the shared event list from
 * `EventHistory`. `onCreateView` inflates the layout, and `onViewCreated` wires both checkboxes.
 * Every checkbox change re-runs `filterEvents` with the current state of both boxes, and
 * `filterEvents` rebuilds the text rows and swaps in a new list adapter. `filterEvents` calls
 * `requireContext`, so it must only run while the fragment is attached; its first call is at the
 * end of `onViewCreated`.
 */
package com.zenrolio.foundation.android.debug;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.ListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import runtime.Checks;

import unnamed.AdEvent;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsEvent2;
import unnamed.EventHistory;
import unnamed.ResultEntry;

import zenvetec.mobile.magnifier.R;

public final class EventsHistoryFragment extends ListFragment {
    /**
     * Holds the same list object as `EventHistory.events`, not a copy, so each filter pass sees
     * events recorded since the last one. Only the first element of each pair is read here; the
     * `Long` is ignored.
     */
    private final List<Pair<AnalyticsEvent2, Long>> events;

    public EventsHistoryFragment() {
        Objects.requireNonNull(EventHistory.INSTANCE);
        this.events = EventHistory.events;
    }

    /**
     * Filters in two passes, then formats. The first pass drops `AdEvent` instances unless
     * `showAdsEvents` is set. The second pass drops `AnalyticsEvent` instances unless
     * `showRedistEvents` is set. Any other `AnalyticsEvent2` subtype always survives. For example,
     * with both flags false, an `AdEvent` and an `AnalyticsEvent` are removed and everything else
     * is listed.
     */
    private final void filterEvents(boolean showAdsEvents, boolean showRedistEvents) {
        Context context = requireContext();
        Iterable<Pair<AnalyticsEvent2, Long>> iterable = this.events;
        List<AnalyticsEvent2> adsFiltered = new ArrayList<>();
        Iterator<Pair<AnalyticsEvent2, Long>> it = iterable.iterator();
        while (true) {
            boolean keep = false;
            if (!it.hasNext()) {
                break;
            }
            AnalyticsEvent2 next = it.next().getFirst();
            // When `showAdsEvents` is true every event passes, whatever its type.
            if (showAdsEvents || !(next instanceof AdEvent)) {
                keep = true;
            }
            if (keep) {
                adsFiltered.add(next);
            }
        }
        List<AnalyticsEvent2> filtered = new ArrayList<>();
        for (AnalyticsEvent2 event : adsFiltered) {
            // Same rule as the ads pass, applied to `AnalyticsEvent` and `showRedistEvents`.
            if (showRedistEvents || !(event instanceof AnalyticsEvent)) {
                filtered.add(event);
            }
        }
        // The list is pre-sized to the number of filtered events, because `filtered` is a
        // collection.
        List<String> lines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        for (AnalyticsEvent2 event : filtered) {
            StringBuilder builder = new StringBuilder().append(event.getName());
            ResultEntry[] parameters = event.getParams().toArray(new ResultEntry[0]);
            Checks.checkExpressionNotNull(parameters, "event.parameters");
            String str = "";
            // With no parameters `str` stays empty, so the row is just the event name. Otherwise a
            // space and the parameters' bracketed list form follow, e.g. name "open" with two
            // entries gives "open [x, y]".
            if (!(parameters.length == 0)) {
                StringBuilder parametersBuilder = new StringBuilder().append(' ');
                ResultEntry[] params = parameters;
                Checks.checkExpressionNotNull(params, "event.parameters");
                parametersBuilder.append(CollectionsKt.listOf(Arrays.copyOf(params, params.length)));
                str = parametersBuilder.toString();
            }
            builder.append(str);
            lines.add(builder.toString());
        }
        // A fresh adapter replaces the previous one on each call. The rows are a snapshot and do
        // not update when new events arrive until the next filter pass.
        setListAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, lines));
    }

    /**
     * Combines the ads box's new state with the redist box's current state, so neither filter is
     * lost.
     */
    private static final void handleAdsChecked(EventsHistoryFragment eventsHistoryFragment, CheckBox checkBox, CompoundButton compoundButton, boolean isChecked) {
        Checks.checkParameterNotNull(eventsHistoryFragment, "this$0");
        eventsHistoryFragment.filterEvents(isChecked, checkBox.isChecked());
    }

    /**
     * Mirror of the ads handler: the redist box's new state is paired with the ads box's current
     * state.
     */
    private static final void handleRedistChecked(EventsHistoryFragment eventsHistoryFragment, CheckBox checkBox, CompoundButton compoundButton, boolean isChecked) {
        Checks.checkParameterNotNull(eventsHistoryFragment, "this$0");
        eventsHistoryFragment.filterEvents(checkBox.isChecked(), isChecked);
    }

    /**
     * Returns the shared list itself, so callers see and can affect the same data as
     * `EventHistory`.
     */
    public final List<Pair<AnalyticsEvent2, Long>> getEvents() {
        return this.events;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkParameterNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_redist_debug_menu_events, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Checks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Each listener captures the opposite checkbox so that either change filters with both
        // states.
        final CheckBox adsCheckBox = (CheckBox) view.findViewById(R.id.show_all_ads_events);
        final CheckBox redistCheckBox = (CheckBox) view.findViewById(R.id.show_all_redist_events);
        adsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                EventsHistoryFragment.handleAdsChecked(EventsHistoryFragment.this, redistCheckBox, compoundButton, isChecked);
            }
        });
        redistCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                EventsHistoryFragment.handleRedistChecked(EventsHistoryFragment.this, adsCheckBox, compoundButton, isChecked);
            }
        });
        // Fills the list once with the checkboxes' initial states, because the listeners only fire
        // on later changes.
        filterEvents(adsCheckBox.isChecked(), redistCheckBox.isChecked());
    }
}
