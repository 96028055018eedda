package com.im.av.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.taobao.taorecorder.R;

/**
 * A subclass of Dialog that can display one, two or three buttons. If you only
 * want to display a String in this dialog box, use the setMessage() method.
 */
public class WxAlertDialog extends AlertDialog implements DialogInterface {

	public static class Builder extends AlertDialog.Builder {

		private final WxAlertController.AlertParams P;

		/**
		 * Constructor using a context for this builder and the
		 * {@link AlertDialog} it creates.
		 */
		public Builder(Context context) {
			super(context);
			P = new WxAlertController.AlertParams(context);
		}

		/**
		 * Set the title using the given resource id.
		 * 
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setTitle(int titleId) {
			P.mTitle = P.mContext.getText(titleId);
			return this;
		}

		/**
		 * Set the title displayed in the {@link Dialog}.
		 * 
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setTitle(CharSequence title) {
			P.mTitle = title;
			return this;
		}

		/**
		 * Set the title using a custom view.
		 * 
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setCustomTitle(View customTitleView) {
			P.mCustomTitleView = customTitleView;
			return this;
		}

		/**
		 * Set the message to display using the given resource id.
		 * 
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setMessage(int messageId) {
			P.mMessage = P.mContext.getText(messageId);
			return this;
		}

		/**
		 * Set the message to display.
		 * 
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setMessage(CharSequence message) {
			P.mMessage = message;
			return this;
		}

		/**
		 * Set the resource id of the {@link Drawable} to be used in the title.
		 * 
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setIcon(int iconId) {
			P.mIconId = iconId;
			return this;
		}

		/**
		 * Set the {@link Drawable} to be used in the title.
		 * 
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setIcon(Drawable icon) {
			P.mIcon = icon;
			return this;
		}

		/**
		 * Set a listener to be invoked when the positive button of the dialog
		 * is pressed.
		 * 
		 * @param textId
		 *            The resource id of the text to display in the positive
		 *            button
		 * @param listener
		 *            The {@link DialogInterface.OnClickListener} to use.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setPositiveButton(int textId, final OnClickListener listener) {
			P.mPositiveButtonText = P.mContext.getText(textId);
			P.mPositiveButtonListener = listener;
			return this;
		}

		/**
		 * Set a listener to be invoked when the positive button of the dialog
		 * is pressed.
		 * 
		 * @param text
		 *            The text to display in the positive button
		 * @param listener
		 *            The {@link DialogInterface.OnClickListener} to use.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setPositiveButton(CharSequence text, final OnClickListener listener) {
			P.mPositiveButtonText = text;
			P.mPositiveButtonListener = listener;
			return this;
		}

		/**
		 * Set a listener to be invoked when the negative button of the dialog
		 * is pressed.
		 * 
		 * @param textId
		 *            The resource id of the text to display in the negative
		 *            button
		 * @param listener
		 *            The {@link DialogInterface.OnClickListener} to use.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setNegativeButton(int textId, final OnClickListener listener) {
			P.mNegativeButtonText = P.mContext.getText(textId);
			P.mNegativeButtonListener = listener;
			return this;
		}

		/**
		 * Set a listener to be invoked when the negative button of the dialog
		 * is pressed.
		 * 
		 * @param text
		 *            The text to display in the negative button
		 * @param listener
		 *            The {@link DialogInterface.OnClickListener} to use.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setNegativeButton(CharSequence text, final OnClickListener listener) {
			P.mNegativeButtonText = text;
			P.mNegativeButtonListener = listener;
			return this;
		}

		/**
		 * Set a listener to be invoked when the neutral button of the dialog is
		 * pressed.
		 * 
		 * @param textId
		 *            The resource id of the text to display in the neutral
		 *            button
		 * @param listener
		 *            The {@link DialogInterface.OnClickListener} to use.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setNeutralButton(int textId, final OnClickListener listener) {
			P.mNeutralButtonText = P.mContext.getText(textId);
			P.mNeutralButtonListener = listener;
			return this;
		}

		/**
		 * Set a listener to be invoked when the neutral button of the dialog is
		 * pressed.
		 * 
		 * @param text
		 *            The text to display in the neutral button
		 * @param listener
		 *            The {@link DialogInterface.OnClickListener} to use.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setNeutralButton(CharSequence text, final OnClickListener listener) {
			P.mNeutralButtonText = text;
			P.mNeutralButtonListener = listener;
			return this;
		}

		/**
		 * Sets whether the dialog is cancelable or not.
		 * 
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setCancelable(boolean cancelable) {
			P.mCancelable = cancelable;
			return this;
		}

		/**
		 * Sets the callback that will be called if the dialog is canceled.
		 * 
		 * <p>
		 * Even in a cancelable dialog, the dialog may be dismissed for reasons
		 * other than being canceled or one of the supplied choices being
		 * selected. If you are interested in listening for all cases where the
		 * dialog is dismissed and not just when it is canceled, see
		 * {@link WxAlertDialog#setOnDismissListener(
		 * DialogInterface.OnDismissListener) WxAlertDialog#setOnDismissListener}
		 * .
		 * </p>
		 * 
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 * @see #setCancelable(boolean)
		 */
		@Override
		public Builder setOnCancelListener(OnCancelListener onCancelListener) {
			P.mOnCancelListener = onCancelListener;
			return this;
		}

		/**
		 * Sets the callback that will be called if a key is dispatched to the
		 * dialog.
		 * 
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setOnKeyListener(OnKeyListener onKeyListener) {
			P.mOnKeyListener = onKeyListener;
			return this;
		}

		/**
		 * Set a list of items to be displayed in the dialog as the content, you
		 * will be notified of the selected item via the supplied listener. This
		 * should be an array type i.e. R.array.foo
		 * 
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setItems(int itemsId, final OnClickListener listener) {
			P.mItems = P.mContext.getResources().getTextArray(itemsId);
			P.mOnClickListener = listener;
			return this;
		}

		/**
		 * Set a list of items to be displayed in the dialog as the content, you
		 * will be notified of the selected item via the supplied listener.
		 * 
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setItems(CharSequence[] items, final OnClickListener listener) {
			P.mItems = items;
			P.mOnClickListener = listener;
			return this;
		}

		/**
		 * Set a list of items, which are supplied by the given
		 * {@link ListAdapter}, to be displayed in the dialog as the content,
		 * you will be notified of the selected item via the supplied listener.
		 * 
		 * @param adapter
		 *            The {@link ListAdapter} to supply the list of items
		 * @param listener
		 *            The listener that will be called when an item is clicked.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setAdapter(final ListAdapter adapter, final OnClickListener listener) {
			P.mAdapter = adapter;
			P.mOnClickListener = listener;
			return this;
		}

		/**
		 * Set a list of items, which are supplied by the given {@link Cursor},
		 * to be displayed in the dialog as the content, you will be notified of
		 * the selected item via the supplied listener.
		 * 
		 * @param cursor
		 *            The {@link Cursor} to supply the list of items
		 * @param listener
		 *            The listener that will be called when an item is clicked.
		 * @param labelColumn
		 *            The column name on the cursor containing the string to
		 *            display in the label.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setCursor(final Cursor cursor, final OnClickListener listener,
				String labelColumn) {
			P.mCursor = cursor;
			P.mLabelColumn = labelColumn;
			P.mOnClickListener = listener;
			return this;
		}

		/**
		 * Set a list of items to be displayed in the dialog as the content,
		 * you will be notified of the selected item via the supplied listener.
		 * This should be an array type, i.e. R.array.foo
		 * 
		 * @param itemsId
		 *            the resource id of an array i.e. R.array.foo
		 * @param checkedItems
		 *            specifies which items are checked.
		 * @param listener
		 *            notified when an item on the list is clicked.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setMultiChoiceItems(int itemsId, final boolean[] checkedItems,
				final OnMultiChoiceClickListener listener) {
			P.mItems = P.mContext.getResources().getTextArray(itemsId);
			P.mOnCheckboxClickListener = listener;
			P.mCheckedItems = checkedItems;
			P.mIsMultiChoice = true;
			return this;
		}

		/**
		 * Set a list of items to be displayed in the dialog as the content,
		 * you will be notified of the selected item via the supplied listener.
		 * 
		 * @param items
		 *            the text of the items to be displayed in the list.
		 * @param checkedItems
		 *            specifies which items are checked.
		 * @param listener
		 *            notified when an item on the list is clicked.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setMultiChoiceItems(CharSequence[] items, final boolean[] checkedItems,
				final OnMultiChoiceClickListener listener) {
			P.mItems = items;
			P.mOnCheckboxClickListener = listener;
			P.mCheckedItems = checkedItems;
			P.mIsMultiChoice = true;
			return this;
		}

		/**
		 * Set a list of items to be displayed in the dialog as the content,
		 * you will be notified of the selected item via the supplied listener.
		 * 
		 * @param cursor
		 *            the cursor used to provide the items.
		 * @param isCheckedColumn
		 *            specifies the column name on the cursor to use to
		 *            determine whether a checkbox is checked or not.
		 * @param labelColumn
		 *            The column name on the cursor containing the string to
		 *            display in the label.
		 * @param listener
		 *            notified when an item on the list is clicked.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setMultiChoiceItems(Cursor cursor, String isCheckedColumn,
				String labelColumn, final OnMultiChoiceClickListener listener) {
			P.mCursor = cursor;
			P.mOnCheckboxClickListener = listener;
			P.mIsCheckedColumn = isCheckedColumn;
			P.mLabelColumn = labelColumn;
			P.mIsMultiChoice = true;
			return this;
		}

		/**
		 * Set a list of items to be displayed in the dialog as the content, you
		 * will be notified of the selected item via the supplied listener. This
		 * should be an array type i.e.R.array.foo
		 * 
		 * @param itemsId
		 *            the resource id of an array i.e. R.array.foo
		 * @param checkedItem
		 *            specifies which item is checked.
		 * @param listener
		 *            notified when an item on the list is clicked.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setSingleChoiceItems(int itemsId, int checkedItem,
				final OnClickListener listener) {
			P.mItems = P.mContext.getResources().getTextArray(itemsId);
			P.mOnClickListener = listener;
			P.mCheckedItem = checkedItem;
			P.mIsSingleChoice = true;
			return this;
		}

		/**
		 * Set a list of items to be displayed in the dialog as the content, you
		 * will be notified of the selected item via the supplied listener.
		 * 
		 * @param cursor
		 *            the cursor to retrieve the items from.
		 * @param checkedItem
		 *            specifies which item is checked.
		 * @param labelColumn
		 *            The column name on the cursor containing the string to
		 *            display in the label.
		 * @param listener
		 *            notified when an item on the list is clicked.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn,
				final OnClickListener listener) {
			P.mCursor = cursor;
			P.mOnClickListener = listener;
			P.mCheckedItem = checkedItem;
			P.mLabelColumn = labelColumn;
			P.mIsSingleChoice = true;
			return this;
		}

		/**
		 * Set a list of items to be displayed in the dialog as the content, you
		 * will be notified of the selected item via the supplied listener.
		 * 
		 * @param items
		 *            the items to be displayed.
		 * @param checkedItem
		 *            specifies which item is checked.
		 * @param listener
		 *            notified when an item on the list is clicked.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
				final OnClickListener listener) {
			P.mItems = items;
			P.mOnClickListener = listener;
			P.mCheckedItem = checkedItem;
			P.mIsSingleChoice = true;
			return this;
		}

		/**
		 * Set a list of items, which are supplied by the given
		 * {@link ListAdapter}, to be displayed in the dialog as the content,
		 * you will be notified of the selected item via the supplied listener.
		 * 
		 * @param adapter
		 *            The {@link ListAdapter} to supply the list of items
		 * @param checkedItem
		 *            specifies which item is checked.
		 * @param listener
		 *            notified when an item on the list is clicked.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem,
				final OnClickListener listener) {
			P.mAdapter = adapter;
			P.mOnClickListener = listener;
			P.mCheckedItem = checkedItem;
			P.mIsSingleChoice = true;
			return this;
		}

		/**
		 * Sets a listener to be invoked when an item in the list is selected.
		 * 
		 * @return this Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setOnItemSelectedListener(
				final AdapterView.OnItemSelectedListener listener) {
			P.mOnItemSelectedListener = listener;
			return this;
		}

		/**
		 * Set a custom view to be the contents of the Dialog.
		 * 
		 * @param view
		 *            The view to use as the contents of the Dialog.
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setView(View view) {
			P.mView = view;
			P.mViewSpacingSpecified = false;
			return this;
		}

		/**
		 * Set a custom view to be the contents of the Dialog, specifying the
		 * spacing to appear around that view.
		 * 
		 * @param view
		 *            The view to use as the contents of the Dialog.
		 * @param viewSpacingLeft
		 *            Spacing between the left edge of the view and the dialog
		 *            frame
		 * @param viewSpacingTop
		 *            Spacing between the top edge of the view and the dialog
		 *            frame
		 * @param viewSpacingRight
		 *            Spacing between the right edge of the view and the dialog
		 *            frame
		 * @param viewSpacingBottom
		 *            Spacing between the bottom edge of the view and the dialog
		 *            frame
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		public Builder setView_2(View view, int viewSpacingLeft, int viewSpacingTop,
				int viewSpacingRight, int viewSpacingBottom) {
			P.mView = view;
			P.mViewSpacingSpecified = true;
			P.mViewSpacingLeft = viewSpacingLeft;
			P.mViewSpacingTop = viewSpacingTop;
			P.mViewSpacingRight = viewSpacingRight;
			P.mViewSpacingBottom = viewSpacingBottom;
			return this;
		}

		/**
		 * Sets the Dialog to use the inverse background, regardless of what the
		 * contents is.
		 * 
		 * @param useInverseBackground
		 *            Whether to use the inverse background
		 * 
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		@Override
		public Builder setInverseBackgroundForced(boolean useInverseBackground) {
			P.mForceInverseBackground = useInverseBackground;
			return this;
		}

		public Builder setRecycleOnMeasureEnabled_2(boolean enabled) {
			P.mRecycleOnMeasure = enabled;
			return this;
		}

		/**
		 * Creates a {@link AlertDialog} with the arguments supplied to this builder and
		 * {@link Dialog#setCancelable(boolean)}( and
		 * {@link Dialog#setOnCancelListener(DialogInterface.OnCancelListener)} if
		 * the value is not null). Calling
		 * this method does not display the dialog. If no additional processing is
		 * needed, {@link #show()} may be called instead to both create and display
		 * the dialog.
		 */
		@Override
		public AlertDialog create() {
			final WxAlertDialog dialog = new WxAlertDialog(P.mContext);
			P.apply(dialog.mAlert);
			dialog.setCancelable(P.mCancelable);
			dialog.setOnCancelListener(P.mOnCancelListener);
			if (P.mOnKeyListener != null) {
				dialog.setOnKeyListener(P.mOnKeyListener);
			}
			return dialog;
		}

		/**
		 * Creates a {@link AlertDialog} with the arguments supplied to this builder and
		 * {@link Dialog#show()}.
		 */
		@Override
		public AlertDialog show() {
			final AlertDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}

	private WxAlertController mAlert;
	private boolean canceledOnTouchOutside;

	protected WxAlertDialog(Context context) {
		this(context, R.style.aliwx_My_Theme_Dialog_Alert);
	}

	protected WxAlertDialog(Context context, int theme) {
		super(context, theme);
		mAlert = new WxAlertController(context, this, getWindow());

	}

	protected WxAlertDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, R.style.aliwx_My_Theme_Dialog_Alert);
		setCancelable(cancelable);
		setOnCancelListener(cancelListener);
		mAlert = new WxAlertController(context, this, getWindow());
	}

	/**
	 * Gets one of the buttons used in the dialog.
	 * 
	 * @param whichButton
	 *            The identifier of the button that should be returned. For
	 *            example, this can be
	 *            {@link DialogInterface#BUTTON_POSITIVE}.
	 * @return The button from the dialog.
	 */
	@Override
	public Button getButton(int whichButton) {
		return mAlert.getButton(whichButton);
	}

	/**
	 * Gets the list view used in the dialog.
	 * 
	 * @return The {@link ListView} from the dialog.
	 */
	@Override
	public ListView getListView() {
		return mAlert.getListView();
	}

	/**
	 * Sets the title to be displayed in the dialog.
	 * 
	 * @see #setMessage
	 * @see #setCustomTitle
	 * @see #setIcon
	 * 
	 * @param title
	 *            the title to be displayed
	 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		mAlert.setTitle(title);
	}

	/**
	 * Set the title using a custom view.
	 * 
	 * @see #setTitle
	 * @see #setIcon
	 * 
	 * @param customTitleView
	 *            The view to be displayed as the title.
	 */
	@Override
	public void setCustomTitle(View customTitleView) {
		mAlert.setCustomTitle(customTitleView);
	}

	/**
	 * Sets the message to be displayed in the dialog.
	 * 
	 * @see #setCustomTitle
	 * @see #setTitle
	 */
	@Override
	public void setMessage(CharSequence message) {
		mAlert.setMessage(message);
	}

	/**
	 * Set the view to display in the dialogs a content area.
	 * 
	 * @param view
	 *            The view to be displayed in the content area of the Dialog.
	 */
	@Override
	public void setView(View view) {
		mAlert.setView(view);
	}

	/**
	 * Set the view to display in the dialogs a content area, with the given
	 * spacing around it.
	 * 
	 * @param view
	 *            The view to be displayed as the content area
	 */
	@Override
	public void setView(View view, int viewSpacingLeft, int viewSpacingTop,
			int viewSpacingRight, int viewSpacingBottom) {
		mAlert.setView(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight,
				viewSpacingBottom);
	}

	/**
	 * Sets a click listener or a message to be invoked when the button is
	 * clicked.
	 */
	@Override
	public void setButton(int whichButton, CharSequence text, Message msg) {
		mAlert.setButton(whichButton, text, null, msg);
	}

	/**
	 * Sets a click listener or a message to be invoked when the button is
	 * clicked.
	 */
	@Override
	public void setButton(int whichButton, CharSequence text, OnClickListener listener) {
		mAlert.setButton(whichButton, text, listener, null);
	}

	@Override
	@Deprecated
	public void setButton(CharSequence text, Message msg) {
		setButton(BUTTON_POSITIVE, text, msg);
	}

	@Override
	@Deprecated
	public void setButton2(CharSequence text, Message msg) {
		setButton(BUTTON_NEGATIVE, text, msg);
	}

	@Override
	@Deprecated
	public void setButton3(CharSequence text, Message msg) {
		setButton(BUTTON_NEUTRAL, text, msg);
	}

	@Override
	@Deprecated
	public void setButton(CharSequence text, OnClickListener listener) {
		setButton(BUTTON_POSITIVE, text, listener);
	}

	@Override
	@Deprecated
	public void setButton2(CharSequence text, OnClickListener listener) {
		setButton(BUTTON_NEGATIVE, text, listener);
	}

	@Override
	@Deprecated
	public void setButton3(CharSequence text, OnClickListener listener) {
		setButton(BUTTON_NEUTRAL, text, listener);
	}

	/**
	 * Set icon to 0 if you don't want an icon.
	 * 
	 * @param icon
	 *            the resourceId of the drawable to use as the icon or 0 if you
	 *            don't want an icon.
	 */
	@Override
	public void setIcon(int icon) {
		mAlert.setIcon(icon);
	}

	/**
	 * Set the icon as a {@link Drawable}.
	 */
	@Override
	public void setIcon(Drawable icon) {
		mAlert.setIcon(icon);
	}

	@Override
	public void setInverseBackgroundForced(boolean forceInverseBackground) {
		mAlert.setInverseBackgroundForced(forceInverseBackground);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mAlert.installContent();
		setCanceledOnTouchOutSide();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mAlert.onKeyDown(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mAlert.onKeyUp(keyCode, event))
			return true;
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * LG 机型在 2.2 系统上直接分发触摸事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if ((Build.MODEL.matches("LG-.*")) && (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO)) {
			if (getWindow().superDispatchTouchEvent(event)) {
				return true;
			} else {
				return onTouchEvent(event);
			}
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
		canceledOnTouchOutside = cancel;
	}

	/**
	 * 点击范围之外，是否消失
	 */
	private void setCanceledOnTouchOutSide() {
		if (this.canceledOnTouchOutside) {
			final View view = mAlert.getParentView();
			final View contentView = mAlert.getContentView();

			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					final int x = (int) event.getX();
					final int y = (int) event.getY();

					Rect rf = new Rect();
					contentView.getGlobalVisibleRect(rf);

					if (rf.contains(x, y)) {

					} else {
						cancel();
					}

					return false;
				}
			});
		}
	}

}
