/*
 * Supplies a grid with one tile per in-house app. The count and items come straight from the list,
 * and the item id is the position. Each tile view is either the recycled convertView or a fresh
 * item_crosspromotion layout, bound and then filled from the app's promotion banner.
 */
package com.zenrolio.foundation.android.crosspromotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenrolio.foundation.advertising.inhouse.InHouseApp;
import com.zenrolio.foundation.android.userinteraction.databinding.ItemCrosspromotionBinding;

import java.util.List;

import zenvetec.mobile.magnifier.R;

/**
 * Lost name, written from its caller (PromotedAppsView): the panel's grid of app tiles, each with
 * its banner's icon and name; keyBase is kept with the tiles.
 */
public class PromotedAppsAdapter extends BaseAdapter {
    private final Context context;
    private final List<InHouseApp> apps;
    public final String keyBase;

    public PromotedAppsAdapter(Context context, List<InHouseApp> apps, String keyBase) {
        this.context = context;
        this.apps = apps;
        this.keyBase = keyBase;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public InHouseApp getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an app's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is bound again instead of inflated. Inflating with attachToRoot
        // false lets the grid add the tile itself with its own layout params.
        ItemCrosspromotionBinding tile = ItemCrosspromotionBinding.bind(convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_crosspromotion, parent, false));
        InHouseApp.PromotionBanner banner = getItem(position).promotionBanner;
        // Icon and title are set on every call, so a recycled tile never keeps the previous app's
        // picture or name.
        tile.appIcon.setImageResource(banner.iconResId);
        tile.appTitle.setText(banner.titleResId);
        return tile.getRoot();
    }
}
