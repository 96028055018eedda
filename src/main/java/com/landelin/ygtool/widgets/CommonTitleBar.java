/*
 * Title bar helper that binds to views already present in an activity's layout by id. It exposes
 * setters to show, hide and fill the left, title and right areas. The constructor must run after
 * the activity's content view is set, because initViews looks up every view with findViewById and
 * setStyle then colors them. The constructor then applies the white style, calls the empty setup
 * hook and gives the left area a TitleBarBackListener, which setLeftClickListener can replace.
 */
package com.landelin.ygtool.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelin.ygtool.business.R;

/**
 * 自定义返回条
 */
public class CommonTitleBar {

    Activity activity;
    private ImageView leftImage;
    private TextView leftText;

    private LinearLayout leftLayout;
    private ImageView rightImage;
    private ImageView logoImage;
    private TextView titleText;
    private RelativeLayout titleLayout;
    private TextView rightText;
    private RelativeLayout rightLayout;
    private ImageView showImage;
    private TextView newsText;
    private RadioGroup titleRadioGroup;
    private RadioButton leftRadio;
    private RadioButton rightRadio;
    private Style style;
    private EditText searchEdit;

    public CommonTitleBar(Activity activity) {
        this.activity = activity;
        style = Style.white;
        initViews();
        setup();
        bindLeftClick();
    }

    /**
     * The layout must contain tv_left, tv_title, rl_title and tv_right, because the setStyle call
     * at the end colors them.
     */
    private void initViews() {
        leftImage = (ImageView) activity.findViewById(R.id.im_left);
        leftLayout = (LinearLayout) activity.findViewById(R.id.ll_left);
        leftText = (TextView) activity.findViewById(R.id.tv_left);
        rightImage = (ImageView) activity.findViewById(R.id.im_right);

        titleText = (TextView) activity.findViewById(R.id.tv_title);
        logoImage = (ImageView) activity.findViewById(R.id.im_logo);
        titleLayout = (RelativeLayout) activity.findViewById(R.id.rl_title);

        rightText = (TextView) activity.findViewById(R.id.tv_right);
        rightLayout = (RelativeLayout) activity.findViewById(R.id.rl_right);
        showImage = (ImageView) activity.findViewById(R.id.im_show);
        newsText = (TextView) activity.findViewById(R.id.tv_news);

        titleRadioGroup = (RadioGroup) activity.findViewById(R.id.rg_title_select);
        leftRadio = (RadioButton) activity.findViewById(R.id.rbtn_title_select_left);
        rightRadio = (RadioButton) activity.findViewById(R.id.rbtn_title_select_right);

        searchEdit = (EditText) activity.findViewById(R.id.et_title_search);

        setStyle(Style.white);
    }

    /**
     * Empty hook that the constructor calls between initViews and bindLeftClick.
     */
    public void setup() {

    }

    /**
     * Unlike setRightImage, a null listener here leaves any listener already on the left image in
     * place.
     */
    public void setLeftImage(int res, View.OnClickListener listener) {
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(res);
        if (listener != null) {
            leftImage.setOnClickListener(listener);
        }
    }

    public void setRightImage(int res, View.OnClickListener listener) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(res);
        // A null listener here removes the right image's click handler.
        rightImage.setOnClickListener(listener);
    }

    private void bindLeftClick() {
        leftLayout.setOnClickListener(new TitleBarBackListener(this));
    }

    public void setTitle(int res) {
        titleText.setText(res);
    }

    public void setTitle(String res) {
        titleText.setText(res);
    }

    public TextView getTitleText() {
        return titleText;
    }

    public void showLeftLayout() {
        leftLayout.setVisibility(View.VISIBLE);
    }

    public void showLeftImage() {
        leftImage.setVisibility(View.VISIBLE);
    }

    public void hideLeftImage() {
        leftImage.setVisibility(View.GONE);
    }

    /**
     * Uses INVISIBLE, so the left area keeps its space in the layout, whereas hideLeftImage uses
     * GONE.
     */
    public void hideLeftLayout() {
        leftLayout.setVisibility(View.INVISIBLE);
    }

    public void hideLeftText() {
        leftText.setVisibility(View.INVISIBLE);
    }

    public void showLeftText() {
        leftText.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the search field visible and returns it for the caller to read or listen to.
     */
    public EditText showSearch() {
        searchEdit.setVisibility(View.VISIBLE);
        return searchEdit;
    }

    public void setLeftClickListener(View.OnClickListener clickListener) {
        leftLayout.setOnClickListener(clickListener);
    }

    public ImageView showRightImage() {
        rightImage.setVisibility(View.VISIBLE);
        return rightImage;
    }

    public void hideRightImage() {
        rightImage.setVisibility(View.INVISIBLE);
    }


    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setTitleLayoutVisibility(int visibility) {
        this.titleLayout.setVisibility(visibility);
    }

    public TextView getRightText() {
        return rightText;
    }

    public void showRightText() {
        rightText.setVisibility(View.VISIBLE);
    }

    public TextView getLeftText() {
        return leftText;
    }

    public void setLeftText(String str) {
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(str);
    }

    public void setRightText(int res) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(res);
    }

    public void setRightText(String str) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(str);
    }

    public void showTitleLayout() {
        titleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves the style's color resource ids through the activity's resources. It applies the
     * text color to the left, title and right texts and the background color to the title layout;
     * the images are not tinted.
     */
    public void setStyle(Style style) {
        this.style = style;
        leftText.setTextColor(activity.getResources().getColor(style.txtColor));
        titleText.setTextColor(activity.getResources().getColor(style.txtColor));
        titleLayout.setBackgroundColor(activity.getResources().getColor(style.bgColor));
        rightText.setTextColor(activity.getResources().getColor(style.txtColor));
    }

    /**
     * Each constant pairs a background color resource with a text color resource; white and black
     * use the same two colors with the roles swapped.
     */
    public enum Style {
        white(R.color.tffffff, R.color.t4a4a4a), black(R.color.t4a4a4a, R.color.tffffff);

        private int bgColor;
        private int txtColor;

        Style(int bgColor, int txtColor) {
            this.bgColor = bgColor;
            this.txtColor = txtColor;
        }
    }

}
