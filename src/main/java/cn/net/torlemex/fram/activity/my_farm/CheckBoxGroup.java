package cn.net.torlemex.fram.activity.my_farm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A group of check boxes, one for each CheckBoxData, laid out four to a row. The checked state is
 * kept in the CheckBoxData items themselves.
 */
public class CheckBoxGroup extends LinearLayout {

    private static final int COLUMNS = 4;

    private List<CheckBoxData> dataList = new ArrayList<>();
    private List<CheckBox> checkBoxList = new ArrayList<>();
    private SelectListener selectListener;

    public CheckBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the boxes with one for each item, checked as the item is.
     */
    public void setDataList(List<CheckBoxData> dataList) {
        // The list is kept, not copied, so toggles write into these same items.
        this.dataList = dataList;
        removeAllViews();
        // checkBoxList must stay indexed like dataList, because setSelectItems walks both with one
        // index.
        checkBoxList.clear();
        LinearLayout row = null;
        for (int i = 0; i < dataList.size(); i++) {
            // A new row starts at every fourth item: items 0 to 3 go in row one and 4 to 7 in row
            // two.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final CheckBoxData data = dataList.get(i);
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(data.getName());
            checkBox.setTextSize(13);
            // The state is set before the listener is attached, so building the boxes does not
            // notify selectListener.
            checkBox.setChecked(data.isChecked());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    data.setChecked(isChecked);
                    if (selectListener != null) {
                        // Called on every single change, including those from setSelectItems, with
                        // the whole current selection.
                        selectListener.getSelectItems(getSelectedDataList());
                    }
                }
            });
            // Width 0 with weight 1 gives each box a quarter of the row.
            row.addView(checkBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            checkBoxList.add(checkBox);
        }
        // The last row is filled up with empty space so its boxes line up with the rows above.
        int rest = dataList.size() % COLUMNS;
        // With 6 items, rest is 2 and two spacers finish the second row. With 8 items, or none,
        // rest is 0 and no spacer is added, so a null row is never touched.
        for (int i = rest; rest > 0 && i < COLUMNS; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
    }

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Checks exactly the items whose ids are in the comma-separated list, e.g. "1,3"; an id that
     * no item has (such as "0") checks nothing.
     */
    public void setSelectItems(String ids) {
        // ids must not be null. Matching uses the text of each id, so " 1" with a space does not
        // match id 1.
        List<String> idList = Arrays.asList(ids.split(","));
        for (int i = 0; i < dataList.size(); i++) {
            boolean checked = idList.contains(String.valueOf(dataList.get(i).getId()));
            dataList.get(i).setChecked(checked);
            // Changing a box fires its listener, so selectListener is called once for each item
            // whose state changes.
            checkBoxList.get(i).setChecked(checked);
        }
    }

    /**
     * The checked items, in the order of the data list.
     */
    public List<CheckBoxData> getSelectedDataList() {
        List<CheckBoxData> selected = new ArrayList<>();
        for (CheckBoxData data : dataList) {
            if (data.isChecked()) {
                selected.add(data);
            }
        }
        return selected;
    }

    public interface SelectListener {
        void getSelectItems(List<CheckBoxData> selectedDataList);
    }
}
