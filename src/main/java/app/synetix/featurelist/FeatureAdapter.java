/*
 * Shows the feature entries as rows of icon and title, and turns a tap on a row into starting the
 * screen for that entry's type. The shared features list is read both when binding and when a row
 * is tapped, so an index is looked up again at click time. The host is stored at construction and
 * is only used on a tap, where it is cast to NavFeatureListActivity to launch the next screen.
 */
package app.synetix.featurelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.advanced.AdvancedNavSettingsActivity;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.colorcustomization.ColorCustomizeActivity;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.featurelist.NavFeatureListActivity;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.iconstyles.IconPickerActivity;

import java.util.ArrayList;

public class FeatureAdapter extends RecyclerView.Adapter {
    public Context context;
    public FeatureListHost host;
    public ArrayList<FeatureItem> features;

    public FeatureAdapter(Context context,
                         ArrayList<FeatureItem> features,
                         FeatureListHost host) {
        this.context = context;
        this.host = host;
        this.features = features;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of throwing.
        return (features != null) ? features.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        FeatureViewHolder iconHolder = (FeatureViewHolder) holder;
        // The position indexes straight into features; with FeatureList, position 1 is the ICONS
        // entry.
        FeatureItem item = features.get(position);
        iconHolder.iconView.setImageResource(item.iconRes);

        // titleRes is a string resource id, resolved through the adapter's context rather than the
        // row's.
        iconHolder
                .titleView
                .setText(context.getResources().getString(item.titleRes));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      final int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params are still applied.
        return new FeatureViewHolder(layoutInflater
                .inflate(R.layout.nav_feature_list_item ,parent, false));
    }

    @Override
    public int getItemViewType(final int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position; three features mean three view types.
        return position;
    }

    /**
     * Has no methods; the click handler below requires the object passed as host to be a
     * NavFeatureListActivity.
     */
    public interface FeatureListHost { }

    public class FeatureViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;

        public FeatureViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.nav_feature_item_title);
            iconView = itemView.findViewById(R.id.nav_featurelist_item_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time, not captured at bind time, so the tap
                    // maps to the row's current index; NO_POSITION means the row is being removed
                    // or laid out.
                    int pos = getAdapterPosition();

                    if (pos != RecyclerView.NO_POSITION) {
                        // The entry's type alone picks the destination screen.
                        FeatureType type = features.get(pos).type;

                        // open the screen that belongs to the chosen feature
                        Activity activity = (NavFeatureListActivity) host;
                        Intent intent;
                        switch (type) {
                            case COLORS:
                                intent = new Intent(activity, ColorCustomizeActivity.class);
                                break;
                            case ICONS:
                                intent = new Intent(activity, IconPickerActivity.class);
                                break;
                            case ADVANCED_NAV:
                                intent = new Intent(activity, AdvancedNavSettingsActivity.class);
                                break;
                            // UNKNOWN and any type not listed above end here, and nothing is
                            // started.
                            default:
                                return;
                        }
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }
}
