/*
 * Wraps an Area as a SelectableItem whose value is the area itself and whose display name is its
 * area name.
 */
package store.area;

import com.velritia.panda.dao.entity.common.Area;
import com.velritia.panda.widget.dialog.SelectableItem;

import java.util.List;

public class AreaItem implements SelectableItem {

    private Area area;

    @Override
    public Object getValue() {
        return getArea();
    }

    public AreaItem(Area area) {
        this.area = area;
    }

    /**
     * Wraps each Area in list order; an empty list yields an empty array.
     */
    public static AreaItem[] fromAreas(List<Area> areas) {
        AreaItem[] areaItems = new AreaItem[areas.size()];
        for (int i=0;i<areaItems.length;i++) {
            areaItems[i] = new AreaItem(areas.get(i));
        }
        return areaItems;
    }

    public Area getArea() {
        return area;
    }

    @Override
    public String getDisplayName() {
        return area.getArea_name();
    }
}
