package com.dravotec.dravotec;

public final class R {
	public static final class anim {
		/** Standard fade in animation. */
		public static final int alpha_fade_in = 0x7f040000;
		/** Standard fade out animation. */
		public static final int alpha_fade_out = 0x7f040001;
		public static final int burst_gif = 0x7f040002;
		/** Fade in animation for cards. */
		public static final int card_alpha_fade_in = 0x7f040003;
		/** Fade out animation for cards. */
		public static final int card_alpha_fade_out = 0x7f040004;
		/** Scaling down animation for scene buttons on choose scene. */
		public static final int choose_scene_button_scale_down = 0x7f040005;
		/** Scaling up animation for scene buttons on choose scene. */
		public static final int choose_scene_button_scale_up = 0x7f040006;
		/** Standard fade in animation for tinting image on choose scene. */
		public static final int choose_scene_tint_alpha_fade_in = 0x7f040007;
		/** Standard fade out animation for tinting image on choose scene. */
		public static final int choose_scene_tint_alpha_fade_out = 0x7f040008;
		public static final int flap_scale_up = 0x7f040009;
		/** Scaling down animation for scene buttons on home. */
		public static final int home_buttons_scale_down = 0x7f04000a;
		/** Scaling up animation for scene buttons on home. */
		public static final int home_buttons_scale_up = 0x7f04000b;
	}
	public static final class attr {
	}
	public static final class drawable {
		public static final int agflap_bg = 0x7f020000;
		public static final int agflap_flap1 = 0x7f020001;
		public static final int agflap_flap2 = 0x7f020002;
		public static final int agflap_flap3 = 0x7f020003;
		public static final int agflap_flap4 = 0x7f020004;
		public static final int alliegator1 = 0x7f020005;
		public static final int alliegator2 = 0x7f020006;
		public static final int alliegator3 = 0x7f020007;
		public static final int alliegator4 = 0x7f020008;
		public static final int alliegator5 = 0x7f020009;
		public static final int alliegator6 = 0x7f02000a;
		public static final int alliegator_puzzle = 0x7f02000b;
		public static final int alliegator_puzzle_white = 0x7f02000c;
		public static final int barneybackhoe1 = 0x7f02000d;
		public static final int barneybackhoe2 = 0x7f02000e;
		public static final int barneybackhoe3 = 0x7f02000f;
		public static final int barneybackhoe4 = 0x7f020010;
		public static final int barneybackhoe5 = 0x7f020011;
		public static final int barneybackhoe6 = 0x7f020012;
		public static final int barneybackhoe_puzzle = 0x7f020013;
		public static final int barneybackhoe_puzzle_white = 0x7f020014;
		public static final int burst0001 = 0x7f020015;
		public static final int burst0002 = 0x7f020016;
		public static final int burst0003 = 0x7f020017;
		public static final int burst0004 = 0x7f020018;
		public static final int burst0005 = 0x7f020019;
		public static final int button_choose_char_allie = 0x7f02001a;
		public static final int button_choose_char_barney = 0x7f02001b;
		public static final int button_choose_char_corey = 0x7f02001c;
		public static final int button_choose_char_eddie = 0x7f02001d;
		public static final int button_choose_char_grady = 0x7f02001e;
		public static final int button_choose_char_johnny = 0x7f02001f;
		public static final int button_choose_char_luke = 0x7f020020;
		public static final int button_choose_char_qa = 0x7f020021;
		public static final int button_choose_char_zero = 0x7f020022;
		public static final int button_choose_puzzle_allie = 0x7f020023;
		public static final int button_choose_puzzle_barney = 0x7f020024;
		public static final int button_choose_puzzle_corey = 0x7f020025;
		public static final int button_choose_puzzle_eddie = 0x7f020026;
		public static final int button_choose_puzzle_grady = 0x7f020027;
		public static final int button_choose_puzzle_johnny = 0x7f020028;
		public static final int button_main_back = 0x7f020029;
		public static final int button_main_home = 0x7f02002a;
		public static final int button_sticker_save = 0x7f02002b;
		public static final int button_title_characters = 0x7f02002c;
		public static final int button_title_lift = 0x7f02002d;
		public static final int button_title_memory = 0x7f02002e;
		public static final int button_title_puzzle = 0x7f02002f;
		public static final int charpage_allie1 = 0x7f020030;
		public static final int charpage_allie2 = 0x7f020031;
		public static final int charpage_barney1 = 0x7f020032;
		public static final int charpage_barney2 = 0x7f020033;
		public static final int charpage_corey1 = 0x7f020034;
		public static final int charpage_corey2 = 0x7f020035;
		public static final int charpage_eddie1 = 0x7f020036;
		public static final int charpage_eddie2 = 0x7f020037;
		public static final int charpage_grady1 = 0x7f020038;
		public static final int charpage_grady2 = 0x7f020039;
		public static final int charpage_johnny1 = 0x7f02003a;
		public static final int charpage_johnny2 = 0x7f02003b;
		public static final int charpage_luke1 = 0x7f02003c;
		public static final int charpage_luke2 = 0x7f02003d;
		public static final int charpage_zero1 = 0x7f02003e;
		public static final int charpage_zero2 = 0x7f02003f;
		public static final int choosecharag_bg = 0x7f020040;
		public static final int choosecharcon_bg = 0x7f020041;
		public static final int choosepuzag_bg = 0x7f020042;
		public static final int choosepuzag_title = 0x7f020043;
		public static final int choosepuzcon_bg = 0x7f020044;
		public static final int choosepuzcon_title = 0x7f020045;
		/** Scene tile background for agriculture. Used for tinting huge image of dozer/combine. */
		public static final int choosescene_ag = 0x7f020046;
		/** The background with the gradient. */
		public static final int choosescene_bg = 0x7f020047;
		/** Scene tile background for construction. Used for tinting huge image of dozer/combine. */
		public static final int choosescene_construct = 0x7f020048;
		/** Drawable of the text "Choose a Scene". Appears on Choose Scene. */
		public static final int choosescene_title = 0x7f020049;
		public static final int conflap_bg = 0x7f02004a;
		public static final int conflap_flap1 = 0x7f02004b;
		public static final int conflap_flap2 = 0x7f02004c;
		public static final int conflap_flap3 = 0x7f02004d;
		public static final int conflap_flap4 = 0x7f02004e;
		public static final int coreycombine1 = 0x7f02004f;
		public static final int coreycombine2 = 0x7f020050;
		public static final int coreycombine3 = 0x7f020051;
		public static final int coreycombine4 = 0x7f020052;
		public static final int coreycombine5 = 0x7f020053;
		public static final int coreycombine6 = 0x7f020054;
		public static final int coreycombine_puzzle = 0x7f020055;
		public static final int coreycombine_puzzle_white = 0x7f020056;
		public static final int eddieexcavator1 = 0x7f020057;
		public static final int eddieexcavator2 = 0x7f020058;
		public static final int eddieexcavator3 = 0x7f020059;
		public static final int eddieexcavator4 = 0x7f02005a;
		public static final int eddieexcavator5 = 0x7f02005b;
		public static final int eddieexcavator6 = 0x7f02005c;
		public static final int eddieexcavator_puzzle = 0x7f02005d;
		public static final int eddieexcavator_puzzle_white = 0x7f02005e;
		public static final int favoritebtn1 = 0x7f02005f;
		public static final int favoritebtn2 = 0x7f020060;
		public static final int gradygrader1 = 0x7f020061;
		public static final int gradygrader2 = 0x7f020062;
		public static final int gradygrader3 = 0x7f020063;
		public static final int gradygrader4 = 0x7f020064;
		public static final int gradygrader5 = 0x7f020065;
		public static final int gradygrader6 = 0x7f020066;
		public static final int gradygrader_puzzle = 0x7f020067;
		public static final int gradygrader_puzzle_white = 0x7f020068;
		public static final int ic_launcher = 0x7f020069;
		/** Transparent icon. */
		public static final int icon = 0x7f02006a;
		/** Border drawable. */
		public static final int jd_border = 0x7f02006b;
		public static final int johnnytractor1 = 0x7f02006c;
		public static final int johnnytractor2 = 0x7f02006d;
		public static final int johnnytractor3 = 0x7f02006e;
		public static final int johnnytractor4 = 0x7f02006f;
		public static final int johnnytractor5 = 0x7f020070;
		public static final int johnnytractor6 = 0x7f020071;
		public static final int johnnytractor_puzzle = 0x7f020072;
		public static final int johnnytractor_puzzle_ios = 0x7f020073;
		public static final int johnnytractor_puzzle_white = 0x7f020074;
		public static final int johnnytractor_puzzle_white_ios = 0x7f020075;
		public static final int mainbtn_back2 = 0x7f020076;
		public static final int mainbtn_home = 0x7f020077;
		public static final int mainbtn_home2 = 0x7f020078;
		public static final int mainbtns_back = 0x7f020079;
		public static final int memoryag_bg = 0x7f02007a;
		public static final int memoryag_card1 = 0x7f02007b;
		public static final int memoryag_card2 = 0x7f02007c;
		public static final int memoryag_card2b = 0x7f02007d;
		public static final int memoryag_card3 = 0x7f02007e;
		public static final int memoryag_card3b = 0x7f02007f;
		public static final int memoryag_card4 = 0x7f020080;
		public static final int memoryag_card4b = 0x7f020081;
		public static final int memoryag_card5 = 0x7f020082;
		public static final int memoryag_card5b = 0x7f020083;
		public static final int memoryag_card6 = 0x7f020084;
		public static final int memoryag_card6b = 0x7f020085;
		public static final int memorycon_bg = 0x7f020086;
		public static final int memorycon_card1 = 0x7f020087;
		public static final int memorycon_card2 = 0x7f020088;
		public static final int memorycon_card2b = 0x7f020089;
		public static final int memorycon_card3 = 0x7f02008a;
		public static final int memorycon_card3b = 0x7f02008b;
		public static final int memorycon_card4 = 0x7f02008c;
		public static final int memorycon_card4b = 0x7f02008d;
		public static final int memorycon_card5 = 0x7f02008e;
		public static final int memorycon_card5b = 0x7f02008f;
		public static final int memorycon_card6 = 0x7f020090;
		public static final int memorycon_card6b = 0x7f020091;
		public static final int puz_barney1 = 0x7f020092;
		public static final int puz_barney2 = 0x7f020093;
		public static final int puz_eddie1 = 0x7f020094;
		public static final int puz_eddie2 = 0x7f020095;
		public static final int puz_grady1 = 0x7f020096;
		public static final int puz_grady2 = 0x7f020097;
		public static final int puzpage_allie1 = 0x7f020098;
		public static final int puzpage_allie2 = 0x7f020099;
		public static final int puzpage_corey1 = 0x7f02009a;
		public static final int puzpage_corey2 = 0x7f02009b;
		public static final int puzpage_johnny1 = 0x7f02009c;
		public static final int puzpage_johnny2 = 0x7f02009d;
		public static final int puzzle_ag_base = 0x7f02009e;
		public static final int puzzle_con_base = 0x7f02009f;
		public static final int saved_iphoneret = 0x7f0200a0;
		public static final int scrollbase = 0x7f0200a1;
		public static final int scrollbase_center = 0x7f0200a2;
		public static final int scrollbase_left = 0x7f0200a3;
		public static final int scrollbase_right = 0x7f0200a4;
		public static final int scrollbg = 0x7f0200a5;
		public static final int scrollbg_left = 0x7f0200a6;
		public static final int scrollbg_right = 0x7f0200a7;
		public static final int scrollhandle = 0x7f0200a8;
		public static final int scrollhandle_padded = 0x7f0200a9;
		public static final int splash = 0x7f0200aa;
		public static final int splash_568h = 0x7f0200ab;
		public static final int sticker_1 = 0x7f0200ac;
		public static final int sticker_10 = 0x7f0200ad;
		public static final int sticker_10_thumb = 0x7f0200ae;
		public static final int sticker_11 = 0x7f0200af;
		public static final int sticker_11_thumb = 0x7f0200b0;
		public static final int sticker_12 = 0x7f0200b1;
		public static final int sticker_12_thumb = 0x7f0200b2;
		public static final int sticker_13 = 0x7f0200b3;
		public static final int sticker_13_thumb = 0x7f0200b4;
		public static final int sticker_14 = 0x7f0200b5;
		public static final int sticker_14_thumb = 0x7f0200b6;
		public static final int sticker_15 = 0x7f0200b7;
		public static final int sticker_15_thumb = 0x7f0200b8;
		public static final int sticker_16 = 0x7f0200b9;
		public static final int sticker_16_thumb = 0x7f0200ba;
		public static final int sticker_17 = 0x7f0200bb;
		public static final int sticker_17_thumb = 0x7f0200bc;
		public static final int sticker_18 = 0x7f0200bd;
		public static final int sticker_18_thumb = 0x7f0200be;
		public static final int sticker_19 = 0x7f0200bf;
		public static final int sticker_19_thumb = 0x7f0200c0;
		public static final int sticker_1_thumb = 0x7f0200c1;
		public static final int sticker_2 = 0x7f0200c2;
		public static final int sticker_20 = 0x7f0200c3;
		public static final int sticker_20_thumb = 0x7f0200c4;
		public static final int sticker_21 = 0x7f0200c5;
		public static final int sticker_21_thumb = 0x7f0200c6;
		public static final int sticker_22 = 0x7f0200c7;
		public static final int sticker_22_thumb = 0x7f0200c8;
		public static final int sticker_23 = 0x7f0200c9;
		public static final int sticker_23_thumb = 0x7f0200ca;
		public static final int sticker_24 = 0x7f0200cb;
		public static final int sticker_24_thumb = 0x7f0200cc;
		public static final int sticker_25 = 0x7f0200cd;
		public static final int sticker_25_thumb = 0x7f0200ce;
		public static final int sticker_26 = 0x7f0200cf;
		public static final int sticker_26_thumb = 0x7f0200d0;
		public static final int sticker_27 = 0x7f0200d1;
		public static final int sticker_27_thumb = 0x7f0200d2;
		public static final int sticker_2_thumb = 0x7f0200d3;
		public static final int sticker_3 = 0x7f0200d4;
		public static final int sticker_3_thumb = 0x7f0200d5;
		public static final int sticker_4 = 0x7f0200d6;
		public static final int sticker_4_thumb = 0x7f0200d7;
		public static final int sticker_5 = 0x7f0200d8;
		public static final int sticker_5_thumb = 0x7f0200d9;
		public static final int sticker_6 = 0x7f0200da;
		public static final int sticker_6_thumb = 0x7f0200db;
		public static final int sticker_7 = 0x7f0200dc;
		public static final int sticker_7_thumb = 0x7f0200dd;
		public static final int sticker_8 = 0x7f0200de;
		public static final int sticker_8_thumb = 0x7f0200df;
		public static final int sticker_9 = 0x7f0200e0;
		public static final int sticker_9_thumb = 0x7f0200e1;
		/** The background behind the list on the stickers. Appears behind the highlight. */
		public static final int sticker_bg = 0x7f0200e2;
		public static final int sticker_popup = 0x7f0200e3;
		public static final int sticker_scrollbar_bg = 0x7f0200e4;
		/** The selected drawable on sticker sheet. */
		public static final int sticker_sheet_bg = 0x7f0200e5;
		/** The background of the stickerbox on the stickers. */
		public static final int stickerbox = 0x7f0200e6;
		public static final int title_bg = 0x7f0200e7;
		public static final int title_bg_blank = 0x7f0200e8;
		public static final int title_characters = 0x7f0200e9;
		public static final int title_charbtn1 = 0x7f0200ea;
		public static final int title_charbtn2 = 0x7f0200eb;
		public static final int title_liftbtn1 = 0x7f0200ec;
		public static final int title_liftbtn2 = 0x7f0200ed;
		public static final int title_logo = 0x7f0200ee;
		public static final int title_memorybtn1 = 0x7f0200ef;
		public static final int title_memorybtn2 = 0x7f0200f0;
		public static final int title_puzzlebtn1 = 0x7f0200f1;
		public static final int title_puzzlebtn2 = 0x7f0200f2;
		public static final int title_title = 0x7f0200f3;
		public static final int tread = 0x7f0200f4;
	}
	public static final class id {
		/** Root background container for game characters screen. */
		public static final int background = 0x7f08000c;
		/** Landscape scene background for agriculture. */
		public static final int background_agriculture = 0x7f080003;
		/** Landscape scene background for construction. */
		public static final int background_construction = 0x7f080008;
		/** The container that shows the selected character. */
		public static final int cards_container = 0x7f080019;
		/** Button on bar for choosing character for game. */
		public static final int char_button_allie = 0x7f080013;
		/** Button on bar for choosing character for game. */
		public static final int char_button_barney = 0x7f080016;
		/** Button on bar for choosing character for game. */
		public static final int char_button_corey = 0x7f080012;
		/** Button on bar for choosing character for game. */
		public static final int char_button_eddie = 0x7f080017;
		/** Button on bar for choosing character for game. */
		public static final int char_button_grady = 0x7f080015;
		/** Button on bar for choosing character for game. */
		public static final int char_button_johnny = 0x7f080011;
		/** Button on bar for choosing character for game. */
		public static final int char_button_luke = 0x7f080018;
		/** Button on bar for choosing character for game. */
		public static final int char_button_zero = 0x7f080014;
		/** Root of the layout, stretched and put in the back. */
		public static final int drag_layer = 0x7f08000f;
		public static final int sticker_button = 0x7f080010;
		/** For piece layout fitted to piece. */
		public static final int fitted_container = 0x7f08001d;
		/** The free container layout containing scattered pieces. */
		public static final int free_container = 0x7f08001f;
		/** Button on mainmenu for characters. */
		public static final int game_button_characters = 0x7f080023;
		/** Button on mainmenu for lift. */
		public static final int game_button_lift = 0x7f080022;
		/** Button on mainmenu for memory. */
		public static final int game_button_memory = 0x7f080021;
		/** Button on mainmenu for puzzle. */
		public static final int game_button_puzzle = 0x7f080020;
		/** The container that contains the left sticker placemat's background drawable. */
		public static final int left = 0x7f080024;
		/** Button on bar for choosing puzzle for game. */
		public static final int puzzle_button_allie = 0x7f080006;
		/** Button on bar for choosing puzzle for game. */
		public static final int puzzle_button_barney = 0x7f08000a;
		/** Button on bar for choosing puzzle for game. */
		public static final int puzzle_button_corey = 0x7f080005;
		/** Button on bar for choosing puzzle for game. */
		public static final int puzzle_button_eddie = 0x7f08000b;
		/** Button on bar for choosing puzzle for game. */
		public static final int puzzle_button_grady = 0x7f080009;
		/** Button on bar for choosing puzzle for game. */
		public static final int puzzle_button_johnny = 0x7f080004;
		/** The preview image of the puzzle once it is completed. */
		public static final int puzzle_complete = 0x7f08001c;
		/** For piece layout with no piece in it. */
		public static final int puzzle_empty = 0x7f08001e;
		/** The container that contains the right sticker placemat's background drawable. */
		public static final int right = 0x7f080028;
		/** Root background container for game puzzle screen. */
		public static final int root = 0x7f080000;
		/** Landscape scene background for agriculture for just the image. */
		public static final int scene_agriculture = 0x7f080002;
		/** Button for choosing agriculture on choosescene. */
		public static final int scene_button_agriculture = 0x7f08000d;
		/** Button for choosing construction on choosescene. */
		public static final int scene_button_construction = 0x7f08000e;
		/** Landscape scene background for construction for just the image. */
		public static final int scene_construction = 0x7f080007;
		/** Scroll bar background. */
		public static final int scrollbar_background = 0x7f08002e;
		/** Scroll slider. */
		public static final int scrollbar_slider = 0x7f08002f;
		/** The currently selected item. */
		public static final int selected = 0x7f080033;
		/** The bottom sticker on the stack. */
		public static final int stack_bottom = 0x7f08001b;
		/** The top sticker on the stack. */
		public static final int stack_top = 0x7f08001a;
		/** The background and frame for the list of stickers. */
		public static final int sticker_background = 0x7f080025;
		/** The list that show the stickers for agriculture or construction. */
		public static final int sticker_list = 0x7f080027;
		/** The container for scroll bar and list. */
		public static final int sticker_scroll = 0x7f080026;
		public static final int sticker_landscape_scroll_view = 0x7f080029;
		/** Shows the placemat. */
		public static final int sticker_placemat = 0x7f08002a;
		/** The mat that everything is draggable on. */
		public static final int sticker_placemat_background_panel = 0x7f08002b;
		/** The left portion of the placemat with the tread background drawable. */
		public static final int sticker_placemat_background_left = 0x7f08002c;
		/** The right position of the placemat with the background gradient drawable. */
		public static final int sticker_placemat_background_right = 0x7f08002d;
		/** The widget container for the sticker popup. */
		public static final int sticker_popup = 0x7f080030;
		/** The is the image view used for the moved sticker on the placemat. */
		public static final int sticker_popup_image = 0x7f080031;
		/** A tranparent view, used in the sticker screen. */
		public static final int transparentLayer = 0x7f080032;
		/** The main layout in all layouts. */
		public static final int view = 0x7f080001;
	}
	public static final class layout {
		/** The screen layout for choosing puzzle in the game. */
		public static final int choose_puzzle_screen = 0x7f030000;
		public static final int choose_scene_screen = 0x7f030001;
		public static final int dragtest_screen = 0x7f030002;
		/** The screen layout for the game Characters. */
		public static final int game_characters_screen = 0x7f030003;
		/** The screen layout for what is found under game. */
		public static final int game_lift_screen = 0x7f030004;
		/** The screen layout for the game Memory. */
		public static final int game_memory_screen = 0x7f030005;
		/** The screen layout for what is found under game. */
		public static final int game_puzzle_screen = 0x7f030006;
		/** The home screen layout. */
		public static final int home_screen = 0x7f030007;
		/** The splash screen layout. */
		public static final int splash_screen = 0x7f030008;
		/** The sticker screen layout. */
		public static final int sticker_screen = 0x7f030009;
	}
	public static final class raw {
		public static final int backhoe1 = 0x7f050000;
		public static final int combine1 = 0x7f050001;
		public static final int congrats = 0x7f050002;
		public static final int correct = 0x7f050003;
		public static final int ex1 = 0x7f050004;
		public static final int gator1 = 0x7f050005;
		public static final int generalclick = 0x7f050006;
		public static final int grader1 = 0x7f050007;
		public static final int loader1 = 0x7f050008;
		public static final int tractor1 = 0x7f050009;
		public static final int z1 = 0x7f05000a;
	}
	public static final class string {
		/** Name of the application. */
		public static final int app_name = 0x7f060000;
	}
	public static final class style {
		/** Default style for the app. */
		public static final int AppBaseTheme = 0x7f070000;
		/** Application theme. */
		public static final int AppTheme = 0x7f070001;
		/** Theme without animations. */
		public static final int noAnimTheme = 0x7f070002;
	}
}
