// Stand-in for the Taobao video recorder kit's resource class (com.taobao.taorecorder.R): each name points at the app's resource of the same name.
package com.taobao.taorecorder;

/** The recorder kit's resource ids, taken from the app's own resources of the same names. */
public final class R {
	private R() {
	}

	public static final class layout {
		public static final int aliwx_sv_recorder_activity_playvideo = com.landelin.ygtool.business.R.layout.aliwx_sv_recorder_activity_playvideo;
	}

	public static final class id {
		public static final int sv_video = com.landelin.ygtool.business.R.id.sv_video;
		public static final int rl_center = com.landelin.ygtool.business.R.id.rl_center;
		public static final int iv_back = com.landelin.ygtool.business.R.id.iv_back;
		public static final int iv_playbutton = com.landelin.ygtool.business.R.id.iv_playbutton;
		public static final int size_video = com.landelin.ygtool.business.R.id.size_video;
		public static final int img_cover = com.landelin.ygtool.business.R.id.img_cover;
		public static final int tv_previewok = com.landelin.ygtool.business.R.id.tv_previewok;
	}

	public static final class drawable {
		public static final int aliwx_sv_st_button = com.landelin.ygtool.business.R.drawable.aliwx_sv_st_button;
		public static final int aliwx_sv_blue_button = com.landelin.ygtool.business.R.drawable.aliwx_sv_blue_button;
	}

	public static final class string {
		public static final int taorecorder_videoerror = com.landelin.ygtool.business.R.string.taorecorder_videoerror;
	}

	public static final class anim {
		public static final int taorecorder_alpha_hide = com.landelin.ygtool.business.R.anim.taorecorder_alpha_hide;
	}

	public static final class style {
		public static final int aliwx_My_Theme_Dialog_Alert = com.landelin.ygtool.business.R.style.aliwx_My_Theme_Dialog_Alert;
	}
}
