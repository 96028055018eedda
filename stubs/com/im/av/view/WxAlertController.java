// Stand-in for the IM short-video kit's alert controller (com.im.av.view.WxAlertController): builds an alert dialog's views in code.
package com.im.av.view;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * The content of an alert dialog, built in code: a white panel with a title row (icon and title, or
 * a custom title view), a message, a custom view or an item list, and up to three buttons
 * (negative, neutral, positive). A button click calls its listener, or sends its message, and then
 * dismisses the dialog. Setters called after installContent() update the shown views.
 */
public class WxAlertController {
	private final Context mContext;
	private final DialogInterface mDialogInterface;
	private final Window mWindow;

	private CharSequence mTitle;
	private CharSequence mMessage;
	private View mCustomTitleView;
	private View mView;
	private boolean mViewSpacingSpecified;
	private int mViewSpacingLeft;
	private int mViewSpacingTop;
	private int mViewSpacingRight;
	private int mViewSpacingBottom;
	private int mIconId;
	private Drawable mIcon;
	private boolean mForceInverseBackground;
	private ListView mListView;

	private final CharSequence[] mButtonText = new CharSequence[3];
	private final DialogInterface.OnClickListener[] mButtonListener = new DialogInterface.OnClickListener[3];
	private final Message[] mButtonMessage = new Message[3];
	private final Button[] mButtons = new Button[3];

	private FrameLayout mParentView;
	private LinearLayout mContentView;
	private LinearLayout mTitleRow;
	private ImageView mIconView;
	private TextView mTitleView;
	private FrameLayout mCustomTitleFrame;
	private ScrollView mScrollView;
	private TextView mMessageView;
	private FrameLayout mCustomFrame;
	private FrameLayout mListFrame;
	private LinearLayout mButtonRow;

	public WxAlertController(Context context, DialogInterface di, Window window) {
		mContext = context;
		mDialogInterface = di;
		mWindow = window;
	}

	/** Builds the views and makes them the window's content. */
	public void installContent() {
		try {
			mWindow.requestFeature(Window.FEATURE_NO_TITLE);
		} catch (RuntimeException alreadyShown) {
			// the window's decor exists already; it keeps its features
		}
		buildViews();
		mWindow.setContentView(mParentView);
		refresh();
	}

	public void setTitle(CharSequence title) {
		mTitle = title;
		refresh();
	}

	public void setCustomTitle(View customTitleView) {
		mCustomTitleView = customTitleView;
		refresh();
	}

	public void setMessage(CharSequence message) {
		mMessage = message;
		refresh();
	}

	public void setView(View view) {
		mView = view;
		mViewSpacingSpecified = false;
		refresh();
	}

	public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight,
			int viewSpacingBottom) {
		mView = view;
		mViewSpacingSpecified = true;
		mViewSpacingLeft = viewSpacingLeft;
		mViewSpacingTop = viewSpacingTop;
		mViewSpacingRight = viewSpacingRight;
		mViewSpacingBottom = viewSpacingBottom;
		refresh();
	}

	/**
	 * Sets a button's text and what a click on it does: the listener is called, or else the message
	 * is sent; the dialog is dismissed after either.
	 */
	public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
		int slot = slot(whichButton);
		if (slot < 0) {
			throw new IllegalArgumentException("Button does not exist");
		}
		mButtonText[slot] = text;
		mButtonListener[slot] = listener;
		mButtonMessage[slot] = msg;
		refresh();
	}

	public void setIcon(int resId) {
		mIconId = resId;
		mIcon = null;
		refresh();
	}

	public void setIcon(Drawable icon) {
		mIcon = icon;
		mIconId = 0;
		refresh();
	}

	/** Kept for the callers; the panel always has the same light background. */
	public void setInverseBackgroundForced(boolean forceInverseBackground) {
		mForceInverseBackground = forceInverseBackground;
	}

	public Button getButton(int whichButton) {
		int slot = slot(whichButton);
		return slot < 0 ? null : mButtons[slot];
	}

	public ListView getListView() {
		return mListView;
	}

	/**
	 * Android's AlertController hands the key to the scroll view whenever that view exists, and so
	 * does onKeyUp below. In this stub, both also require the message scroll view to be visible.
	 * With no message set, that view is GONE, so the key is left for the dialog to handle.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mScrollView != null && mScrollView.getVisibility() == View.VISIBLE && mScrollView.executeKeyEvent(event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mScrollView != null && mScrollView.getVisibility() == View.VISIBLE && mScrollView.executeKeyEvent(event);
	}

	/** The view that fills the window, around the panel; null before installContent(). */
	public View getParentView() {
		return mParentView;
	}

	/** The panel itself; null before installContent(). */
	public View getContentView() {
		return mContentView;
	}

	// ---- views ------------------------------------------------------------------------------

	/** The array slot of a DialogInterface.BUTTON_* value: 0 negative, 1 neutral, 2 positive. */
	private static int slot(int whichButton) {
		switch (whichButton) {
		case DialogInterface.BUTTON_NEGATIVE:
			return 0;
		case DialogInterface.BUTTON_NEUTRAL:
			return 1;
		case DialogInterface.BUTTON_POSITIVE:
			return 2;
		default:
			return -1;
		}
	}

	private static int which(int slot) {
		return slot == 0 ? DialogInterface.BUTTON_NEGATIVE
				: slot == 1 ? DialogInterface.BUTTON_NEUTRAL : DialogInterface.BUTTON_POSITIVE;
	}

	private int dp(int value) {
		return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
	}

	private void buildViews() {
		int pad = dp(16);
		mParentView = new FrameLayout(mContext);
		mParentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		mContentView = new LinearLayout(mContext);
		mContentView.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable panel = new GradientDrawable();
		panel.setColor(Color.WHITE);
		panel.setCornerRadius(dp(6));
		mContentView.setBackground(panel);
		mParentView.addView(mContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		mTitleRow = new LinearLayout(mContext);
		mTitleRow.setOrientation(LinearLayout.HORIZONTAL);
		mTitleRow.setGravity(Gravity.CENTER_VERTICAL);
		mTitleRow.setPadding(pad, pad, pad, dp(8));
		mIconView = new ImageView(mContext);
		mTitleRow.addView(mIconView, new LinearLayout.LayoutParams(dp(32), dp(32)));
		mTitleView = new TextView(mContext);
		mTitleView.setTextSize(18);
		mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
		mTitleView.setTextColor(Color.BLACK);
		mTitleView.setPadding(dp(8), 0, 0, 0);
		mTitleRow.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		mContentView.addView(mTitleRow, matchWrap());

		mCustomTitleFrame = new FrameLayout(mContext);
		mContentView.addView(mCustomTitleFrame, matchWrap());

		mScrollView = new ScrollView(mContext);
		mMessageView = new TextView(mContext);
		mMessageView.setTextSize(16);
		mMessageView.setTextColor(Color.DKGRAY);
		mMessageView.setPadding(pad, dp(8), pad, dp(8));
		mScrollView.addView(mMessageView, matchWrap());
		mContentView.addView(mScrollView, matchWrap());

		mCustomFrame = new FrameLayout(mContext);
		mContentView.addView(mCustomFrame, matchWrap());

		mListFrame = new FrameLayout(mContext);
		mContentView.addView(mListFrame, matchWrap());

		mButtonRow = new LinearLayout(mContext);
		mButtonRow.setOrientation(LinearLayout.HORIZONTAL);
		mButtonRow.setGravity(Gravity.END);
		mButtonRow.setPadding(dp(8), dp(4), dp(8), dp(8));
		for (int slot = 0; slot < 3; slot++) {
			final int buttonSlot = slot;
			Button button = new Button(mContext);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onButtonClick(buttonSlot);
				}
			});
			mButtons[slot] = button;
			mButtonRow.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		mContentView.addView(mButtonRow, matchWrap());
	}

	private static LinearLayout.LayoutParams matchWrap() {
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Android's AlertController runs a button click in a different way. It wraps the listener in a
	 * handler message and posts both that call and the dismiss, so they run after the click
	 * returns. This stub calls the listener, or sends a copy of the message, and then dismisses
	 * the dialog, all synchronously inside the click.
	 */
	private void onButtonClick(int slot) {
		if (mButtonListener[slot] != null) {
			mButtonListener[slot].onClick(mDialogInterface, which(slot));
		} else if (mButtonMessage[slot] != null) {
			Message.obtain(mButtonMessage[slot]).sendToTarget();
		}
		mDialogInterface.dismiss();
	}

	/** Puts the current title, message, views, list and buttons into the built views. */
	private void refresh() {
		if (mContentView == null) {
			return;
		}
		if (mCustomTitleView != null) {
			mTitleRow.setVisibility(View.GONE);
			putInto(mCustomTitleFrame, mCustomTitleView);
			mCustomTitleFrame.setVisibility(View.VISIBLE);
		} else {
			mCustomTitleFrame.removeAllViews();
			mCustomTitleFrame.setVisibility(View.GONE);
			boolean hasTitle = !TextUtils.isEmpty(mTitle);
			mTitleRow.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
			mTitleView.setText(mTitle);
			if (mIcon != null) {
				mIconView.setImageDrawable(mIcon);
				mIconView.setVisibility(View.VISIBLE);
			} else if (mIconId != 0) {
				mIconView.setImageResource(mIconId);
				mIconView.setVisibility(View.VISIBLE);
			} else {
				mIconView.setVisibility(View.GONE);
			}
		}

		mMessageView.setText(mMessage);
		mScrollView.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);

		if (mView != null) {
			putInto(mCustomFrame, mView);
			if (mViewSpacingSpecified) {
				mCustomFrame.setPadding(mViewSpacingLeft, mViewSpacingTop, mViewSpacingRight, mViewSpacingBottom);
			} else {
				mCustomFrame.setPadding(0, 0, 0, 0);
			}
			mCustomFrame.setVisibility(View.VISIBLE);
		} else {
			mCustomFrame.removeAllViews();
			mCustomFrame.setVisibility(View.GONE);
		}

		if (mListView != null) {
			putInto(mListFrame, mListView);
			mListFrame.setVisibility(View.VISIBLE);
		} else {
			mListFrame.removeAllViews();
			mListFrame.setVisibility(View.GONE);
		}

		boolean anyButton = false;
		for (int slot = 0; slot < 3; slot++) {
			boolean shown = !TextUtils.isEmpty(mButtonText[slot]);
			mButtons[slot].setText(mButtonText[slot]);
			mButtons[slot].setVisibility(shown ? View.VISIBLE : View.GONE);
			anyButton |= shown;
		}
		mButtonRow.setVisibility(anyButton ? View.VISIBLE : View.GONE);
	}

	private static void putInto(FrameLayout frame, View view) {
		if (view.getParent() == frame) {
			return;
		}
		frame.removeAllViews();
		ViewParent parent = view.getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(view);
		}
		frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * What a dialog builder gathers before the dialog exists; apply() hands it to a controller.
	 */
	public static class AlertParams {
		public final Context mContext;
		public int mIconId = 0;
		public Drawable mIcon;
		public CharSequence mTitle;
		public View mCustomTitleView;
		public CharSequence mMessage;
		public CharSequence mPositiveButtonText;
		public DialogInterface.OnClickListener mPositiveButtonListener;
		public CharSequence mNegativeButtonText;
		public DialogInterface.OnClickListener mNegativeButtonListener;
		public CharSequence mNeutralButtonText;
		public DialogInterface.OnClickListener mNeutralButtonListener;
		public boolean mCancelable = true;
		public DialogInterface.OnCancelListener mOnCancelListener;
		public DialogInterface.OnKeyListener mOnKeyListener;
		public CharSequence[] mItems;
		public ListAdapter mAdapter;
		public DialogInterface.OnClickListener mOnClickListener;
		public View mView;
		public int mViewSpacingLeft;
		public int mViewSpacingTop;
		public int mViewSpacingRight;
		public int mViewSpacingBottom;
		public boolean mViewSpacingSpecified = false;
		public boolean[] mCheckedItems;
		public boolean mIsMultiChoice;
		public boolean mIsSingleChoice;
		public int mCheckedItem = -1;
		public DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener;
		public Cursor mCursor;
		public String mLabelColumn;
		public String mIsCheckedColumn;
		public boolean mForceInverseBackground;
		public AdapterView.OnItemSelectedListener mOnItemSelectedListener;
		/** Kept for the callers; the list here never recycles on measure. */
		public boolean mRecycleOnMeasure = true;

		public AlertParams(Context context) {
			mContext = context;
		}

		/** Gives the dialog everything gathered. */
		public void apply(WxAlertController dialog) {
			if (mCustomTitleView != null) {
				dialog.setCustomTitle(mCustomTitleView);
			} else {
				if (mTitle != null) {
					dialog.setTitle(mTitle);
				}
				if (mIcon != null) {
					dialog.setIcon(mIcon);
				}
				if (mIconId > 0) {
					dialog.setIcon(mIconId);
				}
			}
			if (mMessage != null) {
				dialog.setMessage(mMessage);
			}
			if (mPositiveButtonText != null) {
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener, null);
			}
			if (mNegativeButtonText != null) {
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener, null);
			}
			if (mNeutralButtonText != null) {
				dialog.setButton(DialogInterface.BUTTON_NEUTRAL, mNeutralButtonText, mNeutralButtonListener, null);
			}
			if (mForceInverseBackground) {
				dialog.setInverseBackgroundForced(true);
			}
			if (mItems != null || mCursor != null || mAdapter != null) {
				dialog.mListView = createListView(dialog);
				dialog.refresh();
			}
			if (mView != null) {
				if (mViewSpacingSpecified) {
					dialog.setView(mView, mViewSpacingLeft, mViewSpacingTop, mViewSpacingRight, mViewSpacingBottom);
				} else {
					dialog.setView(mView);
				}
			}
		}

		private ListView createListView(final WxAlertController dialog) {
			final ListView listView = new ListView(mContext);
			int itemLayout = mIsMultiChoice ? android.R.layout.select_dialog_multichoice
					: mIsSingleChoice ? android.R.layout.select_dialog_singlechoice : android.R.layout.select_dialog_item;
			ListAdapter adapter;
			if (mCursor != null) {
				adapter = new SimpleCursorAdapter(mContext, itemLayout, mCursor, new String[] { mLabelColumn },
						new int[] { android.R.id.text1 }, 0);
			} else if (mAdapter != null) {
				adapter = mAdapter;
			} else {
				adapter = new ArrayAdapter<CharSequence>(mContext, itemLayout, android.R.id.text1, mItems);
			}
			listView.setAdapter(adapter);

			if (mIsMultiChoice) {
				listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				if (mCursor != null && mIsCheckedColumn != null && mCursor.moveToFirst()) {
					int column = mCursor.getColumnIndexOrThrow(mIsCheckedColumn);
					do {
						listView.setItemChecked(mCursor.getPosition(), mCursor.getInt(column) == 1);
					} while (mCursor.moveToNext());
				} else if (mCheckedItems != null) {
					for (int position = 0; position < mCheckedItems.length; position++) {
						listView.setItemChecked(position, mCheckedItems[position]);
					}
				}
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						boolean checked = listView.isItemChecked(position);
						if (mCheckedItems != null && position < mCheckedItems.length) {
							mCheckedItems[position] = checked;
						}
						if (mOnCheckboxClickListener != null) {
							mOnCheckboxClickListener.onClick(dialog.mDialogInterface, position, checked);
						}
					}
				});
			} else {
				if (mIsSingleChoice) {
					listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					if (mCheckedItem > -1) {
						listView.setItemChecked(mCheckedItem, true);
						listView.setSelection(mCheckedItem);
					}
				}
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						if (mOnClickListener != null) {
							mOnClickListener.onClick(dialog.mDialogInterface, position);
						}
						if (!mIsSingleChoice) {
							dialog.mDialogInterface.dismiss();
						}
					}
				});
			}
			if (mOnItemSelectedListener != null) {
				listView.setOnItemSelectedListener(mOnItemSelectedListener);
			}
			return listView;
		}
	}
}
