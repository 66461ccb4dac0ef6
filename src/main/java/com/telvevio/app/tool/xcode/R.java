package com.telvevio.app.tool.xcode;

/**资源类
 * 
 */
public final class R {
	
	private R() {
		
	}
	
	public final static class string {
		private string() {}
		public static final int app_name=2131689740;
		public static final int scan_back=2131690730;		
		public static final int scan_exception=2131690731;
		public static final int scan_exception_title=2131690732;
		public static final int scan_negative=2131690733;	
		public static final int scan_text=2131690734;	
		public static final int scan_title=2131690735;
	}
	
	
	public final static class drawable {
		private drawable() {}
		public static final int scan_flashlight=2131231091;
		public static final int scan_flashlight_normal=2131231092;
		public static final int scan_flashlight_pressed=2131231093;
		public static final int qr_scan_line=2131231088;
		public static final int mm_title_back=2131231066;
		public static final int mm_title_back_btn=2131231067;
		public static final int mm_title_back_focused=2131231068;
		public static final int mm_title_back_normal=2131231069;
		public static final int mm_title_back_pressed=2131231070;
		public static final int mmtitle_bg_alpha=2131231071;
	}
	
	public final static class layout {
		private layout() {}
		public static final int camera=2131427462;
		public static final int activity_title=2131427440;
	}
	
	public final static class id {
		
		private id() {}
		public static final int preview_view=2131297442;		
		public static final int viewfinder_view=2131298285;		
		public static final int capture_top_hint=2131296458;		
		public static final int btn_cancel_scan=2131296425;
		public static final int capture_flashlight=2131296457;
		public static final int launch_product_query=2131297166;
		public static final int decode=2131296716;		
		public static final int decode_failed=2131296717;		
		public static final int decode_succeeded=2131296718;		
		public static final int encode_failed=2131296784;		
		public static final int encode_succeeded=2131296785;
		public static final int quit=2131297461;
		public static final int restart_preview=2131297520;
		public static final int return_scan_result=2131297521;
		public static final int search_book_contents_failed=2131297553;
		public static final int search_book_contents_succeeded=2131297554;
		public static final int include1=2131297112;
		public static final int selected_view=2131297570;
		public static final int auto_focus=2131296374;
		
		
		public static final int textview_title=2131298198;
	}
	
	public final static class raw {
		private raw() {
			
		}
		public static final int beep=2131623939;
	}
	
	
	public final static class color {
		private color() {
			
		}
		public static final int result_view=2131099921;
		public static final int viewfinder_mask=2131099964;
		public static final int qrcode_square_corner = 2131099903;
		public static final int viewfinder_frame=2131099962;
		public static final int viewfinder_laser=2131099963;
		
		public static final int possible_result_points=2131099894;
		
		
	}
	
	public final static class dimen {
		private dimen() {}
		/** 页面左右间隙 */
		public static final int default_center_margin=2131165316;
		public static final int title_bar_height = 2131165573;
		public static final int slidingmenu_offset = 2131165550;
		public static final int left_drawer_avatar_size = 2131165471;
		public static final int one_px = 2131165524;
		public static final int third_icon_size = 2131165572;
		public static final int padding_small = 2131165528;
		public static final int padding_medium = 2131165526;
		public static final int padding_large = 2131165525;
		public static final int right_image_height = 2131165541;
		public static final int right_image_width = 2131165542;
		public static final int alt_mark_size = 2131165280;
		
		public static final int bg_row_border_width =2131165281;
		public static final int submit_text_size = 2131165552;
		
		public static final int cell_height =2131165294;
		public static final int bg_row_padding_top =2131165285;
		public static final int bg_row_padding_bottom =2131165282;
		public static final int bg_row_padding_right =2131165284;
		public static final int bg_row_padding_left =2131165283;
		public static final int list_user_vertical_padding =2131165473;
		public static final int shadow_width = 2131165544;
		public static final int item_image_width = 2131165420;
		public static final int item_image_height  =2131165419;
		public static final int list_item_horizontal_padding=2131165472;
		public static final int content_margin = 2131165314;
	}
}
