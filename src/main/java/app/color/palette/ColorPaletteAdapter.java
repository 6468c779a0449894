/*
 * Shows one swatch per hex string and marks the row at selectedPosition. A tap stores the tapped
 * index and writes its hex into the background, icon tint or hover field of the activity's color
 * settings, depending on the chosen bottom navigation item. It then sends all three colors to
 * NavigationService, saves them to the "SMART_NAVIGATION" preferences and rebinds every row so the
 * highlight moves. The listener passed in must be a ColorCustomizeActivity, since the click
 * handler casts it to one.
 */
package app.color.palette;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.colorcustomization.ColorCustomizeActivity;

import java.util.ArrayList;

public class ColorPaletteAdapter extends RecyclerView.Adapter {

    /**
     * Rows map one-to-one to these entries by index, so a repeated hex string is a separate row.
     */
    public ArrayList<String> colors;
    public ColorPickListener listener;
    /**
     * Index of the highlighted row; matching is by index, not value, so if a hex appears twice
     * only the row at this index is marked.
     */
    public int selectedPosition;

    /**
     * Declares no methods; the adapter only uses this object by casting it to
     * ColorCustomizeActivity.
     */
    public interface ColorPickListener {
    }

    public ColorPaletteAdapter(Context context, ArrayList<String> colors, int selectedPosition, ColorPickListener colorpicklistener) {
        this.colors = colors;
        this.listener = colorpicklistener;
        this.selectedPosition = selectedPosition;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView colorPreview;
        public RelativeLayout selectedWrapper;
        public ImageView selectedIcon;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorPreview = itemView.findViewById(R.id.color_identifier);
            selectedWrapper = itemView.findViewById(R.id.color_selected_wrapper);
            selectedIcon = itemView.findViewById(R.id.single_color_selected_icon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 is RecyclerView.NO_POSITION, which can come back while the row is being
                    // removed or rebound; such taps are dropped.
                    int position = getAdapterPosition();
                    if (position != -1) {
                        selectedPosition = position;
                        String hex = colors.get(position);

                        // Apply the picked color to the part chosen in the activity, then persist it
                        ColorCustomizeActivity activity = (ColorCustomizeActivity) listener;
                        // For any other selected item no field changes, yet the service call and
                        // the save below still run with the current values.
                        int selectedItemId = activity.bottomNav.getSelectedItemId();
                        if (selectedItemId == R.id.background) {
                            activity.colorSettings.background = hex;
                        } else if (selectedItemId == R.id.icon) {
                            activity.colorSettings.iconTint = hex;
                        } else if (selectedItemId == R.id.ripple) {
                            activity.colorSettings.hover = hex;
                        }

                        ColorSelection selection = activity.colorSettings;
                        // Example: with "icon" chosen and row 5 of the default list tapped,
                        // iconTint becomes "#E9C46A", sent with the unchanged background and
                        // hover.
                        Intent intent = new Intent(activity.getApplicationContext(), NavigationService.class);
                        intent.putExtra("hexcode", selection.background);
                        intent.putExtra("icon_tint", selection.iconTint);
                        intent.putExtra("hover", selection.hover);
                        intent.putExtra("QUICK_BUTTONS_REQUEST", "NAV_BAR_COLOR_CHANGE");
                        activity.startService(intent);

                        ColorSelection saved = activity.colorSettings;
                        // commit writes synchronously, so the three keys are stored before the
                        // rebind.
                        SharedPreferences.Editor editor = activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit();
                        editor.putString("COLOR", saved.background);
                        editor.putString("TINT", saved.iconTint);
                        editor.putString("HOVER", saved.hover);
                        editor.commit();

                        // Only the index changed, so a full rebind is what clears the old
                        // highlight and draws the new one.
                        ColorPaletteAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_color_template, parent, false);
        CardView cv = view.findViewById(R.id.single_color_card);
        cv.setPreventCornerOverlap(false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        viewHolder.colorPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        viewHolder.colorPreview.setBackgroundColor(Color.parseColor(colors.get(position)));

        if (position == selectedPosition) {
            viewHolder.selectedWrapper.setBackgroundResource(R.drawable.color_selected_bg);
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedWrapper.setBackgroundResource(R.drawable.color_unselected_bg);
            viewHolder.selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same index.
        return position;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
