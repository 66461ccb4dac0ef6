/*
 * Holds one filter option and turns a list of options into query values. getSearchInfoString joins
 * the ids that getSearchInfoStringList collects, and both return null when nothing is selected.
 */
package com.telvevio.doctorcareapp.view.slidedialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选对话框中的一个可选项：编码、显示名称、是否选中
 */
public class SlideItemInfo {
    private String id;
    private String title;
    public boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * 选中项的编码，以逗号连接；没有选中项时为null（不作为查询条件）
     */
    public static String getSearchInfoString(List<SlideItemInfo> infos) {
        List<String> ids = getSearchInfoStringList(infos);
        if (ids == null) {
            return null;
        }
        // Ids keep list order: selected ids "1" and "3" give "1,3", and a single "2" gives "2"
        // with no comma.
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.toString();
    }

    /**
     * 选中项的编码列表；没有选中项时为null（不作为查询条件）
     */
    public static List<String> getSearchInfoStringList(List<SlideItemInfo> infos) {
        if (infos == null) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (SlideItemInfo info : infos) {
            // Null entries are skipped, so a null list or one with nothing selected yields null.
            if (info != null && info.isSelected) {
                ids.add(info.id);
            }
        }
        return ids.isEmpty() ? null : ids;
    }
}
