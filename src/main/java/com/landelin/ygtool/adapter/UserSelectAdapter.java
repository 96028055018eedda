/*
 * Shows users in a RecyclerView, each with a checkbox, avatar, nickname and five-star score. Each
 * bind reads the user at that position from the current list; setUsers replaces the list reference
 * and sends no notification itself. The checkbox starts from the user's isTribe flag and gets a
 * UserCheckedChangeListener tied to the row position. The OnUserCheckListener passed to the
 * chainable setter is kept in a package-visible field.
 */
package com.landelin.ygtool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

public class UserSelectAdapter extends RecyclerView.Adapter<UserSelectAdapter.UserViewHolder> {
    List<UserModel> users;
    BaseActivity activity;
    OnUserCheckListener listener;
    private String[] typeNames = {"未知", "业主", "工头", "设计师", "工人",
            "材料商", "公司用户", "物业公司"};

    public UserSelectAdapter(BaseActivity activity, List<UserModel> users) {
        this.activity = activity;
        this.users = users;
    }

    public void setUsers(List<UserModel> users) {
        this.users = users;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_add_man, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        bindUser(holder, position);
    }

    public void bindUser(UserViewHolder holder, int position) {

        holder.typeView.setVisibility(View.GONE);
        holder.nameView.setText(users.get(position).getNickname());
        // The score arrives as a string, and a non-numeric value makes parseDouble throw.
        Double score = Double.parseDouble(users.get(position).getScore());
        // A recycled row starts from the layout's empty stars.
        for (ImageView star : holder.starViews)
            star.setImageResource(R.drawable.ph_icon);
        // Whole stars are lit first, then a half star when the fraction is above 0.3. A score of
        // 3.5 gives three full stars and a half fourth, 3.2 gives three full stars, and 5.0 gives
        // five with no half.
        for (int s = 0; s < Math.floor(score); s++)
            holder.starViews[s].setImageResource(R.drawable.active);
        if (score - Math.floor(score) > 0.3)
            holder.starViews[(int) Math.floor(score)].setImageResource(R.drawable.half);
        ImageUtil.loadImage(activity, holder.headView, users.get(position).getHeadimg(), R.drawable.ic_default_head, -1);

        // Remove the old listener before setChecked; otherwise a recycled row's listener would
        // fire for its earlier position with the new user's value.
        holder.chooseBox.setOnCheckedChangeListener(null);
        holder.chooseBox.setChecked(users.get(position).isTribe);

        // A new listener on each bind carries this row's position.
        holder.chooseBox.setOnCheckedChangeListener(new UserCheckedChangeListener(this, position));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public UserSelectAdapter setOnUserCheckListener(OnUserCheckListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnUserCheckListener {
        void onUserChecked(CompoundButton buttonView, boolean isChecked, UserModel user, int position);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        CheckBox chooseBox;
        ImageView headView;
        TextView nameView, typeView;
        /**
         * Filled from first to fifth below, the same order in which bindUser lights the stars.
         */
        ImageView[] starViews = new ImageView[5];

        public UserViewHolder(View par) {
            super(par);
            chooseBox = (CheckBox) par.findViewById(R.id.item_add_man_choose);
            headView = (ImageView) par.findViewById(R.id.item_add_man_head);
            nameView = (TextView) par.findViewById(R.id.item_add_man_name);
            typeView = (TextView) par.findViewById(R.id.item_add_man_type);
            starViews[0] = (ImageView) par.findViewById(R.id.item_add_man_star_first);
            starViews[1] = (ImageView) par.findViewById(R.id.item_add_man_star_second);
            starViews[2] = (ImageView) par.findViewById(R.id.item_add_man_star_third);
            starViews[3] = (ImageView) par.findViewById(R.id.item_add_man_star_fouth);
            starViews[4] = (ImageView) par.findViewById(R.id.item_add_man_star_fifth);
        }
    }
}
