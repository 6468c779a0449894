/*
 * Shows one row per icon style, each previewing that style's back, home and recent icons, and
 * highlights the chosen style. A row's position is used as the style id: binding draws that style,
 * and a tap stores the id in shared preferences, sends it to NavigationService and moves the
 * highlight. selectedPosition is the state shared between binding and clicks. The listener must be
 * the IconPickerActivity, since it supplies the preferences and starts the service.
 */
package app.synetix.iconstyles;

import app.common.Common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.iconstyles.IconPickerActivity;

import java.util.ArrayList;

public class CustomIconAdapter extends RecyclerView.Adapter {
    public Context context;
    public IconSelectionListener listener;
    /**
     * Entry i always holds i, so only the list's size matters; the adapter uses positions
     * directly.
     */
    public ArrayList<Integer> iconIds;

    public CustomIconAdapter(Context context,
                             int size, IconSelectionListener incomingListener, int lastPosition) {

        // For size 4 this builds [0, 1, 2, 3].
        this.iconIds = new ArrayList<>();
        for (int i = 0; i < size; i++) {

            iconIds.add(i);
        }

        this.context = context;
        listener = incomingListener;
        // The field initializer below runs before this constructor body, so lastPosition replaces
        // the 0 and is the starting highlight.
        selectedPosition = lastPosition;
    }

    /**
     * Index of the highlighted row; a value outside 0..size-1 leaves every row unhighlighted.
     */
    public int selectedPosition = 0;

    @Override
    public int getItemCount() {
        return (iconIds != null) ? iconIds.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        IconViewHolder iconHolder = (IconViewHolder) holder;
        // The non-selected branch resets the background explicitly because a holder is rebound
        // after notifyDataSetChanged and would otherwise keep an old highlight.
        if (selectedPosition == position) {
            iconHolder.itemBackground
                    .setBackgroundColor(context.getResources()
                            .getColor(R.color.custom_icon_picked));
        } else {
            iconHolder.itemBackground
                    .setBackgroundColor(0x00000000);
        }

        // show the back, home and recent icons of this icon style
        Common.Utils.applyIcons(
                position,
                iconHolder.backIcon,
                iconHolder.homeIcon,
                iconHolder.recentIcon,
                true,
                context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      final int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself.
        return new IconViewHolder(layoutInflater.inflate(R.layout.custom_nav_item ,parent, false));
    }

    @Override
    public int getItemViewType(final int position) {
        // One view type per position, so a holder is only reused for the same row.
        return position;
    }

    /**
     * Has no methods; the click handler casts the listener to IconPickerActivity.
     */
    public interface IconSelectionListener {
    }

    public class IconViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemBackground;
        public ImageView backIcon, homeIcon, recentIcon;

        public IconViewHolder(View itemView) {
            super(itemView);
            itemBackground = itemView.findViewById(R.id.custom_nav_item_bg);
            backIcon = itemView.findViewById(R.id.custom_nav_back);
            homeIcon = itemView.findViewById(R.id.custom_nav_home);
            recentIcon = itemView.findViewById(R.id.custom_nav_recent);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Read at click time so the tap maps to the row's current index; NO_POSITION
                    // means the row is not laid out.
                    int pos = getAdapterPosition();

                    if (pos != RecyclerView.NO_POSITION) {

                        // Throws ClassCastException if the listener is not an IconPickerActivity.
                        IconPickerActivity activity = (IconPickerActivity) listener;

                        // store the chosen icon style and tell the service to apply it
                        SharedPreferences.Editor editor = activity
                                .getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit();
                        editor.putInt("NAVBAR_ICON_ID", pos);
                        // commit writes synchronously, unlike apply, so the choice is stored
                        // before the service request below is sent.
                        editor.commit();
                        Intent intent = new Intent(activity.getApplicationContext(), NavigationService.class);
                        // The request kind and the chosen style id both travel to
                        // NavigationService as intent extras.
                        intent.putExtra("QUICK_BUTTONS_REQUEST", "CHANGE_NAV_ICON");
                        intent.putExtra("id", pos);
                        activity.startService(intent);

                        selectedPosition = pos;
                        // Rebinds every row so the old row loses the highlight and the new one
                        // gains it; moving from 0 to 2 repaints both.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
