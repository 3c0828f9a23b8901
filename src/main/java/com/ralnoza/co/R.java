package com.ralnoza.co;

public final class R {
	public static final class anim {
		public static final int cu_push_left_in = 0x7f040000;
		public static final int cu_push_left_out = 0x7f040001;
		public static final int cu_push_right_in = 0x7f040002;
		public static final int cu_push_right_out = 0x7f040003;
		public static final int down_in = 0x7f040004;
		public static final int pop_down_out = 0x7f040005;
		public static final int pop_up_in = 0x7f040006;
		public static final int push_bottom_in = 0x7f040007;
		public static final int push_bottom_out = 0x7f040008;
		public static final int round_spinner_fade = 0x7f040009;
		public static final int slide_in_from_bottom = 0x7f04000a;
		public static final int slide_in_from_top = 0x7f04000b;
		public static final int slide_in_right = 0x7f04000c;
		public static final int slide_left_in = 0x7f04000d;
		public static final int slide_left_out = 0x7f04000e;
		public static final int slide_out_left = 0x7f04000f;
		public static final int slide_out_right = 0x7f040010;
		public static final int slide_out_to_bottom = 0x7f040011;
		public static final int slide_out_to_top = 0x7f040012;
		public static final int slide_right_in = 0x7f040013;
		public static final int slide_right_out = 0x7f040014;
		public static final int splash_loading = 0x7f040015;
		public static final int svfade_in_center = 0x7f040016;
		public static final int svfade_out_center = 0x7f040017;
		public static final int svslide_in_bottom = 0x7f040018;
		public static final int svslide_in_top = 0x7f040019;
		public static final int svslide_out_bottom = 0x7f04001a;
		public static final int svslide_out_top = 0x7f04001b;
		public static final int up_out = 0x7f04001c;
		public static final int zoom_enter = 0x7f04001d;
		public static final int zoom_exit = 0x7f04001e;
	}
	public static final class array {
		public static final int anhui_province_item = 0x7f060008;
		public static final int aomen_province_item = 0x7f060024;
		public static final int beijin_province_item = 0x7f060003;
		public static final int chongqing_province_item = 0x7f060021;
		public static final int default_smiley_names = 0x7f060001;
		public static final int default_smiley_texts = 0x7f060000;
		public static final int fujian_province_item = 0x7f060009;
		public static final int gansu_province_item = 0x7f06000a;
		public static final int guangdong_province_item = 0x7f060007;
		public static final int guangxi_province_item = 0x7f06000b;
		public static final int guizhou_province_item = 0x7f06000c;
		public static final int hainan_province_item = 0x7f06000d;
		public static final int heibei_province_item = 0x7f060004;
		public static final int heilongjiang_province_item = 0x7f06000f;
		public static final int henan_province_item = 0x7f06000e;
		public static final int hongkong_province_item = 0x7f060023;
		public static final int hubei_province_item = 0x7f060010;
		public static final int hunan_province_item = 0x7f060011;
		public static final int jiangsu_province_item = 0x7f060013;
		public static final int jiangxi_province_item = 0x7f060014;
		public static final int jilin_province_item = 0x7f060012;
		public static final int liaoning_province_item = 0x7f060015;
		public static final int neimenggu_province_item = 0x7f060016;
		public static final int ningxia_province_item = 0x7f060017;
		public static final int province_item = 0x7f060002;
		public static final int qinghai_province_item = 0x7f060018;
		public static final int shandong_province_item = 0x7f060005;
		public static final int shanghai_province_item = 0x7f060006;
		public static final int shanxi1_province_item = 0x7f060019;
		public static final int shanxi2_province_item = 0x7f06001a;
		public static final int sichuan_province_item = 0x7f06001b;
		public static final int taiwan_province_item = 0x7f060022;
		public static final int tianjin_province_item = 0x7f06001c;
		public static final int xinjiang_province_item = 0x7f06001e;
		public static final int xizang_province_item = 0x7f06001d;
		public static final int yunnan_province_item = 0x7f06001f;
		public static final int zhejiang_province_item = 0x7f060020;
	}
	public static final class attr {
		public static final int animationEffect = 0x7f010000;
		public static final int starUnselect = 0x7f010001;
		public static final int starSelected = 0x7f010002;
		public static final int starSelectedNum = 0x7f010003;
		public static final int roundColor = 0x7f010004;
		public static final int roundProgressColor = 0x7f010005;
		public static final int roundWidth = 0x7f010006;
		public static final int max = 0x7f010007;
		public static final int style = 0x7f010008;
		public static final int horizontalSpacing = 0x7f010009;
		public static final int verticalSpacing = 0x7f01000a;
		public static final int orientation = 0x7f01000b;
		public static final int debugDraw = 0x7f01000c;
		public static final int layout_newLine = 0x7f01000d;
		public static final int layout_horizontalSpacing = 0x7f01000e;
		public static final int layout_verticalSpacing = 0x7f01000f;
		public static final int borderRadius = 0x7f010010;
		public static final int type = 0x7f010011;
		public static final int src = 0x7f010012;
		public static final int press_alpha = 0x7f010013;
		public static final int press_color = 0x7f010014;
		public static final int radius = 0x7f010015;
		public static final int border_widths = 0x7f010016;
		public static final int border_colors = 0x7f010017;
		public static final int shape_type = 0x7f010018;
		public static final int sriv_left_top_corner_radius = 0x7f010019;
		public static final int sriv_right_top_corner_radius = 0x7f01001a;
		public static final int sriv_left_bottom_corner_radius = 0x7f01001b;
		public static final int sriv_right_bottom_corner_radius = 0x7f01001c;
		public static final int sriv_border_width = 0x7f01001d;
		public static final int sriv_border_color = 0x7f01001e;
		public static final int sriv_oval = 0x7f01001f;
		public static final int circleRadius = 0x7f010020;
		public static final int circleSpacing = 0x7f010021;
		public static final int cycle = 0x7f010022;
		public static final int mlpb_inner_radius = 0x7f010023;
		public static final int mlpb_background_color = 0x7f010024;
		public static final int mlpb_progress_color = 0x7f010025;
		public static final int mlpb_progress_stoke_width = 0x7f010026;
		public static final int mlpb_show_arrow = 0x7f010027;
		public static final int mlpb_enable_circle_background = 0x7f010028;
		public static final int mlpb_arrow_width = 0x7f010029;
		public static final int mlpb_arrow_height = 0x7f01002a;
		public static final int mlpb_progress = 0x7f01002b;
		public static final int mlpb_max = 0x7f01002c;
		public static final int mlpb_progress_text_size = 0x7f01002d;
		public static final int mlpb_progress_text_color = 0x7f01002e;
		public static final int mlpb_progress_text_visibility = 0x7f01002f;
		public static final int loadingText = 0x7f010030;
		public static final int loadingTextAppearance = 0x7f010031;
		public static final int menuDrawerStyle = 0x7f010032;
		public static final int mdContentBackground = 0x7f010033;
		public static final int mdMenuBackground = 0x7f010034;
		public static final int mdMenuSize = 0x7f010035;
		public static final int mdActiveIndicator = 0x7f010036;
		public static final int mdDropShadowEnabled = 0x7f010037;
		public static final int mdDropShadowSize = 0x7f010038;
		public static final int mdDropShadowColor = 0x7f010039;
		public static final int mdDropShadow = 0x7f01003a;
		public static final int mdTouchBezelSize = 0x7f01003b;
		public static final int mdAllowIndicatorAnimation = 0x7f01003c;
		public static final int mdMaxAnimationDuration = 0x7f01003d;
		public static final int mdSlideDrawable = 0x7f01003e;
		public static final int mdDrawerOpenUpContentDescription = 0x7f01003f;
		public static final int mdDrawerClosedUpContentDescription = 0x7f010040;
		public static final int mdDrawOverlay = 0x7f010041;
		public static final int mdPosition = 0x7f010042;
		public static final int ptrRefreshableViewBackground = 0x7f010045;
		public static final int ptrHeaderBackground = 0x7f010046;
		public static final int ptrHeaderTextColor = 0x7f010047;
		public static final int ptrHeaderSubTextColor = 0x7f010048;
		public static final int ptrMode = 0x7f010049;
		public static final int ptrShowIndicator = 0x7f01004a;
		public static final int ptrDrawable = 0x7f01004b;
		public static final int ptrDrawableStart = 0x7f01004c;
		public static final int ptrDrawableEnd = 0x7f01004d;
		public static final int ptrOverScroll = 0x7f01004e;
		public static final int ptrHeaderTextAppearance = 0x7f01004f;
		public static final int ptrSubHeaderTextAppearance = 0x7f010050;
		public static final int ptrAnimationStyle = 0x7f010051;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010052;
		public static final int ptrListViewExtrasEnabled = 0x7f010053;
		public static final int ptrRotateDrawableWhilePulling = 0x7f010054;
		public static final int ptrAdapterViewBackground = 0x7f010055;
		public static final int ptrDrawableTop = 0x7f010056;
		public static final int ptrDrawableBottom = 0x7f010057;
		
		public static final int border_width = 0x7f010043;
		public static final int border_color = 0x7f010044;
	}
	public static final class color {
		public static final int aliceblue = 0x7f08007b;
		public static final int antiquewhite = 0x7f080071;
		public static final int aqua = 0x7f0800d1;
		public static final int aquamarine = 0x7f0800b2;
		public static final int azure = 0x7f080079;
		public static final int beige = 0x7f080076;
		public static final int bisque = 0x7f08005c;
		public static final int black = 0x7f0800e0;
		public static final int blanchedalmond = 0x7f08005a;
		public static final int blue = 0x7f0800dc;
		public static final int blueviolet = 0x7f0800aa;
		public static final int brown = 0x7f08009f;
		public static final int burlywood = 0x7f080083;
		public static final int cadetblue = 0x7f0800c0;
		public static final int chartreuse = 0x7f0800b3;
		public static final int chocolate = 0x7f08008e;
		public static final int coral = 0x7f080066;
		public static final int cornflowerblue = 0x7f0800bf;
		public static final int cornsilk = 0x7f080056;
		public static final int crimson = 0x7f080086;
		public static final int cyan = 0x7f0800d2;
		public static final int darkblue = 0x7f0800de;
		public static final int darkcyan = 0x7f0800d8;
		public static final int darkgoldenrod = 0x7f080096;
		public static final int darkgray = 0x7f08009d;
		public static final int darkgreen = 0x7f0800db;
		public static final int darkgrey = 0x7f08009e;
		public static final int darkkhaki = 0x7f080093;
		public static final int darkmagenta = 0x7f0800a8;
		public static final int darkolivegreen = 0x7f0800c1;
		public static final int darkorange = 0x7f080065;
		public static final int darkorchid = 0x7f0800a1;
		public static final int darkred = 0x7f0800a9;
		public static final int darksalmon = 0x7f080080;
		public static final int darkseagreen = 0x7f0800a6;
		public static final int darkslateblue = 0x7f0800c4;
		public static final int darkslategray = 0x7f0800ca;
		public static final int darkslategrey = 0x7f0800cb;
		public static final int darkturquoise = 0x7f0800d6;
		public static final int darkviolet = 0x7f0800a3;
		public static final int deeppink = 0x7f08006a;
		public static final int deepskyblue = 0x7f0800d7;
		public static final int dimgray = 0x7f0800bc;
		public static final int dimgrey = 0x7f0800bd;
		public static final int dodgerblue = 0x7f0800cf;
		public static final int firebrick = 0x7f080097;
		public static final int floralwhite = 0x7f080054;
		public static final int forestgreen = 0x7f0800cd;
		public static final int fuchsia = 0x7f08006b;
		public static final int gainsboro = 0x7f080085;
		public static final int ghostwhite = 0x7f080073;
		public static final int gold = 0x7f080060;
		public static final int goldenrod = 0x7f080088;
		public static final int gray = 0x7f0800ad;
		public static final int green = 0x7f0800da;
		public static final int greenyellow = 0x7f08009b;
		public static final int grey = 0x7f0800ae;
		public static final int honeydew = 0x7f08007a;
		public static final int hotpink = 0x7f080067;
		public static final int indianred = 0x7f080090;
		public static final int indigo = 0x7f0800c2;
		public static final int ivory = 0x7f080050;
		public static final int khaki = 0x7f08007c;
		public static final int lavender = 0x7f080081;
		public static final int lavenderblush = 0x7f080058;
		public static final int lawngreen = 0x7f0800b4;
		public static final int lemonchiffon = 0x7f080055;
		public static final int lightblue = 0x7f08009c;
		public static final int lightcoral = 0x7f08007d;
		public static final int lightcyan = 0x7f080082;
		public static final int lightgoldenrodyellow = 0x7f08006f;
		public static final int lightgray = 0x7f08008b;
		public static final int lightgreen = 0x7f0800a5;
		public static final int lightgrey = 0x7f08008c;
		public static final int lightpink = 0x7f080062;
		public static final int lightsalmon = 0x7f080064;
		public static final int lightseagreen = 0x7f0800ce;
		public static final int lightskyblue = 0x7f0800ab;
		public static final int lightslategray = 0x7f0800b6;
		public static final int lightslategrey = 0x7f0800b7;
		public static final int lightsteelblue = 0x7f080099;
		public static final int lightyellow = 0x7f080051;
		public static final int lime = 0x7f0800d4;
		public static final int limegreen = 0x7f0800c9;
		public static final int linen = 0x7f080070;
		public static final int magenta = 0x7f08006c;
		public static final int maroon = 0x7f0800b1;
		public static final int mediumaquamarine = 0x7f0800be;
		public static final int mediumblue = 0x7f0800dd;
		public static final int mediumorchid = 0x7f080095;
		public static final int mediumpurple = 0x7f0800a4;
		public static final int mediumseagreen = 0x7f0800c8;
		public static final int mediumslateblue = 0x7f0800b5;
		public static final int mediumspringgreen = 0x7f0800d5;
		public static final int mediumturquoise = 0x7f0800c3;
		public static final int mediumvioletred = 0x7f080091;
		public static final int midnightblue = 0x7f0800d0;
		public static final int mintcream = 0x7f080074;
		public static final int mistyrose = 0x7f08005b;
		public static final int moccasin = 0x7f08005d;
		public static final int navajowhite = 0x7f08005e;
		public static final int navy = 0x7f0800df;
		public static final int oldlace = 0x7f08006e;
		public static final int olive = 0x7f0800af;
		public static final int olivedrab = 0x7f0800ba;
		public static final int orange = 0x7f080063;
		public static final int orangered = 0x7f080069;
		public static final int orchid = 0x7f080089;
		public static final int palegoldenrod = 0x7f08007e;
		public static final int palegreen = 0x7f0800a2;
		public static final int paleturquoise = 0x7f08009a;
		public static final int palevioletred = 0x7f080087;
		public static final int papayawhip = 0x7f080059;
		public static final int peachpuff = 0x7f08005f;
		public static final int peru = 0x7f08008f;
		public static final int pink = 0x7f080061;
		public static final int plum = 0x7f080084;
		public static final int powderblue = 0x7f080098;
		public static final int purple = 0x7f0800b0;
		public static final int red = 0x7f08006d;
		public static final int rosybrown = 0x7f080094;
		public static final int royalblue = 0x7f0800c6;
		public static final int saddlebrown = 0x7f0800a7;
		public static final int salmon = 0x7f080072;
		public static final int sandybrown = 0x7f080078;
		public static final int seagreen = 0x7f0800cc;
		public static final int seashell = 0x7f080057;
		public static final int sienna = 0x7f0800a0;
		public static final int silver = 0x7f080092;
		public static final int skyblue = 0x7f0800ac;
		public static final int slateblue = 0x7f0800bb;
		public static final int slategray = 0x7f0800b8;
		public static final int slategrey = 0x7f0800b9;
		public static final int snow = 0x7f080053;
		public static final int springgreen = 0x7f0800d3;
		public static final int steelblue = 0x7f0800c5;
		public static final int tan = 0x7f08008d;
		public static final int teal = 0x7f0800d9;
		public static final int thistle = 0x7f08008a;
		public static final int tomato = 0x7f080068;
		public static final int turquoise = 0x7f0800c7;
		public static final int violet = 0x7f08007f;
		public static final int wheat = 0x7f080077;
		public static final int white = 0x7f08004f;
		public static final int whitesmoke = 0x7f080075;
		public static final int yellow = 0x7f080052;

		public static final int base_bg = 0x7f080037;
		public static final int light_blue = 0x7f080036;
		public static final int home_border_dark_gray = 0x7f080038;
		public static final int home_bg_light_gray = 0x7f080039;
		public static final int home_text_light_black = 0x7f08003a;
		public static final int home_text_little_dark_black = 0x7f08003b;
		public static final int home_round_progress_bar_blue = 0x7f08003c;
		public static final int home_round_progress_bar_default_gray = 0x7f08003d;
		public static final int not_surance_yellow = 0x7f080034;
		public static final int surance_blue = 0x7f080035;
		public static final int home_gray = 0x7f080046;
		public static final int home_title_black = 0x7f080047;
		public static final int home_riyong = 0x7f080048;
		public static final int home_weiyu = 0x7f080049;
		public static final int home_build = 0x7f08004a;

		public static final int main_red = 0x7f08004d;
		public static final int car_gray = 0x7f08004c;
		public static final int home_yishu = 0x7f08004b;
		public static final int main_title_text_color = 0x7f08001c;
		public static final int main_bg = 0x7f08001f;
		public static final int main_color = 0x7f08001e;
		public static final int bg_topbar = 0x7f080020;
		public static final int main_light_text_color = 0x7f08001d;
		public static final int menu_red = 0x7f08004e;

		public static final int text_color = 0x7f08002b;
		public static final int ml_white = 0x7f080018;
		public static final int ml_gray = 0x7f080019;
		public static final int ml_blue = 0x7f08001a;
		public static final int notification_title_btn_bg_green = 0x7f0800f7;

		public static final int textcolor_black = 0x7f080030;

		public static final int textcolor_light_grey = 0x7f080031;

		public static final int textcolor_red = 0x7f080032;

		public static final int textcolor_green = 0x7f080033;
		
		public static final int circle = 0x7f08000c;

		public static final int rect = 0x7f08000d;

		public static final int triangle = 0x7f08000b;

		public static final int login_button = 0x7f08000a;

		public static final int navpage = 0x7f080009;

		public static final int text = 0x7f080007;


		public static final int top_org = 0x7f080006;
		
		public static final int btn_login_press = 0x7f080015;
		
		public static final int btn_login_normal = 0x7f080016;
		
		public static final int btn_login_disabled = 0x7f080017;
		
		public static final int ml_red = 0x7f08001b;

		public static final int light_gold = 0x7f080008;

		public static final int view_bg = 0x7f08000e;
		public static final int shadow = 0x7f08000f;
		public static final int hintColor = 0x7f080011;
		public static final int md__defaultBackground = 0x7f080014;
		public static final int lightBg = 0x7f080013;
		public static final int pressBarBg = 0x7f080012;
		public static final int dialog_bg = 0x7f080010;
		public static final int btn_login_text = 0x7f0800fe;
		public static final int category_list_items_text = 0x7f0800ff;
		public static final int channel_gridview_item_click = 0x7f080100;
		public static final int text_press = 0x7f080102;
		public static final int grgray = 0x7f0800fd;
		public static final int header = 0x7f0800fc;
		public static final int divider = 0x7f0800f8;
		public static final int viewfinder_frame = 0x7f0800f9;
		public static final int viewfinder_laser = 0x7f0800fa;
		public static final int viewfinder_mask = 0x7f0800fb;
		public static final int transparent = 0x7f0800f6;

		public static final int status_text = 0x7f0800f5;
		public static final int status_view = 0x7f0800f4;

		public static final int sbc_page_number_text = 0x7f0800f0;
		public static final int sbc_snippet_text = 0x7f0800f1;
		public static final int sbc_header_text = 0x7f0800ec;
		public static final int sbc_layout_view = 0x7f0800ef;
		public static final int sbc_list_item = 0x7f0800ee;
		public static final int sbc_header_view = 0x7f0800ed;

		public static final int share_text = 0x7f0800f2;
		public static final int share_view = 0x7f0800f3;

		public static final int contents_text = 0x7f0800e2;
		public static final int encode_view = 0x7f0800e3;
		public static final int help_button_view = 0x7f0800e4;
		public static final int help_view = 0x7f0800e5;
		public static final int possible_result_points = 0x7f0800e6;
		public static final int result_image_border = 0x7f0800e7;
		public static final int result_minor_text = 0x7f0800e8;
		public static final int result_points = 0x7f0800e9;
		public static final int result_text = 0x7f0800ea;
		public static final int result_view = 0x7f0800eb;

		public static final int itemcolor = 0x7f080101;

		public static final int tip_dialog_ok_btn_ina_color= 0x7f080041;
		public static final int tip_dialog_ok_btn_a_color= 0x7f080042;
		public static final int layoutRipple_color = 0x7f080043;
		public static final int left_item_color = 0x7f080044;
		public static final int corner_border_color = 0x7f080045;
		public static final int black_more_half = 0x7f080040;
		public static final int dialog_pressed_bg_color = 0x7f08003e;
		public static final int dialog_unpressed_bg_color = 0x7f08003f;

		public static final int bgColor_overlay = 0x7f080000;
		public static final int bgColor_overlay_black = 0x7f080001;
		public static final int bgColor_svprogressdefaultview = 0x7f080002;
		public static final int roundProgressColor_svprogresshuddefault = 0x7f080005;
		public static final int roundColor_svprogresshuddefault = 0x7f080004;
		public static final int textColor_svprogresshuddefault_msg = 0x7f080003;

		public static final int bg_Black = 0x7f080022;
		public static final int bg_Gray = 0x7f080023;
		public static final int bg_Gray_light = 0x7f080024;
		public static final int bg_color = 0x7f0800e1;

		public static final int tv_White = 0x7f080025;
		public static final int tv_Black = 0x7f080026;
		public static final int tv_Red = 0x7f080027;
		public static final int tv_Gray = 0x7f080028;
		public static final int bg_White = 0x7f080021;

		public static final int front_ground= 0x7f080029;
		public static final int border_color= 0x7f08002a;
		public static final int msg_color= 0x7f08002d;
		public static final int btn_press_color= 0x7f08002e;
		public static final int btn_unpress_color= 0x7f08002f;
		public static final int divider_color= 0x7f08002c;
	}
	public static final class dimen {		
		public static final int activity_horizontal_margin = 0x7f090000;
		public static final int activity_vertical_margin = 0x7f090001;
		public static final int indicator_right_padding = 0x7f090002;
		public static final int indicator_corner_radius = 0x7f090003;
		public static final int indicator_internal_padding = 0x7f090004;
		public static final int header_footer_left_right_padding = 0x7f090005;
		public static final int header_footer_top_bottom_padding = 0x7f090006;
		public static final int invest_bottom_view_height = 0x7f090007;
		public static final int padding_svprogresshuddefault = 0x7f090008;
		public static final int size_minwidth_svprogresshuddefault = 0x7f090009;
		public static final int size_image_bigloading = 0x7f09000a;
		public static final int size_image_smallloading = 0x7f09000b;
		public static final int radius_svprogresshuddefault = 0x7f09000c;
		public static final int textSize_svprogresshuddefault_msg = 0x7f09000d;
		public static final int margintop_svprogresshuddefault_msg = 0x7f09000e;
		public static final int tiny_text_size=0x7f09000f;
		public static final int micro_text_size = 0x7f090010;
		public static final int micro_middle_text_size=0x7f090011;
		public static final int small_text_size = 0x7f090012;
		public static final int small_middle_text_size=0x7f090014;
		public static final int small_medium_text_size = 0x7f090013;
		public static final int medium_text_size = 0x7f090015;
		public static final int large_middle_text_size = 0x7f090017;
		public static final int large_medium_text_size = 0x7f090016;
		public static final int large_text_size = 0x7f090018;
		public static final int super_text_size = 0x7f090019;
		public static final int super_large_text_size=0x7f09001a;
		
		
		public static final int index_gallery_height = 0x7f09001b;
		public static final int topbar_height = 0x7f09001c;
		public static final int bottombar_height = 0x7f09001d;
		public static final int item_height_large = 0x7f09001e;
		public static final int item_height = 0x7f09001f;
		public static final int item_height_middle = 0x7f090020;
		public static final int item_margin_top = 0x7f090021;
		public static final int item_margin_left = 0x7f090022;
		public static final int item_margin_right = 0x7f090023;
		public static final int item_margin_bottom = 0x7f090024;
		public static final int divider_height = 0x7f090025;
		public static final int divider_height_middle = 0x7f090026;
		public static final int item_margin = 0x7f090027;
		public static final int item_margin_large = 0x7f090028;
		public static final int home_item_margin = 0x7f090029;
		public static final int content_margin_top = 0x7f09002a;
		public static final int edit_text_height = 0x7f09002b;

		public static final int main_btn_height = 0x7f09002c;
		public static final int txt_size_normal = 0x7f09002e;
		public static final int title_height = 0x7f09002d;

		public static final int space_1 = 0x7f09008e;
		public static final int space_2 = 0x7f09008d;
		public static final int space_3 = 0x7f09008c;
		public static final int space_4 = 0x7f09008b;
		public static final int space_5 = 0x7f09008a;
		public static final int space_6 = 0x7f090089;
		public static final int space_7 = 0x7f090088;
		public static final int space_8 = 0x7f090087;
		public static final int space_9 = 0x7f090086;
		public static final int space_10 = 0x7f090085;
		public static final int space_11 = 0x7f090084;
		public static final int space_12 = 0x7f090083;
		public static final int space_13 = 0x7f090082;
		public static final int space_14 = 0x7f090081;
		public static final int space_15 = 0x7f090080;
		public static final int space_16 = 0x7f09007f;
		public static final int space_17 = 0x7f09007e;
		public static final int space_18 = 0x7f09007d;
		public static final int space_19 = 0x7f09007c;
		public static final int space_20 = 0x7f09007b;
		public static final int space_21 = 0x7f09007a;
		public static final int space_22 = 0x7f090079;
		public static final int space_23 = 0x7f090078;
		public static final int space_24 = 0x7f090077;
		public static final int space_25 = 0x7f090076;
		public static final int space_26 = 0x7f090075;
		public static final int space_27 = 0x7f090074;
		public static final int space_28 = 0x7f090073;
		public static final int space_29 = 0x7f090072;
		public static final int space_30 = 0x7f090071;
		public static final int space_31 = 0x7f090070;
		public static final int space_32 = 0x7f09006f;
		public static final int space_33 = 0x7f09006e;
		public static final int space_35 = 0x7f09006d;
		public static final int space_37 = 0x7f09006c;
		public static final int space_40 = 0x7f09006b;
		public static final int space_42 = 0x7f090067;
		public static final int space_44 = 0x7f090068;
		public static final int space_45 = 0x7f090069;
		public static final int space_46 = 0x7f09006a;
		public static final int space_49 = 0x7f090066;
		public static final int space_50 = 0x7f090062;
		public static final int space_53 = 0x7f090063;
		public static final int space_56 = 0x7f090064;
		public static final int space_59 = 0x7f090065;
		public static final int space_60 = 0x7f090060;
		public static final int space_66 = 0x7f090061;
		public static final int space_70 = 0x7f09005f;
		public static final int space_73 = 0x7f09005e;
		public static final int space_75 = 0x7f09005d;
		public static final int space_80 = 0x7f090055;
		public static final int space_81 = 0x7f090056;
		public static final int space_82 = 0x7f090057;
		public static final int space_83 = 0x7f090058;
		public static final int space_84 = 0x7f090059;
		public static final int space_85 = 0x7f09005a;
		public static final int space_86 = 0x7f09005b;
		public static final int space_87 = 0x7f09005c;

		public static final int space_90 = 0x7f09004f;
		public static final int space_91 = 0x7f090050;
		public static final int space_92 = 0x7f090051;
		public static final int space_93 = 0x7f090052;
		public static final int space_94 = 0x7f090053;
		public static final int space_95 = 0x7f090054;

		public static final int space_100= 0x7f09004e;
		public static final int space_120= 0x7f09004d;
		public static final int space_130= 0x7f09004c;
		public static final int space_140= 0x7f09004b;
		public static final int space_150= 0x7f09004a;
		public static final int space_05 = 0x7f09008f;
		
		public static final int text_size_7= 0x7f090049;
		public static final int text_size_8= 0x7f090048;
		public static final int text_size_10= 0x7f090047;
		public static final int text_size_11= 0x7f090046;
		public static final int text_size_12= 0x7f090045;
		public static final int text_size_13= 0x7f090044;
		public static final int text_size_14= 0x7f090043;
		public static final int text_size_15= 0x7f090042;
		public static final int text_size_16= 0x7f090041;
		public static final int text_size_17= 0x7f090040;
		public static final int text_size_18= 0x7f09003f;
		public static final int text_size_19= 0x7f09003e;
		public static final int text_size_20= 0x7f09003d;
		public static final int text_size_21= 0x7f09003c;
		public static final int text_size_22= 0x7f09003b;
		public static final int text_size_23= 0x7f09003a;
		public static final int text_size_24= 0x7f090039;
		public static final int text_size_25= 0x7f090038;
		public static final int text_size_26= 0x7f090037;
		public static final int text_size_27= 0x7f090036;
		public static final int text_size_28= 0x7f090035;
		public static final int text_size_29= 0x7f090034;
		public static final int text_size_30= 0x7f090033;

		public static final int text_size_31= 0x7f090032;
		public static final int text_size_32= 0x7f090031;
		public static final int text_size_34= 0x7f090030;
		public static final int text_size_39= 0x7f09002f;

		public static final int tab_bar_up_line= 0x7f090090;
		public static final int date_picker_component_width = 0x7f090091;
		public static final int selected_date_month_size =  0x7f090094;
		public static final int selected_date_day_size = 0x7f090095;
		public static final int selected_date_year_size = 0x7f090096;
		public static final int selected_calendar_layout_height = 0x7f090092;
		public static final int date_picker_view_animator_height = 0x7f090097;
		public static final int year_label_height = 0x7f090098;
		public static final int year_label_text_size = 0x7f090099;
		public static final int extra_time_label_margin = 0x7f09009a;
		public static final int separator_padding = 0x7f09009b;
		public static final int header_height =  0x7f09009e;
		public static final int ampm_label_size =  0x7f09009c;
		public static final int ampm_left_padding =  0x7f09009d;
		public static final int picker_dimen = 0x7f09009f;  

		public static final int month_list_item_header_height = 0x7f0900a1;
		public static final int month_day_label_text_size  = 0x7f0900a2;

		public static final int day_number_size  = 0x7f0900a6;
		public static final int month_label_size  = 0x7f0900a5;
		public static final int day_number_select_circle_radius = 0x7f0900a3;

		public static final int month_select_circle_radius = 0x7f0900a4;
		public static final int time_label_size = 0x7f0900a0;
		public static final int done_label_size =  0x7f090093;
	}
	public static final class drawable {
		public static final int a0i = 0x7f020000;
		public static final int a12 = 0x7f020001;
		public static final int a13 = 0x7f020002;
		public static final int a1b = 0x7f020003;
		public static final int a1c = 0x7f020004;
		public static final int a23 = 0x7f020005;
		public static final int a24 = 0x7f020006;
		public static final int a25 = 0x7f020007;
		public static final int a26 = 0x7f020008;
		public static final int a27 = 0x7f020009;
		public static final int a2q = 0x7f02000a;
		public static final int a2r = 0x7f02000b;
		public static final int a3w = 0x7f02000c;
		public static final int a4a = 0x7f02000d;
		public static final int a4w = 0x7f02000e;
		public static final int a61 = 0x7f02000f;
		public static final int a6n = 0x7f020010;
		public static final int a7q = 0x7f020011;
		public static final int a7r = 0x7f020012;
		public static final int a8m = 0x7f020013;
		public static final int a8n = 0x7f020014;
		public static final int a8o = 0x7f020015;
		public static final int a93 = 0x7f020016;
		public static final int a94 = 0x7f020017;
		public static final int a95 = 0x7f020018;
		public static final int a_0 = 0x7f020019;
		public static final int a_1 = 0x7f02001a;
		public static final int a_2 = 0x7f02001b;
		public static final int a_3 = 0x7f02001c;
		public static final int a_4 = 0x7f02001d;
		public static final int a_5 = 0x7f02001e;
		public static final int a_6 = 0x7f02001f;
		public static final int a_7 = 0x7f020020;
		public static final int a_8 = 0x7f020021;
		public static final int a_9 = 0x7f020022;
		public static final int a_a = 0x7f020023;
		public static final int a_b = 0x7f020024;
		public static final int a_c = 0x7f020025;
		public static final int a_d = 0x7f020026;
		public static final int ab5 = 0x7f020027;
		public static final int abc_ic_clear_search_api_holo_light = 0x7f020028;
		public static final int ad4 = 0x7f020029;
		public static final int adl = 0x7f02002a;
		public static final int agj = 0x7f02002b;
		public static final int agk = 0x7f02002c;
		public static final int ah1 = 0x7f02002d;
		public static final int ain = 0x7f02002e;
		public static final int ajm = 0x7f02002f;
		public static final int ak7 = 0x7f020030;
		public static final int ak8 = 0x7f020031;
		public static final int ak9 = 0x7f020032;
		public static final int ak_ = 0x7f020033;
		public static final int aka = 0x7f020034;
		public static final int akb = 0x7f020035;
		public static final int akc = 0x7f020036;
		public static final int akd = 0x7f020037;
		public static final int ake = 0x7f020038;
		public static final int akf = 0x7f020039;
		public static final int alert_bg = 0x7f02003a;
		public static final int alimember_title_back_normal = 0x7f02003b;
		public static final int alo = 0x7f02003c;
		public static final int amb = 0x7f02003d;
		public static final int amc = 0x7f02003e;
		public static final int android_layout_bg = 0x7f0201eb;
		public static final int ao9 = 0x7f02003f;
		public static final int aoe = 0x7f020040;
		public static final int aof = 0x7f020041;
		public static final int aoq = 0x7f020042;
		public static final int app_icon_voice = 0x7f020043;
		public static final int app_refresh_goods_0 = 0x7f020044;
		public static final int app_refresh_people_0 = 0x7f020045;
		public static final int app_refresh_people_1 = 0x7f020046;
		public static final int app_refresh_people_2 = 0x7f020047;
		public static final int app_refresh_people_3 = 0x7f020048;
		public static final int ar2 = 0x7f020049;
		public static final int ar3 = 0x7f02004a;
		public static final int arrow_expend_right = 0x7f02004b;
		public static final int as_ = 0x7f02004c;
		public static final int asa = 0x7f02004d;
		public static final int asb = 0x7f02004e;
		public static final int asc = 0x7f02004f;
		public static final int asr = 0x7f020050;
		public static final int atw = 0x7f020051;
		public static final int atx = 0x7f020052;
		public static final int au2 = 0x7f020053;
		public static final int au8 = 0x7f020054;
		public static final int aui = 0x7f020055;
		public static final int av1 = 0x7f020056;
		public static final int awi = 0x7f020057;
		public static final int awo = 0x7f020058;
		public static final int ax7 = 0x7f020059;
		public static final int ax8 = 0x7f02005a;
		public static final int ayc = 0x7f02005b;
		public static final int ayd = 0x7f02005c;
		public static final int ayl = 0x7f02005d;
		public static final int aym = 0x7f02005e;
		public static final int ayn = 0x7f02005f;
		public static final int ayo = 0x7f020060;
		public static final int b18 = 0x7f020061;
		public static final int b25 = 0x7f020062;
		public static final int b26 = 0x7f020063;
		public static final int b2g = 0x7f020064;
		public static final int b2h = 0x7f020065;
		public static final int b3l = 0x7f020066;
		public static final int b3m = 0x7f020067;
		public static final int b3n = 0x7f020068;
		public static final int b4d = 0x7f020069;
		public static final int b4t = 0x7f02006a;
		public static final int b4u = 0x7f02006b;
		public static final int b5k = 0x7f02006c;
		public static final int b8g = 0x7f02006d;
		public static final int b_g = 0x7f02006e;
		public static final int back = 0x7f02006f;
		public static final int back_bg = 0x7f020070;
		public static final int back_bg_pressed = 0x7f020071;
		public static final int background_transparent = 0x7f020072;
		public static final int bbh = 0x7f020073;
		public static final int bcx = 0x7f020074;
		public static final int bfp = 0x7f020075;
		public static final int bfq = 0x7f020076;
		public static final int bfw = 0x7f020077;
		public static final int bfx = 0x7f020078;
		public static final int bg = 0x7f020079;
		public static final int bg_item = 0x7f02007a;
		public static final int bg_item_bottom = 0x7f02007b;
		public static final int bg_item_center2 = 0x7f02007c;
		public static final int bg_item_top = 0x7f02007d;
		public static final int bg_item_top2 = 0x7f02007e;
		public static final int bg_menu_edit = 0x7f02007f;
		public static final int bg_overlay_gradient = 0x7f020080;
		public static final int bg_svprogresshuddefault = 0x7f020081;
		public static final int bg_topbar = 0x7f0201ea;
		public static final int bian = 0x7f020082;
		public static final int bio = 0x7f020083;
		public static final int bip = 0x7f020084;
		public static final int bir = 0x7f020085;
		public static final int bix = 0x7f020086;
		public static final int bj5 = 0x7f020087;
		public static final int bj6 = 0x7f020088;
		public static final int bj7 = 0x7f020089;
		public static final int bj_img1 = 0x7f02008a;
		public static final int blq = 0x7f02008b;
		public static final int bm1 = 0x7f02008c;
		public static final int bmf = 0x7f02008d;
		public static final int bmj = 0x7f02008e;
		public static final int bmk = 0x7f02008f;
		public static final int bmq = 0x7f020090;
		public static final int bt_menu_0_select = 0x7f020091;
		public static final int bt_menu_2_select = 0x7f020092;
		public static final int bt_menu_3_select = 0x7f020093;
		public static final int bt_menu_4_select = 0x7f020094;
		public static final int btn_add_to_cart = 0x7f020095;
		public static final int btn_back_photoview = 0x7f020096;
		public static final int btn_bg_off = 0x7f020097;
		public static final int btn_bg_on = 0x7f020098;
		public static final int btn_check = 0x7f020099;
		public static final int btn_ok = 0x7f02009a;
		public static final int btn_order_ellipse = 0x7f02009b;
		public static final int btn_press = 0x7f02009c;
		public static final int btn_save_photoview = 0x7f02009d;
		public static final int btn_selector = 0x7f02009e;
		public static final int btn_shopping_cart_product_num_add = 0x7f02009f;
		public static final int btn_shopping_cart_product_num_edit = 0x7f0200a0;
		public static final int btn_shopping_cart_product_num_reduce = 0x7f0200a1;
		public static final int btn_tag = 0x7f0200a2;
		public static final int btn_unpress = 0x7f0200a3;
		public static final int button_bg = 0x7f0200a4;
		public static final int button_bj1 = 0x7f0200a5;
		public static final int button_bj2 = 0x7f0200a6;
		public static final int button_dl_bj1 = 0x7f0200a7;
		public static final int button_dl_bj2 = 0x7f0200a8;
		public static final int button_line = 0x7f0200a9;
		public static final int c_shop_global_icon_normal = 0x7f0200aa;
		public static final int c_up_button = 0x7f0200ab;
		public static final int cart_no_data_new_icon = 0x7f0200ac;
		public static final int category_list_items = 0x7f0200ad;
		public static final int channel_expandablelistview_bg = 0x7f0200ae;
		public static final int channel_expandablelistview_bottom_icon = 0x7f0200af;
		public static final int channel_expandablelistview_top_icon = 0x7f0200b0;
		public static final int custom_progress_dialog_bg = 0x7f0200b1;
		public static final int ddxq_sp_img1 = 0x7f0200b2;
		public static final int default_ptr_flip = 0x7f0200b3;
		public static final int default_ptr_rotate = 0x7f0200b4;
		public static final int delete = 0x7f0200b5;
		public static final int dengru_bj_img = 0x7f0200b6;
		public static final int detail_booking_icon = 0x7f0200b7;
		public static final int detail_booking_icon_big = 0x7f0200b8;
		public static final int detail_cardicon = 0x7f0200b9;
		public static final int detail_cardicon_big = 0x7f0200ba;
		public static final int detail_couponicon = 0x7f0200bb;
		public static final int detail_couponicon_big = 0x7f0200bc;
		public static final int detail_grouponicon = 0x7f0200bd;
		public static final int detail_grouponicon_big = 0x7f0200be;
		public static final int dialog_background = 0x7f0200bf;
		public static final int dialog_bg = 0x7f0200c0;
		public static final int dingdan_ads_bj = 0x7f0200c1;
		public static final int dingdan_shop_bj = 0x7f0200c2;
		public static final int disclaimer_line = 0x7f0200c3;
		public static final int divider_color = 0x7f0201ed;
		public static final int dot_blur = 0x7f0200c4;
		public static final int dot_focus = 0x7f0200c5;
		public static final int drawable_common_category_list = 0x7f0200c6;
		public static final int drawable_common_category_list_s = 0x7f0200c7;
		public static final int drawable_topbar_bg = 0x7f0200c8;
		public static final int edit_dialog_coner = 0x7f0200c9;
		public static final int edit_text = 0x7f0200ca;
		public static final int failure = 0x7f0200cb;
		public static final int fb_know_type_one_2 = 0x7f0200cc;
		public static final int fb_top_meng = 0x7f0200cd;
		public static final int filter_icon = 0x7f0200ce;
		public static final int flight_b_butn_grey_normal = 0x7f0200cf;
		public static final int flight_b_butn_red_normal = 0x7f0200d0;
		public static final int flight_title_back_normal = 0x7f0200d1;
		public static final int fx_bg_yidong_top1_rubbish_1 = 0x7f0200d2;
		public static final int fx_head1 = 0x7f0200d3;
		public static final int fx_insearch_return = 0x7f0200d4;
		public static final int guide_round = 0x7f0200d5;
		public static final int gwc_button_bj = 0x7f0200d6;
		public static final int gwc_icon_img1 = 0x7f0200d7;
		public static final int hintColor = 0x7f0201e5;
		public static final int holder_bg = 0x7f0200d8;
		public static final int home_icon_search = 0x7f0200d9;
		public static final int home_search = 0x7f0200da;
		public static final int homebg = 0x7f0200db;
		public static final int ib_shop_0_select = 0x7f0200dc;
		public static final int ib_shop_1_select = 0x7f0200dd;
		public static final int ic_svstatus_error = 0x7f0200de;
		public static final int ic_svstatus_info = 0x7f0200df;
		public static final int ic_svstatus_loading = 0x7f0200e0;
		public static final int ic_svstatus_success = 0x7f0200e1;
		public static final int icom_img1 = 0x7f0200e2;
		public static final int icom_img4 = 0x7f0200e3;
		public static final int icom_me_dfk = 0x7f0200e4;
		public static final int icom_me_dpj = 0x7f0200e5;
		public static final int icom_me_dsh = 0x7f0200e6;
		public static final int icom_me_fxth = 0x7f0200e7;
		public static final int icom_me_shez = 0x7f0200e8;
		public static final int icom_me_xx = 0x7f0200e9;
		public static final int icon1 = 0x7f0200ea;
		public static final int icon_arrow = 0x7f0200eb;
		public static final int icon_arrow03 = 0x7f0200ec;
		public static final int icon_arrow2 = 0x7f0200ed;
		public static final int icon_arrow3 = 0x7f0200ee;
		public static final int icon_banner_1 = 0x7f0200ef;
		public static final int icon_banner_2 = 0x7f0200f0;
		public static final int icon_bk_qzf = 0x7f0200f1;
		public static final int icon_car1 = 0x7f0200f2;
		public static final int icon_car2 = 0x7f0200f3;
		public static final int icon_classify1 = 0x7f0200f4;
		public static final int icon_classify2 = 0x7f0200f5;
		public static final int icon_close = 0x7f0200f6;
		public static final int icon_defult = 0x7f0200f7;
		public static final int icon_gytc = 0x7f0200f8;
		public static final int icon_home1 = 0x7f0200f9;
		public static final int icon_home2 = 0x7f0200fa;
		public static final int icon_img_jywc = 0x7f0200fb;
		public static final int icon_jztc = 0x7f0200fc;
		public static final int icon_mine1 = 0x7f0200fd;
		public static final int icon_mine2 = 0x7f0200fe;
		public static final int icon_nav_2_sm = 0x7f0200ff;
		public static final int icon_nav_3_sm = 0x7f020100;
		public static final int icon_nav_3_ss = 0x7f020101;
		public static final int icon_nav_4_xx = 0x7f020102;
		public static final int icon_nav_5_xx = 0x7f020103;
		public static final int icon_offline = 0x7f020104;
		public static final int icon_open = 0x7f020105;
		public static final int icon_rytc = 0x7f020106;
		public static final int icon_tczz = 0x7f020107;
		public static final int icon_wytc = 0x7f020108;
		public static final int icon_xinj_img1 = 0x7f020109;
		public static final int icon_xinj_img2 = 0x7f02010a;
		public static final int icon_y = 0x7f02010b;
		public static final int icon_ystc = 0x7f02010c;
		public static final int im_back_0_select = 0x7f02010d;
		public static final int im_check_0_select = 0x7f02010e;
		public static final int im_login_0_select = 0x7f02010f;
		public static final int im_login_1_select = 0x7f020110;
		public static final int im_login_2_select = 0x7f020111;
		public static final int im_menu_0_select = 0x7f020112;
		public static final int im_store_all_commdity = 0x7f020113;
		public static final int im_store_new_commdity = 0x7f020114;
		public static final int im_store_store_trends = 0x7f020115;
		public static final int indicator_arrow = 0x7f020116;
		public static final int indicator_bg_bottom = 0x7f020117;
		public static final int indicator_bg_top = 0x7f020118;
		public static final int input_normal = 0x7f020119;
		public static final int iv_check_0_select = 0x7f02011a;
		public static final int jd_qr_code = 0x7f02011b;
		public static final int jshop_searchbar_search = 0x7f02011c;
		public static final int kakalib_scan_ray = 0x7f02011d;
		public static final int lib_story_img_search_bt = 0x7f02011e;
		public static final int lightBg = 0x7f0201e6;


		public static final int listView_bg = 0x7f0201ec;

		public static final int list_background = 0x7f02011f;
		public static final int list_background_imgbg = 0x7f020120;
		public static final int list_bkg_line_d = 0x7f020121;
		public static final int list_bkg_line_u = 0x7f020122;
		public static final int list_item_selected = 0x7f020123;
		public static final int load_logo = 0x7f020124;
		public static final int loading1 = 0x7f020125;
		public static final int loading10 = 0x7f020126;
		public static final int loading11 = 0x7f020127;
		public static final int loading12 = 0x7f020128;
		public static final int loading13 = 0x7f020129;
		public static final int loading14 = 0x7f02012a;
		public static final int loading15 = 0x7f02012b;
		public static final int loading16 = 0x7f02012c;
		public static final int loading17 = 0x7f02012d;
		public static final int loading18 = 0x7f02012e;
		public static final int loading19 = 0x7f02012f;
		public static final int loading2 = 0x7f020130;
		public static final int loading20 = 0x7f020131;
		public static final int loading21 = 0x7f020132;
		public static final int loading22 = 0x7f020133;
		public static final int loading23 = 0x7f020134;
		public static final int loading24 = 0x7f020135;
		public static final int loading25 = 0x7f020136;
		public static final int loading26 = 0x7f020137;
		public static final int loading3 = 0x7f020138;
		public static final int loading4 = 0x7f020139;
		public static final int loading5 = 0x7f02013a;
		public static final int loading6 = 0x7f02013b;
		public static final int loading7 = 0x7f02013c;
		public static final int loading8 = 0x7f02013d;
		public static final int loading9 = 0x7f02013e;
		public static final int loading_animation = 0x7f02013f;
		public static final int loading_progress_bar = 0x7f020140;
		public static final int loc = 0x7f020141;
		public static final int main_btn_bg = 0x7f020142;
		public static final int mian_textview_select = 0x7f020143;
		public static final int my_border = 0x7f020144;
		public static final int my_list_txt_background = 0x7f020145;
		public static final int my_list_txt_background_d = 0x7f020146;
		public static final int my_tab_background = 0x7f020147;
		public static final int my_tab_background_d = 0x7f020148;
		public static final int my_tab_background_u = 0x7f020149;
		public static final int nav_fh1 = 0x7f02014a;
		public static final int nav_icon_img1 = 0x7f02014b;
		public static final int nav_icon_img2 = 0x7f02014c;
		public static final int nav_icon_img3 = 0x7f02014d;
		public static final int nav_me_fenlei = 0x7f02014e;
		public static final int nav_xx1 = 0x7f02014f;
		public static final int new_fill_order_ellipse_button_off = 0x7f020150;
		public static final int new_fill_order_ellipse_button_on = 0x7f020151;
		public static final int pd_arrow_r = 0x7f020152;
		public static final int pd_btn1 = 0x7f020153;
		public static final int pd_btn1_n = 0x7f020154;
		public static final int pd_btn1_p = 0x7f020155;
		public static final int pd_btn2_n = 0x7f020156;
		public static final int pd_car_n = 0x7f020157;
		public static final int pd_car_p = 0x7f020158;
		public static final int pd_collect_n = 0x7f020159;
		public static final int pd_collect_p = 0x7f02015a;
		public static final int pd_history_icon = 0x7f02015b;
		public static final int pd_image_count_bg = 0x7f02015c;
		public static final int pd_more_icon = 0x7f02015d;
		public static final int pd_right_icon = 0x7f02015e;
		public static final int pd_style_phone = 0x7f02015f;
		public static final int personel_arrow_down = 0x7f020160;
		public static final int personel_arrow_right = 0x7f020161;
		public static final int personel_arrow_up = 0x7f020162;
		public static final int pic_failed = 0x7f020163;
		public static final int placeholder_loading = 0x7f020164;
		public static final int product_list_top_grid_normal = 0x7f020165;
		public static final int product_list_top_grid_selected = 0x7f020166;
		public static final int product_list_top_list_normal = 0x7f020167;
		public static final int product_list_top_list_selected = 0x7f020168;
		public static final int product_price_vip = 0x7f020169;
		public static final int product_shopping_car_icon = 0x7f02016a;
		public static final int progress_color_horizontal = 0x7f02016b;
		public static final int progressbar_circle_1 = 0x7f02016c;
		public static final int purple = 0x7f0201e8;
		public static final int push_notification_test = 0x7f02016d;
		public static final int qq_logo = 0x7f02016e;
		public static final int radius_back_one = 0x7f02016f;
		public static final int radius_back_two = 0x7f020170;
		public static final int rb_checked = 0x7f020171;
		public static final int rb_normal = 0x7f020172;
		public static final int rb_sel = 0x7f020173;
		public static final int red = 0x7f0201e7;
		public static final int red_add_to_cart_n = 0x7f0201e2;
		public static final int red_add_to_cart_p = 0x7f0201e3;
		public static final int refreshing_anim = 0x7f020174;
		public static final int room_rating_bar = 0x7f020175;
		public static final int round_corner_rectangular_border_white_solid = 0x7f020176;
		public static final int round_spinner_fade_00 = 0x7f020177;
		public static final int round_spinner_fade_01 = 0x7f020178;
		public static final int round_spinner_fade_02 = 0x7f020179;
		public static final int round_spinner_fade_03 = 0x7f02017a;
		public static final int round_spinner_fade_04 = 0x7f02017b;
		public static final int round_spinner_fade_05 = 0x7f02017c;
		public static final int round_spinner_fade_06 = 0x7f02017d;
		public static final int round_spinner_fade_07 = 0x7f02017e;
		public static final int save_bg = 0x7f02017f;
		public static final int save_bg_pressed = 0x7f020180;
		public static final int search = 0x7f020181;
		public static final int search_more_mainlistselect = 0x7f020182;
		public static final int search_more_morelist_u = 0x7f020183;
		public static final int search_more_morelistselect = 0x7f020184;
		public static final int search_more_morelisttop_bkg = 0x7f020185;
		public static final int shadow = 0x7f020186;
		public static final int share = 0x7f020187;
		public static final int shop_lieb_bj = 0x7f020188;
		public static final int shop_photo_frame = 0x7f020189;
		public static final int shopping_cart_product_num_add = 0x7f02018a;
		public static final int shopping_cart_product_num_add_disable = 0x7f02018b;
		public static final int shopping_cart_product_num_add_pressed = 0x7f02018c;
		public static final int shopping_cart_product_num_edit = 0x7f02018d;
		public static final int shopping_cart_product_num_edit_pressed = 0x7f02018e;
		public static final int shopping_cart_product_num_reduce = 0x7f02018f;
		public static final int shopping_cart_product_num_reduce_disable = 0x7f020190;
		public static final int shopping_cart_product_num_reduce_pressed = 0x7f020191;
		public static final int shousk_bj_img1 = 0x7f020192;
		public static final int sht = 0x7f020193;
		public static final int sht_gzh = 0x7f020194;
		public static final int sht_logo = 0x7f020195;
		public static final int sina_logho = 0x7f020196;
		public static final int sjdp_icon_dpdt1 = 0x7f020197;
		public static final int sjdp_icon_dpdt2 = 0x7f020198;
		public static final int sjdp_icon_qbsp1 = 0x7f020199;
		public static final int sjdp_icon_qbsp2 = 0x7f02019a;
		public static final int sjdp_icon_xpsj1 = 0x7f02019b;
		public static final int sjdp_icon_xpsj2 = 0x7f02019c;
		public static final int sjdp_shouc1 = 0x7f02019d;
		public static final int sjdp_shouc_bj1 = 0x7f02019e;
		public static final int sjdp_shouc_bj2 = 0x7f02019f;
		public static final int sort_button_price = 0x7f0201a0;
		public static final int sort_button_price_down = 0x7f0201a1;
		public static final int sort_button_price_up = 0x7f0201a2;
		public static final int splash_1 = 0x7f0201a3;
		public static final int spxq_dianp = 0x7f0201a4;
		public static final int spxq_fenx = 0x7f0201a5;
		public static final int spxq_gouwc = 0x7f0201a6;
		public static final int spxq_shouc1 = 0x7f0201a7;
		public static final int spxq_shouc2 = 0x7f0201a8;
		public static final int star0 = 0x7f0201a9;
		public static final int star1 = 0x7f0201aa;
		public static final int star2 = 0x7f0201ab;
		public static final int star3 = 0x7f0201ac;
		public static final int star4 = 0x7f0201ad;
		public static final int star5 = 0x7f0201ae;
		public static final int sticky_shadow_default = 0x7f0201af;
		public static final int store_bg = 0x7f0201b0;
		public static final int store_foce = 0x7f0201b1;
		public static final int storelogo = 0x7f0201b2;
		public static final int success = 0x7f0201b3;
		public static final int tab_bg_shadow = 0x7f0201b4;
		public static final int tab_bj = 0x7f0201b5;
		public static final int title_background = 0x7f0201b6;
		public static final int toggle_btn = 0x7f0201b7;
		public static final int top_left_right_coner = 0x7f0201b8;
		public static final int topbar_message = 0x7f0201b9;
		public static final int topbar_search = 0x7f0201ba;
		public static final int transparent = 0x7f0201e9;
		public static final int transparent_bg = 0x7f0201bb;
		public static final int tv_add_0_select = 0x7f0201bc;
		public static final int tv_dec_0_select = 0x7f0201bd;
		public static final int update_notify_progress_ing_bg = 0x7f0201be;
		public static final int uy = 0x7f0201bf;
		public static final int v5_category_arrow = 0x7f0201c0;
		public static final int v6_huopin_share = 0x7f0201c1;
		public static final int viewpager_defult_ = 0x7f0201c2;
		public static final int wheel_bg = 0x7f0201c3;
		public static final int wheel_val = 0x7f0201c4;
		public static final int white = 0x7f0201e4;
		public static final int ww_dialog_pic = 0x7f0201c5;
		public static final int xina_logo = 0x7f0201c6;
		public static final int yangtu_img = 0x7f0201c7;
		public static final int yangtu_img2 = 0x7f0201c8;
		public static final int yangtu_img3 = 0x7f0201c9;
		public static final int yangtu_img4 = 0x7f0201ca;
		public static final int yd_zs_bg_banner_enter = 0x7f0201cb;
		public static final int yuanjiao = 0x7f0201cc;
		public static final int yuanjiao_choice = 0x7f0201cd;
		public static final int yuanjiao_red = 0x7f0201ce;
		public static final int yy_calendar_bkg = 0x7f0201cf;
		public static final int yy_list_bkg_line_bottom = 0x7f0201d0;
		public static final int yy_list_bkg_line_press = 0x7f0201d1;
		public static final int yy_list_bkg_line_top = 0x7f0201d2;
		public static final int yy_my_set_address_btn = 0x7f0201d3;
		public static final int yy_myset_shouhuo01 = 0x7f0201d4;
		public static final int yy_myset_shouhuo02 = 0x7f0201d5;
		public static final int yy_myset_shouhuo03 = 0x7f0201d6;
		public static final int zfcg_icon = 0x7f0201d7;
		public static final int zfdd_wxzf_1 = 0x7f0201d8;
		public static final int zfdd_wxzf_2 = 0x7f0201d9;
		public static final int zfdd_zfb_1 = 0x7f0201da;
		public static final int zfdd_zfb_2 = 0x7f0201db;
		public static final int zfdd_zxzf_1 = 0x7f0201dc;
		public static final int zfdd_zxzf_2 = 0x7f0201dd;
		public static final int zhgl_ad_bianj = 0x7f0201de;
		public static final int zhgl_ad_del = 0x7f0201df;
		public static final int zhijiao = 0x7f0201e0;
		public static final int zhijiao_gray = 0x7f0201e1;
	}
	public static final class id {
		public static final int FILL = 0x7f070005;
		public static final int ItemImageLayout = 0x7f070206;
		public static final int ItemTopLayout = 0x7f070204;
		public static final int Itembottemleft = 0x7f07020d;
		public static final int Itembottemright = 0x7f070210;
		public static final int More_list_lishi = 0x7f0702dd;
		public static final int QQ_logo = 0x7f070093;
		public static final int RelativeLayout1 = 0x7f070167;
		public static final int STROKE = 0x7f070004;
		public static final int Search_more_back = 0x7f0700a7;
		public static final int Search_more_mainitem_img = 0x7f0702da;
		public static final int Search_more_mainitem_layout = 0x7f0702d9;
		public static final int Search_more_mainitem_txt = 0x7f0702db;
		public static final int Search_more_mainlist = 0x7f0700a9;
		public static final int Search_more_moreitem_txt = 0x7f0702de;
		public static final int Search_more_morelist = 0x7f0700aa;
		public static final int ShareBottom = 0x7f0702b3;
		public static final int ShareCancle = 0x7f0702be;
		public static final int ShareLayout = 0x7f0702b2;
		public static final int ShareMenu = 0x7f0702b1;
		public static final int ShareQQ = 0x7f0702ba;
		public static final int ShareQQT = 0x7f0702bb;
		public static final int ShareQZone = 0x7f0702bc;
		public static final int ShareQZoneT = 0x7f0702bd;
		public static final int ShareSina = 0x7f0702b8;
		public static final int ShareSinaT = 0x7f0702b9;
		public static final int ShareWX = 0x7f0702b4;
		public static final int ShareWXF = 0x7f0702b6;
		public static final int ShareWXFT = 0x7f0702b7;
		public static final int ShareWXT = 0x7f0702b5;
		public static final int ShopItemAddress = 0x7f07020e;
		public static final int ShopItemCard = 0x7f07020a;
		public static final int ShopItemDing = 0x7f070209;
		public static final int ShopItemImage = 0x7f070203;
		public static final int ShopItemJuli = 0x7f070211;
		public static final int ShopItemMoney = 0x7f07020c;
		public static final int ShopItemQuan = 0x7f070208;
		public static final int ShopItemStar = 0x7f07020b;
		public static final int ShopItemStytle = 0x7f07020f;
		public static final int ShopItemTextView = 0x7f070205;
		public static final int ShopItemTuan = 0x7f070207;
		public static final int SignNick = 0x7f070222;
		public static final int SignStarImg = 0x7f07021f;
		public static final int SignTime = 0x7f070223;
		public static final int account_balance = 0x7f070250;
		public static final int account_listview = 0x7f07021b;
		public static final int add_address = 0x7f0700d4;
		public static final int addressmanager = 0x7f0702f0;
		public static final int addressmanager_id = 0x7f070291;
		public static final int alertTitle = 0x7f070151;
		public static final int all_choice_layout = 0x7f070077;
		public static final int all_ll = 0x7f07032b;
		public static final int arrow_about = 0x7f070130;
		public static final int arrow_img2 = 0x7f070125;
		public static final int arrow_img3 = 0x7f070128;
		public static final int arrow_img4 = 0x7f07012b;
		public static final int arrow_img5 = 0x7f07012e;
		public static final int auto_focus = 0x7f070027;
		public static final int avatar = 0x7f07021d;
		public static final int aw_location_selector_wheel = 0x7f07021a;
		public static final int both = 0x7f070016;
		public static final int botom = 0x7f070092;
		public static final int bottom = 0x7f070010;
		public static final int bottom_ll = 0x7f070261;
		public static final int bt_commodity = 0x7f070229;
		public static final int bt_default = 0x7f070258;
		public static final int bt_depreciate_low = 0x7f070259;
		public static final int bt_sales_promotion = 0x7f07025a;
		public static final int bt_screen = 0x7f07025b;
		public static final int bt_store = 0x7f07022a;
		public static final int bt_store_d = 0x7f07027a;
		public static final int bt_store_low = 0x7f07027b;
		public static final int bt_store_stock = 0x7f07027c;
		public static final int bt_store_stocks = 0x7f07027d;
		public static final int btn_add_invoice = 0x7f0701eb;
		public static final int btn_add_to_cart = 0x7f070076;
		public static final int btn_back = 0x7f0700b1;
		public static final int btn_cancel = 0x7f07013a;
		public static final int btn_cancel_scan = 0x7f070113;
		public static final int btn_cart_add = 0x7f0700c6;
		public static final int btn_cart_num_edit = 0x7f0700c5;
		public static final int btn_cart_reduce = 0x7f0700c4;
		public static final int btn_check = 0x7f0701f3;
		public static final int btn_check_all = 0x7f07016f;
		public static final int btn_check_all_deit = 0x7f070174;
		public static final int btn_collect = 0x7f070176;
		public static final int btn_delete = 0x7f070175;
		public static final int btn_evalute = 0x7f070323;
		public static final int btn_exit = 0x7f070131;
		public static final int btn_filter = 0x7f07018d;
		public static final int btn_global = 0x7f070186;
		public static final int btn_goin_store = 0x7f0700ec;
		public static final int btn_goto_cart = 0x7f070072;
		public static final int btn_login_cart = 0x7f07016d;
		public static final int btn_more = 0x7f07017a;
		public static final int btn_ok = 0x7f07013b;
		public static final int btn_pay = 0x7f070172;
		public static final int btn_price = 0x7f07018b;
		public static final int btn_salse_volume = 0x7f070189;
		public static final int btn_save = 0x7f0700b2;
		public static final int btn_spec_num_edit = 0x7f07031b;
		public static final int btn_store = 0x7f07006c;
		public static final int btn_submit = 0x7f07004d;
		public static final int btn_voice = 0x7f070345;
		public static final int button1 = 0x7f07015b;
		public static final int button2 = 0x7f07015c;
		public static final int buttonCamera = 0x7f070097;
		public static final int buttonLocal = 0x7f070096;
		public static final int buy_now = 0x7f0700f1;
		public static final int cance_select_picture = 0x7f0700ae;
		public static final int cancel = 0x7f0702e5;
		public static final int capture_scan_line = 0x7f070112;
		public static final int car_list = 0x7f0702d8;
		public static final int car_login_hint = 0x7f070114;
		public static final int category_rl = 0x7f0701f0;
		public static final int catergory_image = 0x7f07003e;
		public static final int catergoryitem_content = 0x7f070041;
		public static final int catergoryitem_title = 0x7f070040;
		public static final int cb_add_default = 0x7f0700e2;
		public static final int cb_agree_agreement = 0x7f0702cb;
		public static final int cb_anonymity = 0x7f070322;
		public static final int cb_cart_all = 0x7f07009a;
		public static final int cb_choice = 0x7f0700b8;
		public static final int cb_commodity = 0x7f0700b7;
		public static final int cb_set_default = 0x7f070296;
		public static final int cb_store = 0x7f0700c1;
		public static final int channel_gridview_item = 0x7f070137;
		public static final int channel_group_name = 0x7f070133;
		public static final int channel_imageview_orientation = 0x7f070134;
		public static final int channel_item_child_gridView = 0x7f070135;
		public static final int channel_line = 0x7f070132;
		public static final int circle = 0x7f070008;
		public static final int circleProgressBar = 0x7f07033f;
		public static final int collect = 0x7f0700ee;
		public static final int collect_rl = 0x7f07006f;
		public static final int color_linear = 0x7f0702f9;
		public static final int color_ll = 0x7f0702fb;
		public static final int commodity_linear = 0x7f0700c3;
		public static final int commodity_list_ll = 0x7f0700f9;
		public static final int commodity_single_ll = 0x7f0700fe;
		public static final int commoditypager = 0x7f070050;
		public static final int compile = 0x7f070338;
		public static final int content = 0x7f070139;
		public static final int contentPanel = 0x7f070157;
		public static final int craft_linear = 0x7f070312;
		public static final int craft_ll = 0x7f070314;
		public static final int customPanel = 0x7f070159;
		public static final int custom_progress_dialog_progressbar = 0x7f07013c;
		public static final int cutom_progress_dialog_textview = 0x7f07013d;
		public static final int decode = 0x7f070028;
		public static final int decode_failed = 0x7f070029;
		public static final int decode_succeeded = 0x7f07002a;
		public static final int delImage = 0x7f07021c;
		public static final int dialog_line = 0x7f07015a;
		public static final int disabled = 0x7f070013;
		public static final int discount_car = 0x7f070254;
		public static final int discount_limite_ll = 0x7f070197;
		public static final int discount_oupon = 0x7f070252;
		public static final int divider = 0x7f0702e3;
		public static final int dizhi = 0x7f0700d2;
		public static final int dotLayout = 0x7f070216;
		public static final int download_layout1 = 0x7f07029f;
		public static final int ed_invoice_rise = 0x7f0701e5;
		public static final int ed_pass = 0x7f07008c;
		public static final int ed_rl = 0x7f070320;
		public static final int ed_user = 0x7f070088;
		public static final int edit_detailed_linear = 0x7f07028e;
		public static final int edit_name_linear = 0x7f070289;
		public static final int edit_phone_linear = 0x7f07028b;
		public static final int encode_failed = 0x7f07002b;
		public static final int encode_succeeded = 0x7f07002c;
		public static final int end = 0x7f070012;
		public static final int et_phone_num = 0x7f0702ca;
		public static final int et_receive_vcode = 0x7f0702d0;
		public static final int et_register = 0x7f070099;
		public static final int et_seach = 0x7f0702d6;
		public static final int et_set_login_pass = 0x7f0702d4;
		public static final int et_wvaluate = 0x7f070321;
		public static final int evaluate_relative = 0x7f07024a;
		public static final int expanded_menu = 0x7f07004f;
		public static final int first_sort = 0x7f0700a8;
		public static final int fl_custom_next_layout = 0x7f070155;
		public static final int fl_date_time_custom_layout = 0x7f07013f;
		public static final int fl_dialog_title_next = 0x7f070152;
		public static final int fl_dialog_title_previous = 0x7f07014e;
		public static final int fl_inner = 0x7f0702c3;
		public static final int flip = 0x7f07001b;
		public static final int go_goods_detail_ll = 0x7f0702a2;
		public static final int goods_ll = 0x7f0700de;
		public static final int gridView1 = 0x7f07003d;
		public static final int gridView_hotsell_commodity = 0x7f07011a;
		public static final int gridView_recommend_commodity = 0x7f0701d4;
		public static final int grid_item = 0x7f0701ed;
		public static final int grid_item_ll = 0x7f07017e;
		public static final int gridview = 0x7f070024;
		public static final int gridview_img = 0x7f07017f;
		public static final int gridview_price = 0x7f070181;
		public static final int gridview_text = 0x7f070180;
		public static final int h_lstar_ratingbar = 0x7f07031f;
		public static final int headage_linear = 0x7f070304;
		public static final int headage_ll = 0x7f070306;
		public static final int hisory = 0x7f07023d;
		public static final int home_ll = 0x7f070196;
		public static final int horizontal = 0x7f070006;
		public static final int icon = 0x7f07014f;
		public static final int id_title = 0x7f070038;
		public static final int image = 0x7f070098;
		public static final int imageView1 = 0x7f070168;
		public static final int imageView2 = 0x7f0702c8;
		public static final int imageView3 = 0x7f070073;
		public static final int image_left = 0x7f0701d7;
		public static final int image_right = 0x7f0701d9;
		public static final int imageview_failure = 0x7f07015e;
		public static final int imageview_progress_spinner = 0x7f07015d;
		public static final int imageview_success = 0x7f07015f;
		public static final int img_all_commodity = 0x7f07032d;
		public static final int img_back = 0x7f070034;
		public static final int img_category_grid = 0x7f0701ee;
		public static final int img_favor = 0x7f070070;
		public static final int img_filter = 0x7f07018f;
		public static final int img_global = 0x7f070188;
		public static final int img_goods = 0x7f0701f4;
		public static final int img_history = 0x7f07007a;
		public static final int img_icon = 0x7f0701f2;
		public static final int img_icon_vip = 0x7f0701ff;
		public static final int img_more = 0x7f07007b;
		public static final int img_new = 0x7f070330;
		public static final int img_null = 0x7f070178;
		public static final int img_overlay = 0x7f07006a;
		public static final int img_price = 0x7f07018c;
		public static final int img_search = 0x7f07009e;
		public static final int img_selected = 0x7f0701f9;
		public static final int img_share = 0x7f070078;
		public static final int img_store_icon = 0x7f07006d;
		public static final int img_trends = 0x7f070333;
		public static final int indent_ll = 0x7f0700d9;
		public static final int indicator = 0x7f07004b;
		public static final int input_edit = 0x7f07009d;
		public static final int integral = 0x7f070256;
		public static final int invisible = 0x7f07000c;
		public static final int invoice_info_group = 0x7f0701e6;
		public static final int invoice_ll = 0x7f070106;
		public static final int islogin_ll = 0x7f070237;
		public static final int item_single_select_root = 0x7f070212;
		public static final int item_table = 0x7f070337;
		public static final int item_text = 0x7f07021e;
		public static final int ivBigLoading = 0x7f07033d;
		public static final int ivSmallLoading = 0x7f07033e;
		public static final int iv_ = 0x7f070233;
		public static final int iv_adapter_grid_pic = 0x7f0700cf;
		public static final int iv_adapter_item_pic = 0x7f0702a7;
		public static final int iv_adapter_list_pic = 0x7f0700b9;
		public static final int iv_attention_commodity = 0x7f07022f;
		public static final int iv_attention_store = 0x7f070067;
		public static final int iv_baby = 0x7f0700e9;
		public static final int iv_baby_collection = 0x7f070054;
		public static final int iv_back = 0x7f0700d6;
		public static final int iv_brand_0 = 0x7f0701a6;
		public static final int iv_brand_1 = 0x7f0701a9;
		public static final int iv_brand_2 = 0x7f0701ac;
		public static final int iv_brand_3 = 0x7f0701af;
		public static final int iv_brand_4 = 0x7f0701b2;
		public static final int iv_brand_5 = 0x7f0701b5;
		public static final int iv_brand_6 = 0x7f0701b8;
		public static final int iv_brand_7 = 0x7f0701bb;
		public static final int iv_buy_agen = 0x7f0700e4;
		public static final int iv_category = 0x7f070044;
		public static final int iv_delete = 0x7f0700dd;
		public static final int iv_dialog_title_next_img = 0x7f070153;
		public static final int iv_done = 0x7f0700df;
		public static final int iv_edit = 0x7f0702f3;
		public static final int iv_head = 0x7f070120;
		public static final int iv_icon = 0x7f07031e;
		public static final int iv_indent_commodity = 0x7f0700fa;
		public static final int iv_indent_commodity1 = 0x7f0700fb;
		public static final int iv_indent_commodity2 = 0x7f0700fc;
		public static final int iv_ischeck = 0x7f0702dc;
		public static final int iv_limite = 0x7f070162;
		public static final int iv_limite_0 = 0x7f070198;
		public static final int iv_limite_2 = 0x7f07019a;
		public static final int iv_limite_3 = 0x7f07019e;
		public static final int iv_limite_4 = 0x7f0701a2;
		public static final int iv_man = 0x7f0702e9;
		public static final int iv_menu = 0x7f0700e7;
		public static final int iv_msg = 0x7f0701dc;
		public static final int iv_order_detail_image = 0x7f0702a3;
		public static final int iv_pass_delete = 0x7f07008d;
		public static final int iv_pay_Alipay = 0x7f0702ab;
		public static final int iv_pay_success = 0x7f070262;
		public static final int iv_pay_wxpay = 0x7f0702ac;
		public static final int iv_pull_down = 0x7f07008a;
		public static final int iv_seach = 0x7f07022b;
		public static final int iv_secrecy = 0x7f0702ef;
		public static final int iv_single = 0x7f0700ff;
		public static final int iv_splash = 0x7f0700af;
		public static final int iv_store = 0x7f070326;
		public static final int iv_store_0 = 0x7f0701ca;
		public static final int iv_store_1 = 0x7f0701cc;
		public static final int iv_store_2 = 0x7f0701ce;
		public static final int iv_store_3 = 0x7f0701d0;
		public static final int iv_store_4 = 0x7f0701d1;
		public static final int iv_store_5 = 0x7f0701d2;
		public static final int iv_store_6 = 0x7f0701d3;
		public static final int iv_store_no_attention = 0x7f07032a;
		public static final int iv_store_yes_attention = 0x7f070329;
		public static final int iv_theme_0 = 0x7f0701be;
		public static final int iv_theme_1 = 0x7f0701c1;
		public static final int iv_theme_2 = 0x7f0701c4;
		public static final int iv_theme_3 = 0x7f0701c7;
		public static final int iv_username_delete = 0x7f070089;
		public static final int iv_viewpager = 0x7f070201;
		public static final int iv_woman = 0x7f0702ec;
		public static final int ivw_confirm = 0x7f070248;
		public static final int ivw_head = 0x7f070239;
		public static final int ivw_received = 0x7f07024b;
		public static final int ivw_reservation = 0x7f070245;
		public static final int ivw_user = 0x7f07023c;
		public static final int lable = 0x7f070260;
		public static final int launch_product_query = 0x7f07002d;
		public static final int layout = 0x7f070292;
		public static final int layout_bottom_bar = 0x7f07006b;
		public static final int layout_cartgory_topbar = 0x7f070169;
		public static final int layout_catalog = 0x7f0701f6;
		public static final int layout_category_search_bar = 0x7f070183;
		public static final int layout_category_topbar = 0x7f070033;
		public static final int layout_edit_bar = 0x7f070173;
		public static final int layout_filter_price = 0x7f0701fa;
		public static final int layout_global_menu = 0x7f07007f;
		public static final int layout_global_menu_items = 0x7f070081;
		public static final int layout_head_goods_list = 0x7f070182;
		public static final int layout_help = 0x7f070037;
		public static final int layout_home_search = 0x7f0701d8;
		public static final int layout_login_cart = 0x7f07016c;
		public static final int layout_null = 0x7f070177;
		public static final int layout_pay_bar = 0x7f07016e;
		public static final int layout_search_bar = 0x7f07009c;
		public static final int layout_search_topbar = 0x7f07009b;
		public static final int layout_upgrade = 0x7f070036;
		public static final int left = 0x7f07000d;
		public static final int line_1 = 0x7f070145;
		public static final int line_view = 0x7f0701dd;
		public static final int linearLayout1 = 0x7f070035;
		public static final int listView = 0x7f07007e;
		public static final int listView1 = 0x7f070227;
		public static final int listView_attention = 0x7f070138;
		public static final int listView_browse = 0x7f070257;
		public static final int listView_cart = 0x7f070118;
		public static final int listView_carts = 0x7f070119;
		public static final int listView_category = 0x7f07003b;
		public static final int listView_categoryo = 0x7f070042;
		public static final int listView_categoryt = 0x7f070045;
		public static final int listView_search = 0x7f0702df;
		public static final int listview_address = 0x7f0700d1;
		public static final int ll = 0x7f0702f1;
		public static final int ll_bottom = 0x7f070270;
		public static final int ll_cart = 0x7f070116;
		public static final int ll_commodity = 0x7f070228;
		public static final int ll_cookies = 0x7f070241;
		public static final int ll_head = 0x7f07011f;
		public static final int ll_nothing = 0x7f07022d;
		public static final int ll_price_all = 0x7f07011b;
		public static final int ll_sao = 0x7f0701d6;
		public static final int ll_single = 0x7f070055;
		public static final int ll_store = 0x7f07023f;
		public static final int ll_store_info = 0x7f070324;
		public static final int ll_store_top = 0x7f070325;
		public static final int ll_wheel_views = 0x7f070146;
		public static final int lly_user_info = 0x7f07023b;
		public static final int lly_user_info_login = 0x7f070238;
		public static final int loadView = 0x7f070214;
		public static final int loading = 0x7f070202;
		public static final int login_ll = 0x7f070085;
		public static final int lv_city = 0x7f07004c;
		public static final int main = 0x7f07014a;
		public static final int manualOnly = 0x7f070017;
		public static final int mdActiveViewPosition = 0x7f070021;
		public static final int mdContent = 0x7f07001c;
		public static final int mdMenu = 0x7f07001d;
		public static final int md__content = 0x7f07001e;
		public static final int md__drawer = 0x7f070020;
		public static final int md__menu = 0x7f07001f;
		public static final int md__translationX = 0x7f070022;
		public static final int md__translationY = 0x7f070023;
		public static final int menu_container = 0x7f070224;
		public static final int message = 0x7f070158;
		public static final int meterial_linear = 0x7f070301;
		public static final int meterial_ll = 0x7f070303;
		public static final int mine_attention_commodity_linear = 0x7f07022e;
		public static final int mine_attention_store_linear = 0x7f070066;
		public static final int mine_commodity_listView = 0x7f07025c;
		public static final int mine_indent_listView = 0x7f0700ce;
		public static final int mine_ll = 0x7f070234;
		public static final int mine_order_tv = 0x7f070243;
		public static final int mine_show_layout = 0x7f07022c;
		public static final int mine_store_listView = 0x7f07027e;
		public static final int mine_total_assets_tv = 0x7f07024f;
		public static final int monIndicator = 0x7f0702c0;
		public static final int msg = 0x7f070236;
		public static final int msg_title = 0x7f0700b5;
		public static final int my_image_view = 0x7f07004e;
		public static final int my_set_adresschoose_1 = 0x7f07027f;
		public static final int my_set_adresschoose_2 = 0x7f070281;
		public static final int my_set_adresschoose_3 = 0x7f070284;
		public static final int my_set_adresschoose_listview_1 = 0x7f070280;
		public static final int my_set_adresschoose_listview_2 = 0x7f070283;
		public static final int my_set_adresschoose_listview_3 = 0x7f070287;
		public static final int my_set_adresschoose_sheng_2 = 0x7f070282;
		public static final int my_set_adresschoose_sheng_3 = 0x7f070285;
		public static final int my_set_adresschoose_shi_3 = 0x7f070286;
		public static final int my_set_adresschoose_textview = 0x7f070288;
		public static final int my_set_buyaddress_address_btn = 0x7f070290;
		public static final int my_set_buyaddress_jiequ = 0x7f07028f;
		public static final int my_set_buyaddress_name = 0x7f07028a;
		public static final int my_set_buyaddress_phone = 0x7f07028c;
		public static final int name = 0x7f07033a;
		public static final int no_address = 0x7f0700f3;
		public static final int no_inovice = 0x7f0701e3;
		public static final int no_inovice_ll = 0x7f0701e4;
		public static final int no_network = 0x7f070039;
		public static final int norms_check_ll = 0x7f070061;
		public static final int norms_limite_ll = 0x7f070161;
		public static final int norms_ll = 0x7f07017b;
		public static final int notificationImage = 0x7f070299;
		public static final int notificationPercent = 0x7f07029b;
		public static final int notificationProgress = 0x7f07029c;
		public static final int notificationTitle = 0x7f07029a;
		public static final int num_linear = 0x7f0702ff;
		public static final int num_ll = 0x7f070300;
		public static final int obligation_relative = 0x7f070244;
		public static final int onback_backbtn = 0x7f0702a0;
		public static final int order_linear = 0x7f07007d;
		public static final int order_ll = 0x7f070263;
		public static final int overlayHeader = 0x7f070080;
		public static final int pager = 0x7f0700e8;
		public static final int pager_inovice = 0x7f0701e2;
		public static final int parentPanel = 0x7f07014b;
		public static final int pdwv_date_time_selector_wheelView = 0x7f07013e;
		public static final int phone_num_edit_liner = 0x7f0702c9;
		public static final int phone_pass_edit_liner = 0x7f0702d3;
		public static final int phone_vcode_edit_liner = 0x7f0702ce;
		public static final int photo_album = 0x7f0702e4;
		public static final int picc_item_content = 0x7f070220;
		public static final int picc_item_iv = 0x7f070221;
		public static final int picture_source = 0x7f0702e1;
		public static final int pop_add = 0x7f0700bc;
		public static final int pop_del = 0x7f0700cc;
		public static final int pop_layout = 0x7f0700ab;
		public static final int pop_num = 0x7f0700bb;
		public static final int pop_ok = 0x7f0700cd;
		public static final int pop_reduce = 0x7f0700ba;
		public static final int preview_view = 0x7f070110;
		public static final int progressbar = 0x7f070339;
		public static final int ptrScrollView_allindent = 0x7f0700d8;
		public static final int ptrScrollView_goods_list = 0x7f07007c;
		public static final int ptrScrollView_home = 0x7f07016b;
		public static final int ptrScrollView_obligation = 0x7f07029e;
		public static final int pullDownFromTop = 0x7f070018;
		public static final int pullFromEnd = 0x7f070015;
		public static final int pullFromStart = 0x7f070014;
		public static final int pullUpFromBottom = 0x7f070019;
		public static final int pull_to_refresh_image = 0x7f0702c4;
		public static final int pull_to_refresh_progress = 0x7f0702c5;
		public static final int pull_to_refresh_sub_text = 0x7f0702c7;
		public static final int pull_to_refresh_text = 0x7f0702c6;
		public static final int put_in = 0x7f0700f0;
		public static final int quit = 0x7f07002e;
		public static final int radio_btn_computer_parts = 0x7f0701ea;
		public static final int radio_btn_consumable = 0x7f0701e8;
		public static final int radio_btn_detail = 0x7f0701e7;
		public static final int radio_btn_offce = 0x7f0701e9;
		public static final int radio_group = 0x7f0701e1;
		public static final int rat_ll = 0x7f07031d;
		public static final int rb_2 = 0x7f0702f7;
		public static final int rb_city = 0x7f070049;
		public static final int rb_district = 0x7f07004a;
		public static final int rb_province = 0x7f070048;
		public static final int realtabcontent = 0x7f070095;
		public static final int rectangle = 0x7f07000a;
		public static final int relativeLayout = 0x7f07003f;
		public static final int relativeLayout1 = 0x7f070225;
		public static final int repair_relative = 0x7f07024d;
		public static final int restart_preview = 0x7f07002f;
		public static final int return_scan_result = 0x7f070030;
		public static final int rg = 0x7f070047;
		public static final int right = 0x7f07000f;
		public static final int rl = 0x7f0700e0;
		public static final int rl_about = 0x7f07012f;
		public static final int rl_account_security = 0x7f07012c;
		public static final int rl_address_manage = 0x7f070129;
		public static final int rl_all_commodity = 0x7f07032c;
		public static final int rl_back = 0x7f07025d;
		public static final int rl_bottom = 0x7f070274;
		public static final int rl_date_borth = 0x7f070126;
		public static final int rl_date_time_title = 0x7f070140;
		public static final int rl_global_item_commodity = 0x7f0700a1;
		public static final int rl_global_item_store = 0x7f0700a4;
		public static final int rl_logistics = 0x7f070277;
		public static final int rl_new_commodity = 0x7f07032f;
		public static final int rl_obligation = 0x7f07029d;
		public static final int rl_set = 0x7f0701e0;
		public static final int rl_sex = 0x7f070123;
		public static final int rl_store_trends = 0x7f070332;
		public static final int rl_title = 0x7f0700d5;
		public static final int rl_top = 0x7f0700e5;
		public static final int rl_total = 0x7f07026d;
		public static final int rl_user_name = 0x7f070121;
		public static final int rotate = 0x7f07001a;
		public static final int rough_linear = 0x7f070318;
		public static final int rough_ll = 0x7f07031a;
		public static final int round = 0x7f070009;
		public static final int rta_ti = 0x7f07031c;
		public static final int scale_pic_item = 0x7f0702d7;
		public static final int scrollView = 0x7f070190;
		public static final int scrollView_category = 0x7f07003a;
		public static final int scrollView_categorys = 0x7f070043;
		public static final int scrollview = 0x7f070026;
		public static final int search_book_contents_failed = 0x7f070031;
		public static final int search_book_contents_succeeded = 0x7f070032;
		public static final int search_input_edit = 0x7f0702e0;
		public static final int search_input_tv = 0x7f070184;
		public static final int series_linear = 0x7f07030c;
		public static final int series_ll = 0x7f07030e;
		public static final int set_login_pwd = 0x7f07012a;
		public static final int set_title = 0x7f07011e;
		public static final int set_trade_pwd = 0x7f07012d;
		public static final int seting = 0x7f070235;
		public static final int sex_ll = 0x7f0702e6;
		public static final int sex_man = 0x7f0702e7;
		public static final int sex_secrecy = 0x7f0702ed;
		public static final int sex_woman = 0x7f0702ea;
		public static final int shape_bacground = 0x7f070346;
		public static final int shop = 0x7f0700ed;
		public static final int shop_change_address = 0x7f0700f4;
		public static final int sina_logo = 0x7f070094;
		public static final int single_select_chk = 0x7f070213;
		public static final int single_select_root = 0x7f07033c;
		public static final int size_linear = 0x7f070315;
		public static final int size_ll = 0x7f070317;
		public static final int slideshowViews = 0x7f07003c;
		public static final int sort_ll = 0x7f070185;
		public static final int spec_linear = 0x7f070307;
		public static final int spec_ll = 0x7f070309;
		public static final int starAlpha = 0x7f070002;
		public static final int starDef = 0x7f070000;
		public static final int starScale = 0x7f070001;
		public static final int starTranslation = 0x7f070003;
		public static final int start = 0x7f070011;
		public static final int store_commodity_grid = 0x7f070336;
		public static final int store_linear = 0x7f0700c0;
		public static final int store_rl = 0x7f0700da;
		public static final int style_linear = 0x7f07030a;
		public static final int style_ll = 0x7f07017d;
		public static final int surface_linear = 0x7f07030f;
		public static final int surface_ll = 0x7f070311;
		public static final int suttle_linear = 0x7f0702fc;
		public static final int suttle_ll = 0x7f0702fe;
		public static final int sv_outmost_container = 0x7f070219;
		public static final int take_delivery_relative = 0x7f070247;
		public static final int take_photo_tv = 0x7f0700ac;
		public static final int take_pic_from_locol_tv = 0x7f0700ad;
		public static final int take_picture = 0x7f0702e2;
		public static final int textView1 = 0x7f070226;
		public static final int textView2 = 0x7f070074;
		public static final int textview_message = 0x7f070160;
		public static final int title = 0x7f0700e6;
		public static final int titleDivider = 0x7f070156;
		public static final int title_in = 0x7f0700f2;
		public static final int title_template = 0x7f07014d;
		public static final int titles = 0x7f0700d0;
		public static final int togglebtn = 0x7f07008e;
		public static final int top = 0x7f07000e;
		public static final int topPanel = 0x7f07014c;
		public static final int top_rl = 0x7f0700c9;
		public static final int topbar_search_delete = 0x7f07009f;
		public static final int topbar_search_voice = 0x7f0701db;
		public static final int toprela = 0x7f0701d5;
		public static final int tv = 0x7f070087;
		public static final int tvMsg = 0x7f070340;
		public static final int tv_After_sales_Service = 0x7f070065;
		public static final int tv_account_balnce = 0x7f070251;
		public static final int tv_add_all = 0x7f070170;
		public static final int tv_add_up = 0x7f070166;
		public static final int tv_address_item_provinces = 0x7f0700f8;
		public static final int tv_address_tack_provinces = 0x7f070295;
		public static final int tv_all = 0x7f0700b4;
		public static final int tv_all_commodity = 0x7f07032e;
		public static final int tv_all_indent = 0x7f0700d7;
		public static final int tv_all_page = 0x7f070052;
		public static final int tv_art = 0x7f070195;
		public static final int tv_attention = 0x7f070232;
		public static final int tv_back_home = 0x7f0702b0;
		public static final int tv_bathroom = 0x7f070193;
		public static final int tv_brand_0 = 0x7f0701a7;
		public static final int tv_brand_00 = 0x7f0701a8;
		public static final int tv_brand_1 = 0x7f0701aa;
		public static final int tv_brand_10 = 0x7f0701ab;
		public static final int tv_brand_2 = 0x7f0701ad;
		public static final int tv_brand_20 = 0x7f0701ae;
		public static final int tv_brand_3 = 0x7f0701b0;
		public static final int tv_brand_30 = 0x7f0701b1;
		public static final int tv_brand_4 = 0x7f0701b3;
		public static final int tv_brand_40 = 0x7f0701b4;
		public static final int tv_brand_5 = 0x7f0701b6;
		public static final int tv_brand_50 = 0x7f0701b7;
		public static final int tv_brand_6 = 0x7f0701b9;
		public static final int tv_brand_60 = 0x7f0701ba;
		public static final int tv_brand_7 = 0x7f0701bc;
		public static final int tv_brand_70 = 0x7f0701bd;
		public static final int tv_browsing_history = 0x7f070242;
		public static final int tv_btn = 0x7f0702cd;
		public static final int tv_btn_succeed = 0x7f0702d5;
		public static final int tv_build = 0x7f070194;
		public static final int tv_buy_ok = 0x7f07010d;
		public static final int tv_cancle = 0x7f0700a0;
		public static final int tv_car_store_name = 0x7f0700c2;
		public static final int tv_cars_price = 0x7f0700c8;
		public static final int tv_cart_Allprice = 0x7f07011c;
		public static final int tv_cart_buy_or_del = 0x7f07011d;
		public static final int tv_catalog = 0x7f0701f7;
		public static final int tv_category_grid = 0x7f0701ef;
		public static final int tv_category_list = 0x7f0701ec;
		public static final int tv_change_voice = 0x7f070344;
		public static final int tv_check = 0x7f070062;
		public static final int tv_check_area = 0x7f07028d;
		public static final int tv_check_color_or_num = 0x7f0700ea;
		public static final int tv_city = 0x7f0701f1;
		public static final int tv_collect = 0x7f070071;
		public static final int tv_collects = 0x7f070335;
		public static final int tv_color = 0x7f0702fa;
		public static final int tv_color_value = 0x7f070102;
		public static final int tv_commodity_count = 0x7f0700a3;
		public static final int tv_commodity_name = 0x7f070053;
		public static final int tv_commodity_num = 0x7f0700fd;
		public static final int tv_compile = 0x7f07025e;
		public static final int tv_count = 0x7f0700b3;
		public static final int tv_count_page = 0x7f070051;
		public static final int tv_craft = 0x7f070313;
		public static final int tv_daily = 0x7f070192;
		public static final int tv_date_borth = 0x7f070127;
		public static final int tv_date_time_day = 0x7f070144;
		public static final int tv_date_time_month = 0x7f070143;
		public static final int tv_date_time_subtitle = 0x7f070141;
		public static final int tv_date_time_year = 0x7f070142;
		public static final int tv_defult = 0x7f0700f7;
		public static final int tv_delete = 0x7f070298;
		public static final int tv_delete_order = 0x7f070271;
		public static final int tv_delivery_num = 0x7f070249;
		public static final int tv_delivery_time = 0x7f070105;
		public static final int tv_detail = 0x7f070079;
		public static final int tv_dialog_title_next_text = 0x7f070154;
		public static final int tv_dialog_title_previous_text = 0x7f070150;
		public static final int tv_discount_car = 0x7f070255;
		public static final int tv_discount_oupon = 0x7f070253;
		public static final int tv_edit = 0x7f070297;
		public static final int tv_edit_cart = 0x7f07016a;
		public static final int tv_evaluate_num = 0x7f07024c;
		public static final int tv_explain = 0x7f070230;
		public static final int tv_explain_store = 0x7f070068;
		public static final int tv_filter = 0x7f07018e;
		public static final int tv_find_pass = 0x7f070091;
		public static final int tv_freight = 0x7f070064;
		public static final int tv_freight_value = 0x7f07010c;
		public static final int tv_global = 0x7f070187;
		public static final int tv_global_item_comments = 0x7f070084;
		public static final int tv_global_item_commodity = 0x7f0700a2;
		public static final int tv_global_item_global = 0x7f070082;
		public static final int tv_global_item_new = 0x7f070083;
		public static final int tv_global_item_store = 0x7f0700a5;
		public static final int tv_goShop = 0x7f070117;
		public static final int tv_go_order = 0x7f0702af;
		public static final int tv_goods_name = 0x7f0700c7;
		public static final int tv_goods_price = 0x7f0701f5;
		public static final int tv_grade = 0x7f0700eb;
		public static final int tv_headage = 0x7f070305;
		public static final int tv_incart = 0x7f070075;
		public static final int tv_indent_explain = 0x7f0702a8;
		public static final int tv_indent_name = 0x7f0700f5;
		public static final int tv_indent_phone = 0x7f0700f6;
		public static final int tv_invoice = 0x7f070107;
		public static final int tv_invoice_info = 0x7f07010a;
		public static final int tv_invoice_rise = 0x7f070109;
		public static final int tv_invoice_type = 0x7f070108;
		public static final int tv_item_value = 0x7f0702bf;
		public static final int tv_items = 0x7f0701f8;
		public static final int tv_left = 0x7f0701de;
		public static final int tv_limite_name = 0x7f070163;
		public static final int tv_limite_name_0 = 0x7f070199;
		public static final int tv_limite_name_1 = 0x7f07019b;
		public static final int tv_limite_name_2 = 0x7f07019f;
		public static final int tv_limite_name_3 = 0x7f0701a3;
		public static final int tv_login = 0x7f07008f;
		public static final int tv_login_btn = 0x7f070115;
		public static final int tv_meterial = 0x7f070302;
		public static final int tv_name = 0x7f0700bd;
		public static final int tv_next_btn = 0x7f0702d2;
		public static final int tv_nomrs = 0x7f070063;
		public static final int tv_norms = 0x7f07017c;
		public static final int tv_null = 0x7f0700ca;
		public static final int tv_null2 = 0x7f070179;
		public static final int tv_num = 0x7f0701fe;
		public static final int tv_order_commit = 0x7f0702ad;
		public static final int tv_order_detail_buy_again = 0x7f070273;
		public static final int tv_order_detail_cancle = 0x7f070275;
		public static final int tv_order_detail_cash = 0x7f07026a;
		public static final int tv_order_detail_explain = 0x7f0702a4;
		public static final int tv_order_detail_favorale = 0x7f07026c;
		public static final int tv_order_detail_freigt = 0x7f07026b;
		public static final int tv_order_detail_go_pay = 0x7f070276;
		public static final int tv_order_detail_name = 0x7f070265;
		public static final int tv_order_detail_num = 0x7f0702a5;
		public static final int tv_order_detail_phone = 0x7f070266;
		public static final int tv_order_detail_price = 0x7f0702a6;
		public static final int tv_order_detail_provinces = 0x7f070267;
		public static final int tv_order_detail_store_name = 0x7f070268;
		public static final int tv_order_detail_total = 0x7f07026e;
		public static final int tv_order_detail_total_price = 0x7f070269;
		public static final int tv_order_evaluate = 0x7f070272;
		public static final int tv_order_logistics = 0x7f070278;
		public static final int tv_order_num = 0x7f070264;
		public static final int tv_order_number = 0x7f0702a9;
		public static final int tv_order_price = 0x7f0702aa;
		public static final int tv_order_stype = 0x7f0700dc;
		public static final int tv_order_tack = 0x7f070279;
		public static final int tv_order_time = 0x7f07026f;
		public static final int tv_original_price = 0x7f070164;
		public static final int tv_original_price2 = 0x7f07019c;
		public static final int tv_original_price3 = 0x7f0701a0;
		public static final int tv_original_price4 = 0x7f0701a4;
		public static final int tv_overdue_price = 0x7f070165;
		public static final int tv_overdue_price2 = 0x7f07019d;
		public static final int tv_overdue_price3 = 0x7f0701a1;
		public static final int tv_overdue_price4 = 0x7f0701a5;
		public static final int tv_pass = 0x7f07008b;
		public static final int tv_pay = 0x7f07010e;
		public static final int tv_pay_price = 0x7f0702ae;
		public static final int tv_payment_num = 0x7f070246;
		public static final int tv_percent = 0x7f0701fd;
		public static final int tv_phone = 0x7f0702f2;
		public static final int tv_phone_register = 0x7f070090;
		public static final int tv_price = 0x7f0700bf;
		public static final int tv_price_indent = 0x7f0700e3;
		public static final int tv_price_pop = 0x7f0700cb;
		public static final int tv_price_total = 0x7f07010b;
		public static final int tv_progress = 0x7f07033b;
		public static final int tv_protocol = 0x7f0702cc;
		public static final int tv_receive_phone = 0x7f0702cf;
		public static final int tv_repair_num = 0x7f07024e;
		public static final int tv_reputation = 0x7f070231;
		public static final int tv_right = 0x7f0701df;
		public static final int tv_rough = 0x7f070319;
		public static final int tv_salse_new = 0x7f070331;
		public static final int tv_salse_volume = 0x7f07018a;
		public static final int tv_seach = 0x7f0701da;
		public static final int tv_selected_result = 0x7f0701fc;
		public static final int tv_send_vcode = 0x7f0702d1;
		public static final int tv_series = 0x7f07030d;
		public static final int tv_sex = 0x7f070124;
		public static final int tv_sex_man = 0x7f0702e8;
		public static final int tv_sex_secrecy = 0x7f0702ee;
		public static final int tv_sex_woman = 0x7f0702eb;
		public static final int tv_shopp_cart = 0x7f0700ef;
		public static final int tv_single_color = 0x7f070101;
		public static final int tv_single_explain = 0x7f070100;
		public static final int tv_single_num = 0x7f070056;
		public static final int tv_single_price = 0x7f070057;
		public static final int tv_single_vesion = 0x7f070103;
		public static final int tv_size = 0x7f070316;
		public static final int tv_spec = 0x7f070308;
		public static final int tv_store = 0x7f07006e;
		public static final int tv_store_attention = 0x7f070328;
		public static final int tv_store_count = 0x7f0700a6;
		public static final int tv_store_grade = 0x7f070327;
		public static final int tv_store_name = 0x7f0700db;
		public static final int tv_store_title = 0x7f0701cb;
		public static final int tv_store_title_1 = 0x7f0701cd;
		public static final int tv_store_title_2 = 0x7f0701cf;
		public static final int tv_store_trends = 0x7f070334;
		public static final int tv_style = 0x7f07030b;
		public static final int tv_sure = 0x7f0702f8;
		public static final int tv_surface = 0x7f070310;
		public static final int tv_suttle = 0x7f0702fd;
		public static final int tv_tack_name = 0x7f070293;
		public static final int tv_tack_phone = 0x7f070294;
		public static final int tv_theme_0 = 0x7f0701bf;
		public static final int tv_theme_00 = 0x7f0701c0;
		public static final int tv_theme_1 = 0x7f0701c2;
		public static final int tv_theme_10 = 0x7f0701c3;
		public static final int tv_theme_2 = 0x7f0701c5;
		public static final int tv_theme_20 = 0x7f0701c6;
		public static final int tv_theme_3 = 0x7f0701c8;
		public static final int tv_theme_30 = 0x7f0701c9;
		public static final int tv_title = 0x7f070046;
		public static final int tv_total = 0x7f070171;
		public static final int tv_total_price = 0x7f07010f;
		public static final int tv_type = 0x7f0701fb;
		public static final int tv_type_color = 0x7f0700be;
		public static final int tv_type_num = 0x7f07025f;
		public static final int tv_user_name = 0x7f070122;
		public static final int tv_vesion_value = 0x7f070104;
		public static final int tv_voice = 0x7f070343;
		public static final int tv_wholesale_num = 0x7f070059;
		public static final int tv_wholesale_num2 = 0x7f07005c;
		public static final int tv_wholesale_num3 = 0x7f07005f;
		public static final int tv_wholesale_price = 0x7f07005a;
		public static final int tv_wholesale_price2 = 0x7f07005d;
		public static final int tv_wholesale_price3 = 0x7f070060;
		public static final int tvw_commodity_value = 0x7f07023e;
		public static final int tvw_store_value = 0x7f070240;
		public static final int tvw_user_accounts = 0x7f07023a;
		public static final int txt_linear = 0x7f0702a1;
		public static final int typeicon = 0x7f070136;
		public static final int typename = 0x7f070200;
		public static final int update_progress = 0x7f0702f5;
		public static final int update_progress_textview = 0x7f0702f6;
		public static final int username_ll = 0x7f070086;
		public static final int v_dot1 = 0x7f070217;
		public static final int v_dot2 = 0x7f070218;
		public static final int vertical = 0x7f070007;
		public static final int view = 0x7f0700e1;
		public static final int viewPager = 0x7f070215;
		public static final int viewPager_show_bigPic = 0x7f0702f4;
		public static final int view_pager = 0x7f070191;
		public static final int view_pagers = 0x7f0700b0;
		public static final int viewfinder_view = 0x7f070111;
		public static final int visible = 0x7f07000b;
		public static final int voice_ll = 0x7f070342;
		public static final int voice_title = 0x7f070341;
		public static final int webView1 = 0x7f0700b6;
		public static final int webview = 0x7f070025;
		public static final int wholesale_ll = 0x7f070058;
		public static final int wholesale_ll2 = 0x7f07005b;
		public static final int wholesale_ll3 = 0x7f07005e;
		public static final int wv_city = 0x7f0702c2;
		public static final int wv_date_of_day = 0x7f070149;
		public static final int wv_date_of_month = 0x7f070148;
		public static final int wv_date_of_year = 0x7f070147;
		public static final int wv_province = 0x7f0702c1;
		public static final int ysnowswebview = 0x7f070069;
		public static final int zhengzaijiazai_text = 0x7f0700d3;
	}
	public static final class integer {
		public static final int svanimation_default_duration = 0x7f0b0000;
	}
	public static final class layout {
		public static final int activity_about = 0x7f030000;
		public static final int activity_category = 0x7f030001;
		public static final int activity_category_item = 0x7f030002;
		public static final int activity_categoryinfo = 0x7f030003;
		public static final int activity_city_select = 0x7f030004;
		public static final int activity_cut = 0x7f030005;
		public static final int activity_detail = 0x7f030006;
		public static final int activity_goods_list = 0x7f030007;
		public static final int activity_login = 0x7f030008;
		public static final int activity_main = 0x7f030009;
		public static final int activity_mains = 0x7f03000a;
		public static final int activity_register = 0x7f03000b;
		public static final int activity_search = 0x7f03000c;
		public static final int activity_search_more = 0x7f03000d;
		public static final int activity_select_pic = 0x7f03000e;
		public static final int activity_splash = 0x7f03000f;
		public static final int activity_view_pager = 0x7f030010;
		public static final int activity_web = 0x7f030011;
		public static final int adapter_listview_cart = 0x7f030012;
		public static final int adapter_listview_carts = 0x7f030013;
		public static final int adapter_popwindow = 0x7f030014;
		public static final int address_manager = 0x7f030015;
		public static final int all_indent = 0x7f030016;
		public static final int all_indent_list_item = 0x7f030017;
		public static final int babydetail_a = 0x7f030018;
		public static final int buy_now_a = 0x7f030019;
		public static final int capture = 0x7f03001a;
		public static final int cart_all_f = 0x7f03001b;
		public static final int cart_tore_item = 0x7f03001c;
		public static final int cccount_save = 0x7f03001d;
		public static final int channel_expandablelistview = 0x7f03001e;
		public static final int channel_expandablelistview_item = 0x7f03001f;
		public static final int channel_gridview_item = 0x7f030020;
		public static final int commodity_inventory = 0x7f030021;
		public static final int confirm = 0x7f030022;
		public static final int custom_progress_dialog = 0x7f030023;
		public static final int date_time_selector_dialog_layout = 0x7f030024;
		public static final int dete_time_layout = 0x7f030025;
		public static final int dialog_layout = 0x7f030026;
		public static final int dialog_progress = 0x7f030027;
		public static final int discount_limite_time = 0x7f030028;
		public static final int foot_cart_list = 0x7f030029;
		public static final int fragment_banner_item = 0x7f03002a;
		public static final int fragment_cart = 0x7f03002b;
		public static final int goods_norms_item = 0x7f03002c;
		public static final int gridview_item = 0x7f03002d;
		public static final int head_goods_list = 0x7f03002e;
		public static final int home_f = 0x7f03002f;
		public static final int include_title = 0x7f030030;
		public static final int invoice = 0x7f030031;
		public static final int item_category = 0x7f030032;
		public static final int item_category_grid = 0x7f030033;
		public static final int item_category_list = 0x7f030034;
		public static final int item_city_select = 0x7f030035;
		public static final int item_detail_menu_list = 0x7f030036;
		public static final int item_fragment_cart_list = 0x7f030037;
		public static final int item_fragment_filter_menu2_list = 0x7f030038;
		public static final int item_fragment_filter_menu_list = 0x7f030039;
		public static final int item_goods_list_grid = 0x7f03003a;
		public static final int item_goods_list_list = 0x7f03003b;
		public static final int item_grid_child_layout = 0x7f03003c;
		public static final int item_gridview = 0x7f03003d;
		public static final int item_pager_image = 0x7f03003e;
		public static final int item_select_time_tag = 0x7f03003f;
		public static final int item_shop = 0x7f030040;
		public static final int item_single_select = 0x7f030041;
		public static final int layout_dialog = 0x7f030042;
		public static final int layout_slideshow = 0x7f030043;
		public static final int layout_svprogresshud = 0x7f030044;
		public static final int line_layout = 0x7f030045;
		public static final int location_selector_dialog_layout = 0x7f030046;
		public static final int login_account_list = 0x7f030047;
		public static final int login_account_listview_item = 0x7f030048;
		public static final int lv_item_picc = 0x7f030049;
		public static final int menudrawer = 0x7f03004a;
		public static final int menudrawer_history = 0x7f03004b;
		public static final int mine_attention = 0x7f03004c;
		public static final int mine_attention_commodity = 0x7f03004d;
		public static final int mine_attention_commodity_list_item = 0x7f03004e;
		public static final int mine_attention_store = 0x7f03004f;
		public static final int mine_attention_store_list_item = 0x7f030050;
		public static final int mine_aty_main = 0x7f030051;
		public static final int mine_browse_history = 0x7f030052;
		public static final int mine_browse_history_list_item = 0x7f030053;
		public static final int mine_commodity = 0x7f030054;
		public static final int mine_inventory_commodity = 0x7f030055;
		public static final int mine_inventory_commodity_list_item = 0x7f030056;
		public static final int mine_order_detail = 0x7f030057;
		public static final int mine_store = 0x7f030058;
		public static final int my_set_addresschoose = 0x7f030059;
		public static final int my_set_addresschoose_listview_item = 0x7f03005a;
		public static final int my_set_buyaddress = 0x7f03005b;
		public static final int myset_adress_list_item = 0x7f03005c;
		public static final int notification_item = 0x7f03005d;
		public static final int obligation_indent = 0x7f03005e;
		public static final int onback_top = 0x7f03005f;
		public static final int order_detail_goods_item = 0x7f030060;
		public static final int order_pic_item = 0x7f030061;
		public static final int order_single_item = 0x7f030062;
		public static final int pay_submit = 0x7f030063;
		public static final int pay_success = 0x7f030064;
		public static final int pop_menu = 0x7f030065;
		public static final int popwindow_item = 0x7f030066;
		public static final int progress_loadingxml = 0x7f030067;
		public static final int province_city_selector_layout = 0x7f030068;
		public static final int pull_to_refresh_header_horizontal = 0x7f030069;
		public static final int pull_to_refresh_header_vertical = 0x7f03006a;
		public static final int regist_first = 0x7f03006b;
		public static final int regist_second = 0x7f03006c;
		public static final int regist_third = 0x7f03006d;
		public static final int scale_pic_item = 0x7f03006e;
		public static final int search = 0x7f03006f;
		public static final int search_more_mainlist_item = 0x7f030070;
		public static final int search_more_morelist_item = 0x7f030071;
		public static final int search_result = 0x7f030072;
		public static final int search_store_list = 0x7f030073;
		public static final int set_background_dialog = 0x7f030074;
		public static final int sex_nickname = 0x7f030075;
		public static final int shopcar_address_item = 0x7f030076;
		public static final int shopcar_address_manager = 0x7f030077;
		public static final int show_big_pictrue_a = 0x7f030078;
		public static final int softupdate_progress = 0x7f030079;
		public static final int spec_item = 0x7f03007a;
		public static final int spec_popwindow = 0x7f03007b;
		public static final int staing_bar = 0x7f03007c;
		public static final int store_detail = 0x7f03007d;
		public static final int store_detail_sort = 0x7f03007e;
		public static final int tab_indicator = 0x7f03007f;
		public static final int title = 0x7f030080;
		public static final int update_download_notification_layout = 0x7f030081;
		public static final int view_single_select_chk = 0x7f030082;
		public static final int view_svprogressdefault = 0x7f030083;
		public static final int voice = 0x7f030084;
		public static final int zxing = 0x7f030085;
	}
	public static final class raw {
		public static final int beep = 0x7f050000;
		public static final int city = 0x7f050001;
		public static final int realm_properties = 0x7f050002;
		public static final int shake_something = 0x7f050003;
		public static final int shakeing = 0x7f050004;
	}
	public static final class string {
		public static final int about = 0x7f0a008b;
		public static final int account_name = 0x7f0a00d0;
		public static final int account_password_cannot_be_empty = 0x7f0a003a;
		public static final int account_security = 0x7f0a0088;
		public static final int add_bank_card = 0x7f0a00cf;
		public static final int add_newaddress = 0x7f0a00c2;
		public static final int address_manage = 0x7f0a0089;
		public static final int all_classify = 0x7f0a0048;
		public static final int ampm_circle_radius_multiplier = 0x7f0a0001;
		public static final int app_exit = 0x7f0a0038;
		public static final int app_id = 0x7f0a0011;
		public static final int app_name = 0x7f0a0022;
		public static final int app_tip = 0x7f0a0058;
		public static final int area = 0x7f0a00c5;
		public static final int bankcard_manage = 0x7f0a008a;
		public static final int bind_email = 0x7f0a00a2;
		public static final int bind_immediately = 0x7f0a00ac;
		public static final int bind_phone = 0x7f0a009e;
		public static final int binding = 0x7f0a00aa;
		public static final int cancel = 0x7f0a00d9;
		public static final int card_number = 0x7f0a00d1;
		public static final int card_number_err = 0x7f0a0107;
		public static final int change_bind_email = 0x7f0a00a3;
		public static final int change_bind_phone = 0x7f0a00a1;
		public static final int change_deal_pwd = 0x7f0a00bd;
		public static final int change_login_pass = 0x7f0a00da;
		public static final int change_set = 0x7f0a00b0;
		public static final int change_trad_pass = 0x7f0a00de;
		public static final int check_phone = 0x7f0a00b6;
		public static final int check_updata = 0x7f0a008d;
		public static final int circle_radius_multiplier = 0x7f0a0000;
		public static final int circle_radius_multiplier_24HourMode = 0x7f0a0002;
		public static final int commodity_detail = 0x7f0a007d;
		public static final int confirm_deal_pwd = 0x7f0a00bb;
		public static final int confirm_input_pwd = 0x7f0a00e7;
		public static final int confirm_new_pwd = 0x7f0a00f8;
		public static final int confirm_pwd = 0x7f0a00ec;
		public static final int confirmation_submission = 0x7f0a00d7;
		public static final int consignee = 0x7f0a00c9;
		public static final int consignee_name = 0x7f0a00ca;
		public static final int contact_number = 0x7f0a004b;
		public static final int date_birth = 0x7f0a0093;
		public static final int deal_password = 0x7f0a00b9;
		public static final int deal_pwd_error = 0x7f0a0108;
		public static final int deal_pwd_length_error = 0x7f0a0109;
		public static final int delete_address = 0x7f0a00c3;
		public static final int detailed_address = 0x7f0a00c6;
		public static final int do_bind = 0x7f0a00c0;
		public static final int done = 0x7f0a00f4;
		public static final int done_label = 0x7f0a00df;
		public static final int edit_address = 0x7f0a00c4;
		public static final int email_cannot_be_empty = 0x7f0a003b;
		public static final int enter_consignee_phone_number = 0x7f0a00cd;
		public static final int enter_consignees_name = 0x7f0a00cb;
		public static final int enter_detailed_address = 0x7f0a00c8;
		public static final int errcode_cancel = 0x7f0a0052;
		public static final int errcode_deny = 0x7f0a0053;
		public static final int errcode_success = 0x7f0a0051;
		public static final int errcode_unknown = 0x7f0a0054;
		public static final int example_explain = 0x7f0a0012;
		public static final int exit = 0x7f0a0090;
		public static final int find_back = 0x7f0a00b2;
		public static final int find_deal_pwd = 0x7f0a00bc;
		public static final int find_login_password = 0x7f0a00b5;
		public static final int find_login_pwd = 0x7f0a00f2;
		public static final int forget_login_password = 0x7f0a00ad;
		public static final int forget_pwd = 0x7f0a00ea;
		public static final int forget_trad_password = 0x7f0a00ae;
		public static final int gesture_password = 0x7f0a008f;
		public static final int gesture_password_guide_creat_btn = 0x7f0a0033;
		public static final int gesture_password_guide_text = 0x7f0a0032;
		public static final int goin_store = 0x7f0a0078;
		public static final int has_authen = 0x7f0a00a9;
		public static final int have_setted = 0x7f0a00b1;
		public static final int head = 0x7f0a0094;
		public static final int hint_seach_editext = 0x7f0a0047;
		public static final int id_card = 0x7f0a009a;
		public static final int identity_card = 0x7f0a004a;
		public static final int input_bind_email = 0x7f0a00c1;
		public static final int input_bind_phone_num = 0x7f0a00bf;
		public static final int input_deal_pwd = 0x7f0a00ba;
		public static final int input_login_pwd = 0x7f0a00e6;
		public static final int input_new_deal_pwd = 0x7f0a00b8;
		public static final int input_new_pwd = 0x7f0a00f7;
		public static final int input_nvite_code = 0x7f0a00ee;
		public static final int input_old_deal_pwd = 0x7f0a00b7;
		public static final int input_old_pwd = 0x7f0a00fa;
		public static final int input_user_phone = 0x7f0a00e3;
		public static final int input_user_phone_or_email = 0x7f0a00e4;
		public static final int latest_version = 0x7f0a008e;
		public static final int launch_from_wx = 0x7f0a0055;
		public static final int lockpattern_confirm_button_text = 0x7f0a0029;
		public static final int lockpattern_continue_button_text = 0x7f0a0028;
		public static final int lockpattern_need_to_confirm = 0x7f0a002e;
		public static final int lockpattern_need_to_unlock_wrong = 0x7f0a002f;
		public static final int lockpattern_pattern_confirmed_header = 0x7f0a0030;
		public static final int lockpattern_pattern_entered_header = 0x7f0a002d;
		public static final int lockpattern_recording_incorrect_too_short = 0x7f0a002c;
		public static final int lockpattern_recording_inprogress = 0x7f0a0031;
		public static final int lockpattern_recording_intro_header = 0x7f0a002a;
		public static final int lockpattern_retry_button_text = 0x7f0a0027;
		public static final int lockpattern_settings_help_how_to_record = 0x7f0a002b;
		public static final int lockscreen_access_pattern_cell_added = 0x7f0a0025;
		public static final int lockscreen_access_pattern_cleared = 0x7f0a0024;
		public static final int lockscreen_access_pattern_detected = 0x7f0a0026;
		public static final int lockscreen_access_pattern_start = 0x7f0a0023;
		public static final int login = 0x7f0a00e8;
		public static final int login_password = 0x7f0a00a6;
		public static final int logining_please_wait = 0x7f0a003f;
		public static final int md__drawerClosedIndicatorDesc = 0x7f0a0021;
		public static final int md__drawerOpenIndicatorDesc = 0x7f0a0010;
		public static final int mine_account = 0x7f0a0096;
		public static final int mine_available_balance = 0x7f0a0061;
		public static final int mine_browsing_history = 0x7f0a006b;
		public static final int mine_confirm = 0x7f0a0065;
		public static final int mine_fund_record = 0x7f0a006a;
		public static final int mine_gold_account_balance = 0x7f0a005d;
		public static final int mine_gold_assets = 0x7f0a005c;
		public static final int mine_gold_discount_car = 0x7f0a005f;
		public static final int mine_gold_discount_oupon = 0x7f0a005e;
		public static final int mine_gold_integral = 0x7f0a0060;
		public static final int mine_message = 0x7f0a005a;
		public static final int mine_message_detail = 0x7f0a005b;
		public static final int mine_message_edit = 0x7f0a006d;
		public static final int mine_message_msg = 0x7f0a006e;
		public static final int mine_my_orders = 0x7f0a0062;
		public static final int mine_received = 0x7f0a0066;
		public static final int mine_recharge = 0x7f0a0068;
		public static final int mine_reservation = 0x7f0a0063;
		public static final int mine_resver_cancel = 0x7f0a0064;
		public static final int mine_setting = 0x7f0a006c;
		public static final int mine_title = 0x7f0a0059;
		public static final int mine_total_assets = 0x7f0a0067;
		public static final int mine_withdraw = 0x7f0a0069;
		public static final int modify = 0x7f0a00b3;
		public static final int modify_login_password = 0x7f0a00b4;
		public static final int network_is_not_available = 0x7f0a0039;
		public static final int new_email = 0x7f0a00a4;
		public static final int new_pass = 0x7f0a00db;
		public static final int new_phone = 0x7f0a009f;
		public static final int new_pwd = 0x7f0a00f6;
		public static final int next_step = 0x7f0a00f3;
		public static final int nick_name = 0x7f0a0091;
		public static final int no_authen = 0x7f0a00a8;
		public static final int not_bind = 0x7f0a00ab;
		public static final int not_set = 0x7f0a00af;
		public static final int numbers_radius_multiplier_inner = 0x7f0a0005;
		public static final int numbers_radius_multiplier_normal = 0x7f0a0004;
		public static final int numbers_radius_multiplier_outer = 0x7f0a0006;
		public static final int old_email = 0x7f0a00a5;
		public static final int old_password = 0x7f0a00f9;
		public static final int old_phone = 0x7f0a00a0;
		public static final int open_account = 0x7f0a00d5;
		public static final int order_address = 0x7f0a0080;
		public static final int order_business_hours = 0x7f0a007e;
		public static final int order_confirm = 0x7f0a007a;
		public static final int order_detail = 0x7f0a007c;
		public static final int order_id = 0x7f0a0081;
		public static final int order_phone = 0x7f0a007f;
		public static final int order_received = 0x7f0a007b;
		public static final int order_reservation = 0x7f0a0079;
		public static final int order_status = 0x7f0a0083;
		public static final int order_time = 0x7f0a0082;
		public static final int order_receiver         = 0x7f0a0084;
		public static final int order_receiver_phone   = 0x7f0a0085;
		public static final int order_receiver_address = 0x7f0a0086;
		public static final int password = 0x7f0a00eb;
		public static final int password_cannot_be_empty = 0x7f0a003d;
		public static final int password_error = 0x7f0a0102;
		public static final int pay_result_callback_msg = 0x7f0a0057;
		public static final int pay_result_tip = 0x7f0a0056;
		public static final int personal_information = 0x7f0a0046;
		public static final int phone = 0x7f0a009d;
		public static final int phone_length_zero = 0x7f0a00ff;
		public static final int phone_number = 0x7f0a00f1;
		public static final int phone_number_error = 0x7f0a00fe;
		public static final int phone_numbers = 0x7f0a00cc;
		public static final int phone_or_email_format_error = 0x7f0a00fc;
		public static final int place_open_account = 0x7f0a00d3;
		public static final int please_choose_location_account = 0x7f0a00d4;
		public static final int please_enter_account_line = 0x7f0a00d6;
		public static final int please_enter_card_number = 0x7f0a00d2;
		public static final int please_enter_new_pass = 0x7f0a00dc;
		public static final int please_input_card_number = 0x7f0a0106;
		public static final int please_input_id_card = 0x7f0a009b;
		public static final int please_input_recharge_money = 0x7f0a0105;
		public static final int please_input_security_code = 0x7f0a0087;
		public static final int please_input_true_name = 0x7f0a0099;
		public static final int pref_key_iat_show = 0x7f0a001e;
		public static final int pref_title_iat_dwa = 0x7f0a0020;
		public static final int pref_title_iat_show = 0x7f0a001f;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0a000d;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0a000f;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f0a000e;
		public static final int pull_to_refresh_pull_label = 0x7f0a000a;
		public static final int pull_to_refresh_refreshing_label = 0x7f0a000c;
		public static final int pull_to_refresh_release_label = 0x7f0a000b;
		public static final int pwd_repwd_not_same = 0x7f0a0103;
		public static final int read_and_agree = 0x7f0a0050;
		public static final int real_name = 0x7f0a0049;
		public static final int real_name_authen = 0x7f0a009c;
		public static final int regist = 0x7f0a00ef;
		public static final int regist_fast = 0x7f0a00e9;
		public static final int registe_invite_code = 0x7f0a00ed;
		public static final int registering = 0x7f0a003e;
		public static final int reserve_information = 0x7f0a0041;
		public static final int reserve_time = 0x7f0a0044;
		public static final int reset_deal_pwd = 0x7f0a00be;
		public static final int reset_login_pwd = 0x7f0a00f5;
		public static final int reset_trad_pass = 0x7f0a00dd;
		public static final int save = 0x7f0a00ce;
		public static final int scan_text = 0x7f0a0040;
		public static final int secrecy = 0x7f0a0095;
		public static final int security_code = 0x7f0a004c;
		public static final int security_code_err = 0x7f0a0101;
		public static final int security_code_null = 0x7f0a0100;
		public static final int select_area = 0x7f0a0042;
		public static final int select_areas = 0x7f0a00c7;
		public static final int select_shop = 0x7f0a0043;
		public static final int selection_radius_multiplier = 0x7f0a0003;
		public static final int send_security_code = 0x7f0a004d;
		public static final int send_security_code_faile = 0x7f0a004f;
		public static final int send_security_code_success = 0x7f0a004e;
		public static final int sex = 0x7f0a0092;
		public static final int soft_update_cancel = 0x7f0a010f;
		public static final int soft_update_info = 0x7f0a010b;
		public static final int soft_update_later = 0x7f0a010d;
		public static final int soft_update_title = 0x7f0a010a;
		public static final int soft_update_updatebtn = 0x7f0a010c;
		public static final int soft_updating = 0x7f0a010e;
		public static final int submit = 0x7f0a00fb;
		public static final int sure = 0x7f0a00d8;
		public static final int sure_authen_name = 0x7f0a0097;
		public static final int text_begin = 0x7f0a0017;
		public static final int text_begin_recognizer = 0x7f0a0018;
		public static final int text_download_success = 0x7f0a001d;
		public static final int text_isr_abnf_hint = 0x7f0a0015;
		public static final int text_size_multiplier_inner = 0x7f0a0008;
		public static final int text_size_multiplier_normal = 0x7f0a0007;
		public static final int text_size_multiplier_outer = 0x7f0a0009;
		public static final int text_tts_source = 0x7f0a0013;
		public static final int text_tts_source_en = 0x7f0a0014;
		public static final int text_understand_hint = 0x7f0a0016;
		public static final int text_upload_contacts = 0x7f0a0019;
		public static final int text_upload_success = 0x7f0a001b;
		public static final int text_upload_userwords = 0x7f0a001a;
		public static final int text_userword_empty = 0x7f0a001c;
		public static final int time_placeholder = 0x7f0a00e0;
		public static final int time_separator = 0x7f0a00e1;
		public static final int title_resetting_gesture_password = 0x7f0a0036;
		public static final int title_setting_gesture_password = 0x7f0a0035;
		public static final int title_unlock_gesture_password = 0x7f0a0034;
		public static final int tow_pwd_error = 0x7f0a0037;
		public static final int trad_password = 0x7f0a00a7;
		public static final int true_name = 0x7f0a0098;
		public static final int uploading_or_shoot = 0x7f0a0045;
		public static final int user_account = 0x7f0a00e2;
		public static final int user_login_pwd = 0x7f0a00e5;
		public static final int user_name = 0x7f0a008c;
		public static final int user_name_or_pwd_err = 0x7f0a00fd;
		public static final int vcode_cannot_be_empty = 0x7f0a003c;
		public static final int verify_phone = 0x7f0a00f0;
		public static final int verify_pwd_error = 0x7f0a0104;
		public static final int weibosdk_demo_toast_auth_canceled = 0x7f0a0071;
		public static final int weibosdk_demo_toast_auth_failed = 0x7f0a0070;
		public static final int weibosdk_demo_toast_auth_success = 0x7f0a006f;
		public static final int weibosdk_demo_toast_obtain_code_failed = 0x7f0a0073;
		public static final int weibosdk_demo_toast_obtain_code_success = 0x7f0a0072;
		public static final int weibosdk_demo_toast_obtain_token_failed = 0x7f0a0075;
		public static final int weibosdk_demo_toast_obtain_token_success = 0x7f0a0074;
		public static final int weibosdk_demo_token_has_existed = 0x7f0a0077;
		public static final int weibosdk_demo_token_to_string_format_1 = 0x7f0a0076;
	}
	public static final class style {
		public static final int AnimBottom = 0x7f0c0009;
		public static final int Animation = 0x7f0c002f;
		public static final int AppBaseTheme = 0x7f0c0001;
		public static final int AppTheme = 0x7f0c000b;
		public static final int CategoryListStyle = 0x7f0c0030;
		public static final int ColorfulButton = 0x7f0c0018;
		public static final int ColorfulButton_Red = 0x7f0c0019;
		public static final int CustomCheckboxTheme = 0x7f0c0015;
		public static final int CustomDialog = 0x7f0c000f;
		public static final int CustomProgressDialog = 0x7f0c0010;
		public static final int CustomProgressStyle = 0x7f0c0011;
		public static final int Dialog = 0x7f0c000e;
		public static final int DialogStyleBottom = 0x7f0c000a;
		public static final int DialogTheme = 0x7f0c0005;
		public static final int DialogWindowTitle = 0x7f0c001d;
		public static final int EditTextEntry = 0x7f0c000d;
		public static final int FilterToggleButton = 0x7f0c0032;
		public static final int FontStyleNormalBlackBig = 0x7f0c0023;
		public static final int FontStyleNormalBlackBiger = 0x7f0c0024;
		public static final int FontStyleNormalBlackMiddle = 0x7f0c0022;
		public static final int FontStyleNormalBlueBig = 0x7f0c002d;
		public static final int FontStyleNormalBlueBiger = 0x7f0c002c;
		public static final int FontStyleNormalBlueMiddle = 0x7f0c002e;
		public static final int FontStyleNormalGrayBig = 0x7f0c0027;
		public static final int FontStyleNormalGrayMiddle = 0x7f0c0026;
		public static final int FontStyleNormalGraySmall = 0x7f0c0025;
		public static final int FontStyleNormalGreenSmall = 0x7f0c0028;
		public static final int FontStyleNormalLightBlackMiddle = 0x7f0c0021;
		public static final int FontStyleNormalLightBlackSmall = 0x7f0c001f;
		public static final int FontStyleNormalLightBlackSmallMiddle = 0x7f0c0020;
		public static final int FontStyleNormalRedBiger = 0x7f0c002a;
		public static final int FontStyleNormalRedSmall = 0x7f0c0029;
		public static final int FontStyleNormalYellowBiger = 0x7f0c002b;
		public static final int MineItemStyle = 0x7f0c0033;
		public static final int NavPage = 0x7f0c0004;
		public static final int RbStyle = 0x7f0c0002;
		public static final int TopbarStyle = 0x7f0c0031;
		public static final int Transparent = 0x7f0c0017;
		public static final int Widget = 0x7f0c0007;
		public static final int Widget_MenuDrawer = 0x7f0c0008;
		public static final int activityAnimation = 0x7f0c000c;
		public static final int commonBtn = 0x7f0c0034;
		public static final int custom_dialog = 0x7f0c0006;
		public static final int dialog_btn = 0x7f0c001b;
		public static final int dialog_tran = 0x7f0c001c;
		public static final int dialog_untran = 0x7f0c001a;
		public static final int divider_horizontal_gray_style = 0x7f0c0013;
		public static final int popWindow_anim_style = 0x7f0c0016;
		public static final int progressBarHorizontal_color = 0x7f0c0003;
		public static final int round_corner_dialog_style = 0x7f0c0012;
		public static final int set_cc_activity_set_background_item_textview_style = 0x7f0c0014;
		public static final int tip_dialog = 0x7f0c001e;

		public static final int roomRatingBar = 0x7f0c0000;
	}
	public static final class styleable {
		/**
		 * Attributes that can be used with a CircleImageView. <p>Includes the following attributes:</p> 
		 * <table><colgroup><col width="25%" /> <col /> </colgroup><tbody> 	<tr><td><code>{@link #CircleImageView_border_color com.ralnoza.co:border_color}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CircleImageView_border_width com.ralnoza.co:border_width}</code></td><td/></tr>
		 * </tbody></table> 
		 * @see #CircleImageView_border_color 
		 * @see #CircleImageView_border_width
		 */
		public static final int[] CircleImageView = { 0x7f010043, 0x7f010044 };
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#border_color}
		 * attribute's value can be found in the {@link #CircleImageView} array.
		 * 
		 * @attr name com.ralnoza.co:border_color
		 */
		public static final int CircleImageView_border_color = 1;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#border_width}
		 * attribute's value can be found in the {@link #CircleImageView} array.
		 * 
		 * @attr name com.ralnoza.co:border_width
		 */
		public static final int CircleImageView_border_width = 0;
		
		/**
		 * Attributes that can be used with a CircleProgressBar. <p>Includes the following attributes:</p> 
		 * <table><colgroup><col width="25%" /> <col /> </colgroup><tbody> 	<tr><td><code>{@link #CircleProgressBar_mlpb_arrow_height com.ralnoza.co:mlpb_arrow_height}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CircleProgressBar_mlpb_arrow_width com.ralnoza.co:mlpb_arrow_width}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CircleProgressBar_mlpb_background_color com.ralnoza.co:mlpb_background_color}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CircleProgressBar_mlpb_enable_circle_background com.ralnoza.co:mlpb_enable_circle_background}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CircleProgressBar_mlpb_inner_radius com.ralnoza.co:mlpb_inner_radius}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CircleProgressBar_mlpb_max com.ralnoza.co:mlpb_max}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CircleProgressBar_mlpb_progress com.ralnoza.co:mlpb_progress}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CircleProgressBar_mlpb_progress_color com.ralnoza.co:mlpb_progress_color}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CircleProgressBar_mlpb_progress_stoke_width com.ralnoza.co:mlpb_progress_stoke_width}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CircleProgressBar_mlpb_progress_text_color com.ralnoza.co:mlpb_progress_text_color}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CircleProgressBar_mlpb_progress_text_size com.ralnoza.co:mlpb_progress_text_size}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CircleProgressBar_mlpb_progress_text_visibility com.ralnoza.co:mlpb_progress_text_visibility}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CircleProgressBar_mlpb_show_arrow com.ralnoza.co:mlpb_show_arrow}</code></td><td></td></tr>
		 * </tbody></table> 
		 * @see #CircleProgressBar_mlpb_arrow_height 
		 * @see #CircleProgressBar_mlpb_arrow_width 
		 * @see #CircleProgressBar_mlpb_background_color 
		 * @see #CircleProgressBar_mlpb_enable_circle_background 
		 * @see #CircleProgressBar_mlpb_inner_radius 
		 * @see #CircleProgressBar_mlpb_max 
		 * @see #CircleProgressBar_mlpb_progress 
		 * @see #CircleProgressBar_mlpb_progress_color 
		 * @see #CircleProgressBar_mlpb_progress_stoke_width 
		 * @see #CircleProgressBar_mlpb_progress_text_color 
		 * @see #CircleProgressBar_mlpb_progress_text_size 
		 * @see #CircleProgressBar_mlpb_progress_text_visibility 
		 * @see #CircleProgressBar_mlpb_show_arrow
		 */
		public static final int[] CircleProgressBar = { 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f };
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mlpb_arrow_height}
		 * attribute's value can be found in the {@link #CircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:mlpb_arrow_height
		 */
		public static final int CircleProgressBar_mlpb_arrow_height = 7;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mlpb_arrow_width}
		 * attribute's value can be found in the {@link #CircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:mlpb_arrow_width
		 */
		public static final int CircleProgressBar_mlpb_arrow_width = 6;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mlpb_background_color}
		 * attribute's value can be found in the {@link #CircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:mlpb_background_color
		 */
		public static final int CircleProgressBar_mlpb_background_color = 1;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mlpb_enable_circle_background}
		 * attribute's value can be found in the {@link #CircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:mlpb_enable_circle_background
		 */
		public static final int CircleProgressBar_mlpb_enable_circle_background = 5;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mlpb_inner_radius}
		 * attribute's value can be found in the {@link #CircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:mlpb_inner_radius
		 */
		public static final int CircleProgressBar_mlpb_inner_radius = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mlpb_max}
		 * attribute's value can be found in the {@link #CircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:mlpb_max
		 */
		public static final int CircleProgressBar_mlpb_max = 9;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mlpb_progress}
		 * attribute's value can be found in the {@link #CircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:mlpb_progress
		 */
		public static final int CircleProgressBar_mlpb_progress = 8;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mlpb_progress_color}
		 * attribute's value can be found in the {@link #CircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:mlpb_progress_color
		 */
		public static final int CircleProgressBar_mlpb_progress_color = 2;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mlpb_progress_stoke_width}
		 * attribute's value can be found in the {@link #CircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:mlpb_progress_stoke_width
		 */
		public static final int CircleProgressBar_mlpb_progress_stoke_width = 3;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mlpb_progress_text_color}
		 * attribute's value can be found in the {@link #CircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:mlpb_progress_text_color
		 */
		public static final int CircleProgressBar_mlpb_progress_text_color = 11;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mlpb_progress_text_size}
		 * attribute's value can be found in the {@link #CircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:mlpb_progress_text_size
		 */
		public static final int CircleProgressBar_mlpb_progress_text_size = 10;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mlpb_progress_text_visibility}
		 * attribute's value can be found in the {@link #CircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:mlpb_progress_text_visibility
		 */
		public static final int CircleProgressBar_mlpb_progress_text_visibility = 12;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mlpb_show_arrow}
		 * attribute's value can be found in the {@link #CircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:mlpb_show_arrow
		 */
		public static final int CircleProgressBar_mlpb_show_arrow = 4;
		
		/**
		 * Attributes that can be used with a CustomImageView. <p>Includes the following attributes:</p> 
		 * <table><colgroup><col width="25%" /> <col /> </colgroup><tbody> 	<tr><td><code>{@link #CustomImageView_borderRadius com.ralnoza.co:borderRadius}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CustomImageView_src com.ralnoza.co:src}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #CustomImageView_type com.ralnoza.co:type}</code></td><td></td></tr>
		 * </tbody></table> 
		 * @see #CustomImageView_borderRadius 
		 * @see #CustomImageView_src 
		 * @see #CustomImageView_type
		 */
		public static final int[] CustomImageView = { 0x7f010010, 0x7f010011, 0x7f010012 };
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#borderRadius}
		 * attribute's value can be found in the {@link #CustomImageView} array.
		 * 
		 * @attr name com.ralnoza.co:borderRadius
		 */
		public static final int CustomImageView_borderRadius = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#src}
		 * attribute's value can be found in the {@link #CustomImageView} array.
		 * 
		 * @attr name com.ralnoza.co:src
		 */
		public static final int CustomImageView_src = 2;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#type}
		 * attribute's value can be found in the {@link #CustomImageView} array.
		 * 
		 * @attr name com.ralnoza.co:type
		 */
		public static final int CustomImageView_type = 1;
		
		/**
		 * Attributes that can be used with a FlowLayout_LayoutParams. <p>Includes the following attributes:</p> 
		 * <table><colgroup><col width="25%" /> <col /> </colgroup><tbody> 	<tr><td><code>{@link #FlowLayout_LayoutParams_layout_horizontalSpacing com.ralnoza.co:layout_horizontalSpacing}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #FlowLayout_LayoutParams_layout_newLine com.ralnoza.co:layout_newLine}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #FlowLayout_LayoutParams_layout_verticalSpacing com.ralnoza.co:layout_verticalSpacing}</code></td><td></td></tr>
		 * </tbody></table> 
		 * @see #FlowLayout_LayoutParams_layout_horizontalSpacing 
		 * @see #FlowLayout_LayoutParams_layout_newLine 
		 * @see #FlowLayout_LayoutParams_layout_verticalSpacing
		 */
		public static final int[] FlowLayout_LayoutParams = { 0x7f01000d, 0x7f01000e, 0x7f01000f };
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#layout_horizontalSpacing}
		 * attribute's value can be found in the {@link #FlowLayout_LayoutParams} array.
		 * 
		 * @attr name com.ralnoza.co:layout_horizontalSpacing
		 */
		public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#layout_newLine}
		 * attribute's value can be found in the {@link #FlowLayout_LayoutParams} array.
		 * 
		 * @attr name com.ralnoza.co:layout_newLine
		 */
		public static final int FlowLayout_LayoutParams_layout_newLine = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#layout_verticalSpacing}
		 * attribute's value can be found in the {@link #FlowLayout_LayoutParams} array.
		 * 
		 * @attr name com.ralnoza.co:layout_verticalSpacing
		 */
		public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
		
		/**
		 * Attributes that can be used with a FlowLayout. <p>Includes the following attributes:</p> 
		 * <table><colgroup><col width="25%" /> <col /> </colgroup><tbody> 	<tr><td><code>{@link #FlowLayout_debugDraw com.ralnoza.co:debugDraw}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #FlowLayout_horizontalSpacing com.ralnoza.co:horizontalSpacing}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #FlowLayout_orientation com.ralnoza.co:orientation}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #FlowLayout_verticalSpacing com.ralnoza.co:verticalSpacing}</code></td><td></td></tr>
		 * </tbody></table> 
		 * @see #FlowLayout_debugDraw 
		 * @see #FlowLayout_horizontalSpacing 
		 * @see #FlowLayout_orientation 
		 * @see #FlowLayout_verticalSpacing
		 */
		public static final int[] FlowLayout = { 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c };
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#debugDraw}
		 * attribute's value can be found in the {@link #FlowLayout} array.
		 * 
		 * @attr name com.ralnoza.co:debugDraw
		 */
		public static final int FlowLayout_debugDraw = 3;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#horizontalSpacing}
		 * attribute's value can be found in the {@link #FlowLayout} array.
		 * 
		 * @attr name com.ralnoza.co:horizontalSpacing
		 */
		public static final int FlowLayout_horizontalSpacing = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#orientation}
		 * attribute's value can be found in the {@link #FlowLayout} array.
		 * 
		 * @attr name com.ralnoza.co:orientation
		 */
		public static final int FlowLayout_orientation = 2;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#verticalSpacing}
		 * attribute's value can be found in the {@link #FlowLayout} array.
		 * 
		 * @attr name com.ralnoza.co:verticalSpacing
		 */
		public static final int FlowLayout_verticalSpacing = 1;
		
		/**
		 * Attributes that can be used with a LStarRatingBar. <p>Includes the following attributes:</p> 
		 * <table><colgroup><col width="25%" /> <col /> </colgroup><tbody> 	<tr><td><code>{@link #LStarRatingBar_animationEffect com.ralnoza.co:animationEffect}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #LStarRatingBar_starSelected com.ralnoza.co:starSelected}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #LStarRatingBar_starSelectedNum com.ralnoza.co:starSelectedNum}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #LStarRatingBar_starUnselect com.ralnoza.co:starUnselect}</code></td><td></td></tr>
		 * </tbody></table> 
		 * @see #LStarRatingBar_animationEffect 
		 * @see #LStarRatingBar_starSelected 
		 * @see #LStarRatingBar_starSelectedNum 
		 * @see #LStarRatingBar_starUnselect
		 */
		public static final int[] LStarRatingBar = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003 };
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#animationEffect}
		 * attribute's value can be found in the {@link #LStarRatingBar} array.
		 * 
		 * @attr name com.ralnoza.co:animationEffect
		 */
		public static final int LStarRatingBar_animationEffect = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#starSelected}
		 * attribute's value can be found in the {@link #LStarRatingBar} array.
		 * 
		 * @attr name com.ralnoza.co:starSelected
		 */
		public static final int LStarRatingBar_starSelected = 2;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#starSelectedNum}
		 * attribute's value can be found in the {@link #LStarRatingBar} array.
		 * 
		 * @attr name com.ralnoza.co:starSelectedNum
		 */
		public static final int LStarRatingBar_starSelectedNum = 3;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#starUnselect}
		 * attribute's value can be found in the {@link #LStarRatingBar} array.
		 * 
		 * @attr name com.ralnoza.co:starUnselect
		 */
		public static final int LStarRatingBar_starUnselect = 1;
		
		/**
		 * Attributes that can be used with a LoadingView. <p>Includes the following attributes:</p> 
		 * <table><colgroup><col width="25%" /> <col /> </colgroup><tbody> 	<tr><td><code>{@link #LoadingView_loadingText com.ralnoza.co:loadingText}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #LoadingView_loadingTextAppearance com.ralnoza.co:loadingTextAppearance}</code></td><td></td></tr>
		 * </tbody></table> 
		 * @see #LoadingView_loadingText 
		 * @see #LoadingView_loadingTextAppearance
		 */
		public static final int[] LoadingView = { 0x7f010030, 0x7f010031 };
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#loadingText}
		 * attribute's value can be found in the {@link #LoadingView} array.
		 * 
		 * @attr name com.ralnoza.co:loadingText
		 */
		public static final int LoadingView_loadingText = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#loadingTextAppearance}
		 * attribute's value can be found in the {@link #LoadingView} array.
		 * 
		 * @attr name com.ralnoza.co:loadingTextAppearance
		 */
		public static final int LoadingView_loadingTextAppearance = 1;
		
		/**
		 * Attributes that can be used with a MLImageView. <p>Includes the following attributes:</p> 
		 * <table><colgroup><col width="25%" /> <col /> </colgroup><tbody> 	<tr><td><code>{@link #MLImageView_border_colors com.ralnoza.co:border_colors}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MLImageView_border_widths com.ralnoza.co:border_widths}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MLImageView_press_alpha com.ralnoza.co:press_alpha}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MLImageView_press_color com.ralnoza.co:press_color}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MLImageView_radius com.ralnoza.co:radius}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MLImageView_shape_type com.ralnoza.co:shape_type}</code></td><td></td></tr>
		 * </tbody></table> 
		 * @see #MLImageView_border_colors 
		 * @see #MLImageView_border_widths 
		 * @see #MLImageView_press_alpha 
		 * @see #MLImageView_press_color 
		 * @see #MLImageView_radius 
		 * @see #MLImageView_shape_type
		 */
		public static final int[] MLImageView = { 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018 };
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#border_colors}
		 * attribute's value can be found in the {@link #MLImageView} array.
		 * 
		 * @attr name com.ralnoza.co:border_colors
		 */
		public static final int MLImageView_border_colors = 4;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#border_widths}
		 * attribute's value can be found in the {@link #MLImageView} array.
		 * 
		 * @attr name com.ralnoza.co:border_widths
		 */
		public static final int MLImageView_border_widths = 3;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#press_alpha}
		 * attribute's value can be found in the {@link #MLImageView} array.
		 * 
		 * @attr name com.ralnoza.co:press_alpha
		 */
		public static final int MLImageView_press_alpha = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#press_color}
		 * attribute's value can be found in the {@link #MLImageView} array.
		 * 
		 * @attr name com.ralnoza.co:press_color
		 */
		public static final int MLImageView_press_color = 1;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#radius}
		 * attribute's value can be found in the {@link #MLImageView} array.
		 * 
		 * @attr name com.ralnoza.co:radius
		 */
		public static final int MLImageView_radius = 2;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#shape_type}
		 * attribute's value can be found in the {@link #MLImageView} array.
		 * 
		 * @attr name com.ralnoza.co:shape_type
		 */
		public static final int MLImageView_shape_type = 5;
		
		/**
		 * Attributes that can be used with a MenuDrawer. <p>Includes the following attributes:</p> 
		 * <table><colgroup><col width="25%" /> <col /> </colgroup><tbody> 	<tr><td><code>{@link #MenuDrawer_mdActiveIndicator com.ralnoza.co:mdActiveIndicator}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdAllowIndicatorAnimation com.ralnoza.co:mdAllowIndicatorAnimation}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdContentBackground com.ralnoza.co:mdContentBackground}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdDrawOverlay com.ralnoza.co:mdDrawOverlay}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdDrawerClosedUpContentDescription com.ralnoza.co:mdDrawerClosedUpContentDescription}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdDrawerOpenUpContentDescription com.ralnoza.co:mdDrawerOpenUpContentDescription}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdDropShadow com.ralnoza.co:mdDropShadow}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdDropShadowColor com.ralnoza.co:mdDropShadowColor}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdDropShadowEnabled com.ralnoza.co:mdDropShadowEnabled}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdDropShadowSize com.ralnoza.co:mdDropShadowSize}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdMaxAnimationDuration com.ralnoza.co:mdMaxAnimationDuration}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdMenuBackground com.ralnoza.co:mdMenuBackground}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdMenuSize com.ralnoza.co:mdMenuSize}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdPosition com.ralnoza.co:mdPosition}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdSlideDrawable com.ralnoza.co:mdSlideDrawable}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #MenuDrawer_mdTouchBezelSize com.ralnoza.co:mdTouchBezelSize}</code></td><td></td></tr>
		 * </tbody></table> 
		 * @see #MenuDrawer_mdActiveIndicator 
		 * @see #MenuDrawer_mdAllowIndicatorAnimation 
		 * @see #MenuDrawer_mdContentBackground 
		 * @see #MenuDrawer_mdDrawOverlay 
		 * @see #MenuDrawer_mdDrawerClosedUpContentDescription 
		 * @see #MenuDrawer_mdDrawerOpenUpContentDescription 
		 * @see #MenuDrawer_mdDropShadow 
		 * @see #MenuDrawer_mdDropShadowColor 
		 * @see #MenuDrawer_mdDropShadowEnabled 
		 * @see #MenuDrawer_mdDropShadowSize 
		 * @see #MenuDrawer_mdMaxAnimationDuration 
		 * @see #MenuDrawer_mdMenuBackground 
		 * @see #MenuDrawer_mdMenuSize 
		 * @see #MenuDrawer_mdPosition 
		 * @see #MenuDrawer_mdSlideDrawable 
		 * @see #MenuDrawer_mdTouchBezelSize
		 */
		public static final int[] MenuDrawer = { 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042 };
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdActiveIndicator}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdActiveIndicator
		 */
		public static final int MenuDrawer_mdActiveIndicator = 3;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdAllowIndicatorAnimation}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdAllowIndicatorAnimation
		 */
		public static final int MenuDrawer_mdAllowIndicatorAnimation = 9;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdContentBackground}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdContentBackground
		 */
		public static final int MenuDrawer_mdContentBackground = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdDrawOverlay}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdDrawOverlay
		 */
		public static final int MenuDrawer_mdDrawOverlay = 14;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdDrawerClosedUpContentDescription}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdDrawerClosedUpContentDescription
		 */
		public static final int MenuDrawer_mdDrawerClosedUpContentDescription = 13;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdDrawerOpenUpContentDescription}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdDrawerOpenUpContentDescription
		 */
		public static final int MenuDrawer_mdDrawerOpenUpContentDescription = 12;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdDropShadow}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdDropShadow
		 */
		public static final int MenuDrawer_mdDropShadow = 7;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdDropShadowColor}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdDropShadowColor
		 */
		public static final int MenuDrawer_mdDropShadowColor = 6;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdDropShadowEnabled}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdDropShadowEnabled
		 */
		public static final int MenuDrawer_mdDropShadowEnabled = 4;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdDropShadowSize}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdDropShadowSize
		 */
		public static final int MenuDrawer_mdDropShadowSize = 5;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdMaxAnimationDuration}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdMaxAnimationDuration
		 */
		public static final int MenuDrawer_mdMaxAnimationDuration = 10;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdMenuBackground}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdMenuBackground
		 */
		public static final int MenuDrawer_mdMenuBackground = 1;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdMenuSize}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdMenuSize
		 */
		public static final int MenuDrawer_mdMenuSize = 2;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdPosition}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdPosition
		 */
		public static final int MenuDrawer_mdPosition = 15;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdSlideDrawable}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdSlideDrawable
		 */
		public static final int MenuDrawer_mdSlideDrawable = 11;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#mdTouchBezelSize}
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		 * 
		 * @attr name com.ralnoza.co:mdTouchBezelSize
		 */
		public static final int MenuDrawer_mdTouchBezelSize = 8;
		
		/**
		 * Attributes that can be used with a PullToRefresh. <p>Includes the following attributes:</p> 
		 * <table><colgroup><col width="25%" /> <col /> </colgroup><tbody> 	<tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.ralnoza.co:ptrAdapterViewBackground}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.ralnoza.co:ptrAnimationStyle}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrDrawable com.ralnoza.co:ptrDrawable}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.ralnoza.co:ptrDrawableBottom}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.ralnoza.co:ptrDrawableEnd}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.ralnoza.co:ptrDrawableStart}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.ralnoza.co:ptrDrawableTop}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.ralnoza.co:ptrHeaderBackground}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.ralnoza.co:ptrHeaderSubTextColor}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.ralnoza.co:ptrHeaderTextAppearance}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.ralnoza.co:ptrHeaderTextColor}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.ralnoza.co:ptrListViewExtrasEnabled}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrMode com.ralnoza.co:ptrMode}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrOverScroll com.ralnoza.co:ptrOverScroll}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.ralnoza.co:ptrRefreshableViewBackground}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.ralnoza.co:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.ralnoza.co:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.ralnoza.co:ptrShowIndicator}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.ralnoza.co:ptrSubHeaderTextAppearance}</code></td><td></td></tr>
		 * </tbody></table> 
		 * @see #PullToRefresh_ptrAdapterViewBackground 
		 * @see #PullToRefresh_ptrAnimationStyle 
		 * @see #PullToRefresh_ptrDrawable 
		 * @see #PullToRefresh_ptrDrawableBottom 
		 * @see #PullToRefresh_ptrDrawableEnd 
		 * @see #PullToRefresh_ptrDrawableStart 
		 * @see #PullToRefresh_ptrDrawableTop 
		 * @see #PullToRefresh_ptrHeaderBackground 
		 * @see #PullToRefresh_ptrHeaderSubTextColor 
		 * @see #PullToRefresh_ptrHeaderTextAppearance 
		 * @see #PullToRefresh_ptrHeaderTextColor 
		 * @see #PullToRefresh_ptrListViewExtrasEnabled 
		 * @see #PullToRefresh_ptrMode 
		 * @see #PullToRefresh_ptrOverScroll 
		 * @see #PullToRefresh_ptrRefreshableViewBackground 
		 * @see #PullToRefresh_ptrRotateDrawableWhilePulling 
		 * @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled 
		 * @see #PullToRefresh_ptrShowIndicator 
		 * @see #PullToRefresh_ptrSubHeaderTextAppearance
		 */
		public static final int[] PullToRefresh = { 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057 };
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrAdapterViewBackground}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrAdapterViewBackground
		 */
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrAnimationStyle}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrAnimationStyle
		 */
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrDrawable}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrDrawable
		 */
		public static final int PullToRefresh_ptrDrawable = 6;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrDrawableBottom}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrDrawableBottom
		 */
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrDrawableEnd}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrDrawableEnd
		 */
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrDrawableStart}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrDrawableStart
		 */
		public static final int PullToRefresh_ptrDrawableStart = 7;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrDrawableTop}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrDrawableTop
		 */
		public static final int PullToRefresh_ptrDrawableTop = 17;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrHeaderBackground}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrHeaderBackground
		 */
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrHeaderSubTextColor}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrHeaderSubTextColor
		 */
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrHeaderTextAppearance}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrHeaderTextAppearance
		 */
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrHeaderTextColor}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrHeaderTextColor
		 */
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrListViewExtrasEnabled}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrListViewExtrasEnabled
		 */
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrMode}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrMode
		 */
		public static final int PullToRefresh_ptrMode = 4;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrOverScroll}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrOverScroll
		 */
		public static final int PullToRefresh_ptrOverScroll = 9;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrRefreshableViewBackground}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrRefreshableViewBackground
		 */
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrRotateDrawableWhilePulling}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrRotateDrawableWhilePulling
		 */
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrScrollingWhileRefreshingEnabled}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrScrollingWhileRefreshingEnabled
		 */
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrShowIndicator}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrShowIndicator
		 */
		public static final int PullToRefresh_ptrShowIndicator = 5;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#ptrSubHeaderTextAppearance}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name com.ralnoza.co:ptrSubHeaderTextAppearance
		 */
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		
		/**
		 * Attributes that can be used with a SVCircleProgressBar. <p>Includes the following attributes:</p> 
		 * <table><colgroup><col width="25%" /> <col /> </colgroup><tbody> 	<tr><td><code>{@link #SVCircleProgressBar_max com.ralnoza.co:max}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #SVCircleProgressBar_roundColor com.ralnoza.co:roundColor}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #SVCircleProgressBar_roundProgressColor com.ralnoza.co:roundProgressColor}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #SVCircleProgressBar_roundWidth com.ralnoza.co:roundWidth}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #SVCircleProgressBar_style com.ralnoza.co:style}</code></td><td></td></tr>
		 * </tbody></table> 
		 * @see #SVCircleProgressBar_max 
		 * @see #SVCircleProgressBar_roundColor 
		 * @see #SVCircleProgressBar_roundProgressColor 
		 * @see #SVCircleProgressBar_roundWidth 
		 * @see #SVCircleProgressBar_style
		 */
		public static final int[] SVCircleProgressBar = { 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008 };
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#max}
		 * attribute's value can be found in the {@link #SVCircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:max
		 */
		public static final int SVCircleProgressBar_max = 3;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#roundColor}
		 * attribute's value can be found in the {@link #SVCircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:roundColor
		 */
		public static final int SVCircleProgressBar_roundColor = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#roundProgressColor}
		 * attribute's value can be found in the {@link #SVCircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:roundProgressColor
		 */
		public static final int SVCircleProgressBar_roundProgressColor = 1;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#roundWidth}
		 * attribute's value can be found in the {@link #SVCircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:roundWidth
		 */
		public static final int SVCircleProgressBar_roundWidth = 2;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#style}
		 * attribute's value can be found in the {@link #SVCircleProgressBar} array.
		 * 
		 * @attr name com.ralnoza.co:style
		 */
		public static final int SVCircleProgressBar_style = 4;
		
		/**
		 * Attributes that can be used with a SelectableRoundedImageView. <p>Includes the following attributes:</p> 
		 * <table><colgroup><col width="25%" /> <col /> </colgroup><tbody> 	<tr><td><code>{@link #SelectableRoundedImageView_android_scaleType android:scaleType}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #SelectableRoundedImageView_sriv_border_color com.ralnoza.co:sriv_border_color}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #SelectableRoundedImageView_sriv_border_width com.ralnoza.co:sriv_border_width}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #SelectableRoundedImageView_sriv_left_bottom_corner_radius com.ralnoza.co:sriv_left_bottom_corner_radius}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #SelectableRoundedImageView_sriv_left_top_corner_radius com.ralnoza.co:sriv_left_top_corner_radius}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #SelectableRoundedImageView_sriv_oval com.ralnoza.co:sriv_oval}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #SelectableRoundedImageView_sriv_right_bottom_corner_radius com.ralnoza.co:sriv_right_bottom_corner_radius}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #SelectableRoundedImageView_sriv_right_top_corner_radius com.ralnoza.co:sriv_right_top_corner_radius}</code></td><td></td></tr>
		 * </tbody></table> 
		 * @see #SelectableRoundedImageView_android_scaleType 
		 * @see #SelectableRoundedImageView_sriv_border_color 
		 * @see #SelectableRoundedImageView_sriv_border_width 
		 * @see #SelectableRoundedImageView_sriv_left_bottom_corner_radius 
		 * @see #SelectableRoundedImageView_sriv_left_top_corner_radius 
		 * @see #SelectableRoundedImageView_sriv_oval 
		 * @see #SelectableRoundedImageView_sriv_right_bottom_corner_radius 
		 * @see #SelectableRoundedImageView_sriv_right_top_corner_radius
		 */
		public static final int[] SelectableRoundedImageView = { 0x0101011d, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f };
		
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#scaleType}
		 * attribute's value can be found in the {@link #SelectableRoundedImageView} array.
		 * 
		 * @attr name android:scaleType
		 */
		public static final int SelectableRoundedImageView_android_scaleType = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#sriv_border_color}
		 * attribute's value can be found in the {@link #SelectableRoundedImageView} array.
		 * 
		 * @attr name com.ralnoza.co:sriv_border_color
		 */
		public static final int SelectableRoundedImageView_sriv_border_color = 6;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#sriv_border_width}
		 * attribute's value can be found in the {@link #SelectableRoundedImageView} array.
		 * 
		 * @attr name com.ralnoza.co:sriv_border_width
		 */
		public static final int SelectableRoundedImageView_sriv_border_width = 5;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#sriv_left_bottom_corner_radius}
		 * attribute's value can be found in the {@link #SelectableRoundedImageView} array.
		 * 
		 * @attr name com.ralnoza.co:sriv_left_bottom_corner_radius
		 */
		public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#sriv_left_top_corner_radius}
		 * attribute's value can be found in the {@link #SelectableRoundedImageView} array.
		 * 
		 * @attr name com.ralnoza.co:sriv_left_top_corner_radius
		 */
		public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 1;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#sriv_oval}
		 * attribute's value can be found in the {@link #SelectableRoundedImageView} array.
		 * 
		 * @attr name com.ralnoza.co:sriv_oval
		 */
		public static final int SelectableRoundedImageView_sriv_oval = 7;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#sriv_right_bottom_corner_radius}
		 * attribute's value can be found in the {@link #SelectableRoundedImageView} array.
		 * 
		 * @attr name com.ralnoza.co:sriv_right_bottom_corner_radius
		 */
		public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 4;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#sriv_right_top_corner_radius}
		 * attribute's value can be found in the {@link #SelectableRoundedImageView} array.
		 * 
		 * @attr name com.ralnoza.co:sriv_right_top_corner_radius
		 */
		public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 2;
		
		/**
		 * Attributes that can be used with a XCRoundRectImageView. <p>Includes the following attributes:</p> 
		 * <table><colgroup><col width="25%" /> <col /> </colgroup><tbody> 	<tr><td><code>{@link #XCRoundRectImageView_borderRadius com.ralnoza.co:borderRadius}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #XCRoundRectImageView_type com.ralnoza.co:type}</code></td><td></td></tr>
		 * </tbody></table> 
		 * @see #XCRoundRectImageView_borderRadius 
		 * @see #XCRoundRectImageView_type
		 */
		public static final int[] XCRoundRectImageView = { 0x7f010010, 0x7f010011 };
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#borderRadius}
		 * attribute's value can be found in the {@link #XCRoundRectImageView} array.
		 * 
		 * @attr name com.ralnoza.co:borderRadius
		 */
		public static final int XCRoundRectImageView_borderRadius = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#type}
		 * attribute's value can be found in the {@link #XCRoundRectImageView} array.
		 * 
		 * @attr name com.ralnoza.co:type
		 */
		public static final int XCRoundRectImageView_type = 1;
		
		/**
		 * Attributes that can be used with a monindicator. <p>Includes the following attributes:</p> 
		 * <table><colgroup><col width="25%" /> <col /> </colgroup><tbody> 	<tr><td><code>{@link #monindicator_circleRadius com.ralnoza.co:circleRadius}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #monindicator_circleSpacing com.ralnoza.co:circleSpacing}</code></td><td></td></tr>
		 *	<tr><td><code>{@link #monindicator_cycle com.ralnoza.co:cycle}</code></td><td></td></tr>
		 * </tbody></table> 
		 * @see #monindicator_circleRadius 
		 * @see #monindicator_circleSpacing 
		 * @see #monindicator_cycle
		 */
		public static final int[] monindicator = { 0x7f010020, 0x7f010021, 0x7f010022 };
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#circleRadius}
		 * attribute's value can be found in the {@link #monindicator} array.
		 * 
		 * @attr name com.ralnoza.co:circleRadius
		 */
		public static final int monindicator_circleRadius = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#circleSpacing}
		 * attribute's value can be found in the {@link #monindicator} array.
		 * 
		 * @attr name com.ralnoza.co:circleSpacing
		 */
		public static final int monindicator_circleSpacing = 1;
		
		/**
		 * <p>This symbol is the offset where the {@link com.ralnoza.co.R.attr#cycle}
		 * attribute's value can be found in the {@link #monindicator} array.
		 * 
		 * @attr name com.ralnoza.co:cycle
		 */
		public static final int monindicator_cycle = 2;
	}
}
