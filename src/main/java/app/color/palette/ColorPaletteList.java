/*
 * A fixed list of 297 "#RRGGBB" color strings, built once in the constructor. It is an
 * ArrayList<String>, the type ColorPaletteAdapter takes for its rows. It opens with a 27-entry
 * base pack, followed by sixteen 15-entry hue groups and three 10-entry groups, in that order.
 * Entries repeat: "#000000" appears twice in the base pack, and several base colors come back in
 * later groups.
 */
package app.color.palette;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Because the class extends ArrayList, an instance is itself the list, and callers can still add
 * or remove entries after construction.
 */
public final class ColorPaletteList extends ArrayList<String> {
    /**
     * Order matters because the adapter selects by index: inserting a color here shifts every
     * later index and any stored position.
     */
    public ColorPaletteList() {
        //base pack
        Collections.addAll(this,"#FFFFFF","#000000","#D3D3D3","#264653");
        // The base pack covers indexes 0 to 26; the second entry here, "#E9C46A", sits at index 5.
        Collections.addAll(this,"#2A9D8F","#E9C46A","#F4A261","#E76F51");
        Collections.addAll(this,"#FF5252","#FB7A5B","#F39E43","#E7BE00");
        Collections.addAll(this,"#28BF4E","#01C4A4","#00ACEE","#3D5CB7");
        Collections.addAll(this,"#7A4BB3","#AA6CD8","#EB78C6","#7E8892");
        Collections.addAll(this,"#C51162","#0277BD","#01579B","#757575");
        // The final "#000000" lands at index 26 and repeats index 1, giving two rows with the same
        // color.
        Collections.addAll(this,"#616161","#424242","#000000");

        //Red
        Collections.addAll(this,"#FFEBEE","#FFCDD2","#EF9A9A","#E57373");
        // Each hue group holds 15 entries (three lines of four and one of three), so Red spans
        // indexes 27 to 41 and each later group starts 15 further on.
        Collections.addAll(this,"#EF5350","#F44336","#E53935","#D32F2F");
        Collections.addAll(this,"#C62828","#B71C1C","#FF8A80","#EE5D62");
        Collections.addAll(this,"#FF1744","#EB0C23","#D50000");
        //Pink
        Collections.addAll(this,"#FCE4EC","#F8BBD0","#F48FB1","#F06292");
        Collections.addAll(this,"#EC407A","#E91E63","#D81B60","#C2185B");
        Collections.addAll(this,"#AD1457","#880E4F","#FF80AB","#FF4081");
        // "#C51162" closes Pink at index 56 and repeats base pack index 20.
        Collections.addAll(this,"#F50057","#DC085C","#C51162");
        //Purple
        Collections.addAll(this,"#F3E5F5","#E1BEE7","#CE93D8","#BA68C8");
        Collections.addAll(this,"#AB47BC","#9C27B0","#8E24AA","#7B1FA2");
        Collections.addAll(this,"#6A1B9A","#4A148C","#EA80FC","#E040FB");
        Collections.addAll(this,"#D500F9","#BF00FC","#AA00FF");
        //Deep Purple
        Collections.addAll(this,"#EDE7F6","#D1C4E9","#B39DDB","#9575CD");
        Collections.addAll(this,"#7E57C2","#673AB7","#5E35B1","#512DA8");
        Collections.addAll(this,"#4527A0","#311B92","#B388FF","#7C4DFF");
        Collections.addAll(this,"#651FFF","#630FF4","#6200EA");
        //Indigo
        Collections.addAll(this,"#E8EAF6","#C5CAE9","#9FA8DA","#7986CB");
        Collections.addAll(this,"#5C6BC0","#3F51B5","#3949AB","#303F9F");
        Collections.addAll(this,"#283593","#1A237E","#8C9EFF","#536DFE");
        Collections.addAll(this,"#3D5AFE","#3654FE","#304FFE");
        //Blue
        Collections.addAll(this,"#E3F2FD","#BBDEFB","#90CAF9","#64B5F6");
        Collections.addAll(this,"#42A5F5","#2196F3","#1E88E5","#1976D2");
        Collections.addAll(this,"#1565C0","#0D47A1","#82B1FF","#448AFF");
        Collections.addAll(this,"#2979FF","#296DFF","#2962FF");
        //Light Blue
        Collections.addAll(this,"#E1F5FE","#B3E5FC","#81D4FA","#4FC3F7");
        Collections.addAll(this,"#29B6F6","#03A9F4","#039BE5","#0288D1");
        // "#0277BD" and "#01579B" land at indexes 125 and 126 and repeat base pack indexes 21 and
        // 22.
        Collections.addAll(this,"#0277BD","#01579B","#80D8FF","#40C4FF");
        Collections.addAll(this,"#00B0FF","#00A0F4","#0091EA");
        //Cyan
        Collections.addAll(this,"#E0F7FA","#B2EBF2","#80DEEA","#4DD0E1");
        Collections.addAll(this,"#26C6DA","#00BCD4","#00ACC1","#0097A7");
        Collections.addAll(this,"#00838F","#006064","#84FFFF","#18FFFF");
        Collections.addAll(this,"#00E5FF","#00CEE9","#00B8D4");
        //Teal
        Collections.addAll(this,"#E0F2F1","#B2DFDB","#80CBC4","#4DB6AC");
        Collections.addAll(this,"#26A69A","#009688","#00897B","#00796B");
        Collections.addAll(this,"#00695C","#004D40","#A7FFEB","#64FFDA");
        Collections.addAll(this,"#1DE9B6","#0ED3AD","#00BFA5");
        //Green
        Collections.addAll(this,"#E8F5E9","#C8E6C9","#A5D6A7","#81C784");
        Collections.addAll(this,"#66BB6A","#4CAF50","#43A047","#388E3C");
        Collections.addAll(this,"#2E7D32","#1B5E20","#B9F6CA","#69F0AE");
        Collections.addAll(this,"#00E676","#00D764","#00C853");
        //Light Green
        Collections.addAll(this,"#F1F8E9","#DCEDC8","#C5E1A5","#AED581");
        Collections.addAll(this,"#9CCC65","#8BC34A","#7CB342","#689F38");
        Collections.addAll(this,"#558B2F","#33691E","#CCFF90","#B2FF59");
        Collections.addAll(this,"#76FF03","#6DEE0D","#64DD17");
        //Lime
        Collections.addAll(this,"#F9FBE7","#F0F4C3","#E6EE9C","#DCE775");
        Collections.addAll(this,"#D4E157","#CDDC39","#C0CA33","#AFB42B");
        Collections.addAll(this,"#9E9D24","#827717","#F4FF81","#EEFF41");
        Collections.addAll(this,"#C6FF00","#B9F400","#AEEA00");
        //Yellow
        Collections.addAll(this,"#FFFDE7","#FFF9C4","#FFF59D","#FFF176");
        Collections.addAll(this,"#FFEE58","#FFEB3B","#FDD835","#FBC02D");
        Collections.addAll(this,"#F9A825","#F57F17","#FFFF8D","#FFFF00");
        Collections.addAll(this,"#FFEA00","#FFE000","#FFD600");
        //Amber
        Collections.addAll(this,"#FFF8E1","#FFECB3","#FFE082","#FFD54F");
        Collections.addAll(this,"#FFCA28","#FFC107","#FFB300","#FFA000");
        Collections.addAll(this,"#FF8F00","#FF6F00","#FFE57F","#FFD740");
        Collections.addAll(this,"#FFC400","#FFB700","#FFAB00");
        //Orange
        Collections.addAll(this,"#FFF3E0","#FFE0B2","#FFCC80","#FFB74D");
        Collections.addAll(this,"#FFA726","#FF9800","#FB8C00","#F57C00");
        Collections.addAll(this,"#EF6C00","#E65100","#FFD180","#FFAB40");
        Collections.addAll(this,"#FF9100","#FF7E00","#FF6D00");
        //Deep Orange
        Collections.addAll(this,"#FBE9E7","#FFCCBC","#FFAB91","#FF8A65");
        Collections.addAll(this,"#FF7043","#FF5722","#F4511E","#E64A19");
        Collections.addAll(this,"#D84315","#BF360C","#FF9E80","#FF6E40");
        Collections.addAll(this,"#FF3D00","#ED3400","#DD2C00");
        //Brown
        Collections.addAll(this,"#EFEBE9","#D7CCC8","#BCAAA4","#A1887F");
        Collections.addAll(this,"#8D6E63","#795548","#6D4C41","#5D4037");
        // Brown holds 10 entries, indexes 267 to 276, right after Deep Orange ends at 266.
        Collections.addAll(this,"#4E342E","#3E2723");
        //Neutral
        Collections.addAll(this,"#FAFAFA","#F5F5F5","#EEEEEE","#E0E0E0");
        // "#757575" and "#616161" here, and "#424242" on the next line, repeat base pack indexes
        // 23 to 25.
        Collections.addAll(this,"#BDBDBD","#9E9E9E","#757575","#616161");
        Collections.addAll(this,"#424242","#212121");
        //Plus neutral
        Collections.addAll(this,"#ECEFF1","#CFD8DC","#B0BEC5","#90A4AE");
        Collections.addAll(this,"#78909C","#607D8B","#546E7A","#455A64");
        Collections.addAll(this,"#37474F");
        // The last entry is added on its own at index 296, making 297 in all.
        add("#263238");
    }
}
