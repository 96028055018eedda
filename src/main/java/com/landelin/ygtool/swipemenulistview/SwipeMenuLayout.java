/*
 * Builds a horizontal LinearLayout of menu buttons from a SwipeMenu, each button a vertical stack
 * showing an optional inflated layout, icon and title. A click on any button goes to onClick,
 * which passes this layout, the menu and the clicked index to the OnSwipeItemClickListener, but
 * only while the SwipeTouchHandler given to setLayout reports the menu shown. The stored position
 * and group position let a listener tell which row was clicked; SwipeMenuAdapter reads
 * getPosition().
 */
package com.landelin.ygtool.swipemenulistview;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of menu buttons that a swipe uncovers at the right of a row, one button per
 * {@link SwipeMenuItem}; the button's id is the item's index.
 */
public class SwipeMenuLayout extends LinearLayout implements View.OnClickListener {

    private int position;
    /**
     * Stays -1 until setGroupPosition is called.
     */
    private int groupPosition = -1;
    private SwipeTouchHandler touchHandler;
    private OnSwipeItemClickListener onItemClickListener;
    private SwipeMenu menu;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** In a SwipeMenuExpandableListView the group of the row (getPosition() is the child). */
    int getGroupPosition() {
        return groupPosition;
    }

    void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public SwipeMenuLayout(SwipeMenu menu) {
        super(menu.getContext());
        setOrientation(LinearLayout.HORIZONTAL);
        this.menu = menu;
        // The running counter becomes each button's id, so the first item gets id 0, the second id
        // 1, and so on; onClick reports that id as the index.
        int i = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            addMenuItem(item, i);
            i++;
        }
    }


    private void addMenuItem(SwipeMenuItem item, int id) {
        // Each button is as wide as its item's width and fills the height of the row.
        LayoutParams params = new LayoutParams(item.getWidth(),
                LayoutParams.MATCH_PARENT);
        LinearLayout parent = new LinearLayout(getContext());
        parent.setId(id);
        parent.setGravity(Gravity.CENTER);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setLayoutParams(params);
        parent.setBackgroundDrawable(item.getBackground());
        parent.setOnClickListener(this);
        addView(parent);

        // -1 means the item has no custom layout; a set layout is inflated into the button before
        // the icon and title, so it sits above them in the vertical stack.
        if (item.getLayoutResId() != -1) {
            LayoutInflater.from(getContext()).inflate(item.getLayoutResId(), parent);
        }

        if (item.getIcon() != null) {
            parent.addView(createIcon(item));
        }
        // TextUtils.isEmpty is true for null as well as "", so a missing title adds no text view.
        if (!TextUtils.isEmpty(item.getTitle())) {
            parent.addView(createTitle(item));
        }

    }

    private ImageView createIcon(SwipeMenuItem item) {
        ImageView iv = new ImageView(getContext());
        iv.setImageDrawable(item.getIcon());
        return iv;
    }

    private TextView createTitle(SwipeMenuItem item) {
        TextView tv = new TextView(getContext());
        tv.setText(item.getTitle());
        tv.setGravity(Gravity.CENTER);
        // setTextSize(float) takes the size in scaled pixels (sp).
        tv.setTextSize(item.getTitleSize());
        tv.setTextColor(item.getTitleColor());
        return tv;
    }


    @Override
    public void onClick(View v) {
        // Only a menu that is (at least partly) uncovered takes clicks.
        if (onItemClickListener != null && touchHandler != null && touchHandler.isMenuShown()) {
            onItemClickListener.onItemClick(this, menu, v.getId());
        }
    }

    public interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuLayout view, SwipeMenu menu, int index);
    }

    public OnSwipeItemClickListener getOnSwipeItemClickListener() {
        return onItemClickListener;
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Attaches the SwipeTouchHandler that onClick and closeMenu consult; while it is null, clicks
     * are ignored and closeMenu does nothing.
     */
    public void setLayout(SwipeTouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    /** Slides the row this menu belongs to back over the menu. */
    void closeMenu() {
        if (touchHandler != null) {
            touchHandler.close(true);
        }
    }

}
