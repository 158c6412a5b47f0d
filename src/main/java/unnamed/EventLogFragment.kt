/*
 * A debug screen that lists recorded events from EventHistory and rebuilds the list whenever a
 * checkbox or the filter text changes. Three checkboxes choose which kinds of event show, and the
 * text field narrows the list by name. Every change goes through updateEvents, which snapshots the
 * shared history, filters it, formats each entry and hands the rows to one RecyclerView adapter
 * that is created on the first call and reused after that.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import zenvetec.mobile.magnifier.R

class EventLogFragment : Fragment() {

    /**
     * Shows the time of day only, on a 24-hour clock, so an entry shows as 13:05:09 with no date.
     */
    val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    /**
     * One formatted row: the time text, the event name, and params joined as "key: value" pairs
     * separated by ", ".
     */
    data class Event(
        val date: String,
        val name: String,
        val params: String,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_redist_debug_menu_events, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! makes a layout without these ids fail here, when the view is created, rather than
        // later inside a listener.
        val showAllAdsEvents = view.findViewById<CheckBox>(R.id.show_all_ads_events)!!
        val showAllRedistEvents = view.findViewById<CheckBox>(R.id.show_all_redist_events)!!
        val showBannerEvents = view.findViewById<CheckBox>(R.id.show_banner_events)!!
        val eventFilter = view.findViewById<TextView>(R.id.event_filter)!!

        // Checkbox changes rebuild the list with the text currently typed in eventFilter.
        showAllAdsEvents.setOnCheckedChangeListener { _, _ ->
            updateEvents(
                showAllAds = showAllAdsEvents.isChecked,
                showBanner = showBannerEvents.isChecked,
                showAllRedist = showAllRedistEvents.isChecked,
                filter = eventFilter.text.toString().lowercase()
            )
        }

        showAllRedistEvents.setOnCheckedChangeListener { _, _ ->
            updateEvents(
                showAllAds = showAllAdsEvents.isChecked,
                showBanner = showBannerEvents.isChecked,
                showAllRedist = showAllRedistEvents.isChecked,
                filter = eventFilter.text.toString().lowercase()
            )
        }

        showBannerEvents.setOnCheckedChangeListener { _, _ ->
            updateEvents(
                showAllAds = showAllAdsEvents.isChecked,
                showBanner = showBannerEvents.isChecked,
                showAllRedist = showAllRedistEvents.isChecked,
                filter = eventFilter.text.toString().lowercase()
            )
        }

        // Uses the new text passed to the listener; lowercasing it matches the lowercased event
        // names that updateEvents compares against.
        eventFilter.addTextChangedListener {
            updateEvents(
                showAllAds = showAllAdsEvents.isChecked,
                showBanner = showBannerEvents.isChecked,
                showAllRedist = showAllRedistEvents.isChecked,
                filter = it.toString().lowercase()
            )
        }

        // Fills the list once when the view opens; a null filter skips the name filter entirely.
        updateEvents(
            showAllAds = showAllAdsEvents.isChecked,
            showBanner = showBannerEvents.isChecked,
            showAllRedist = showAllRedistEvents.isChecked,
            filter = null
        )
    }

    /**
     * Rebuilds the visible rows from the current checkbox states and an already lowercased filter;
     * callers pass every flag on every call, so the result never depends on an earlier call.
     */
    fun updateEvents(
        showAllAds: Boolean,
        showBanner: Boolean,
        showAllRedist: Boolean,
        filter: String?,
    ) {
        // Copies the list while holding its own monitor, so the rest of the method reads a
        // snapshot of (event, time) pairs rather than the shared list.
        val savedEvents = synchronized(EventHistory.events) { EventHistory.events.toList() }
        val filteredEvents = savedEvents
            .filter {
                // Banner mode overrides the other two boxes: only these six names pass, whatever
                // their event class.
                if (showBanner) {
                    it.first.name in setOf(
                        "FirstBannerAdsLoadTime",
                        "BannerAdsRequest",
                        "BannerAdsFail",
                        "BannerAdsLoad",
                        "BannerAdsDisplay",
                        "BannerAdsClick"
                    )
                } else {
                    // Otherwise ad events pass only with showAllAds, and analytics events only
                    // with showAllRedist; with both boxes unchecked, an AdEvent is dropped and an
                    // event of neither class is kept.
                    if (showAllAds || it.first !is AdEvent) {
                        if (showAllRedist || it.first !is AnalyticsEvent) {
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
            }
            .run {
                // A substring match that ignores case because both sides are lowercase; null or
                // blank text keeps every event.
                if (filter.isNullOrBlank()) this else {
                    filter { it.first.name.lowercase().contains(filter) }
                }
            }
        // time goes to Date as epoch milliseconds.
        val logEvents = filteredEvents.map { (event, time) ->
            Event(
                date = dateFormat.format(Date(time)),
                name = event.name,
                params = event.params.joinToString { "${it.key}: ${it.value}" }
            )
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The layout manager, divider and adapter are set up only once, because adding the
        // decoration on every call would stack dividers.
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            recyclerView.adapter = EventAdapter(logEvents)
        } else {
            // Later calls swap in the whole new list and redraw every row.
            val eventAdapter = recyclerView.adapter as EventAdapter
            eventAdapter.events = logEvents
            eventAdapter.notifyDataSetChanged()
        }
    }

    inner class EventAdapter(
        var events: List<Event>,
    ) : RecyclerView.Adapter<EventAdapter.EventViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.redist_debug_menu_event_item, parent, false)
            return EventViewHolder(Objects.requireNonNull(view))
        }

        override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
            // Destructures Event in declaration order: date, name, params.
            val (date, name, params) = events[position]
            holder.apply {
                dateView.text = date
                nameView.text = name
                // The checks run in order, so the first matching substring decides the color;
                // "FirstBannerAdsLoadTime" contains "BannerAdsLoad" and gets the same color as
                // BannerAdsLoad, while BannerAdsClick falls through to the theme color.
                nameView.setTextColor(
                    when {
                        name.contains("BannerAdsRequest") -> 0xff2196F3.toInt()
                        name.contains("BannerAdsFail") -> 0xffF44336.toInt()
                        name.contains("BannerAdsLoad") -> 0xffff9800.toInt()
                        name.contains("BannerAdsDisplay") -> 0xff4CAF50.toInt()
                        else -> requireContext().getColor(R.color.redist_text_primary)
                    }
                )
                // Visibility is set in both branches because a recycled holder keeps the state of
                // the last row it showed.
                if (params.isEmpty()) {
                    paramsView.visibility = View.GONE
                } else {
                    paramsView.visibility = View.VISIBLE
                    paramsView.text = params
                }
            }
        }

        override fun getItemCount() = events.size

        /**
         * Looks up the three text views once per holder, so binding never searches the view tree.
         */
        inner class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val dateView: TextView = view.findViewById<TextView>(R.id.event_date)!!
            val nameView: TextView = view.findViewById<TextView>(R.id.event_name)!!
            val paramsView: TextView = view.findViewById<TextView>(R.id.event_params)!!
        }
    }
}
