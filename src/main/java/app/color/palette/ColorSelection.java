/*
 * Holds the background, icon tint and hover hex strings as mutable, Serializable fields.
 */
package app.color.palette;

import java.io.Serializable;

public class ColorSelection implements Serializable {

    public String background, iconTint, hover;

    public ColorSelection(String background, String iconTint, String hover) {
        this.background = background;
        this.iconTint = iconTint;
        this.hover = hover;
    }
}
